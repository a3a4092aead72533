/*
 * Names the subfolder of Pictures that saved images are written to.
 */
package com.jalrania.Indian.MenSherwani.Trends;

public class AppUtility {
    /** The folder under Pictures where saved photos go. */
    public static String photodir = "MenSherwaniTrends";
}
