/*
 * Static fields live as long as the process, so a value set by one screen stays until code changes
 * it. The camera screen is expected to reset suitid to 0 and imguri to null once it has used them.
 */
package com.jalrania.Indian.MenSherwani.Trends;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Values that the screens hand each other: the photo and suit snapshots that OK passes to
 * SuitErase, a photo or suit chosen before the camera screen starts, and the screens' flags.
 */
public class Const {
    public static boolean viewstop;
    public static boolean stop;
    public static Bitmap bmp_view;
    public static Bitmap suit_view;
    public static Bitmap mBitmap;
    public static Bitmap frame;
    public static int bgonline;
    public static int suitbtn;
    public static int nav;
    public static int bglock;
    public static int imgsts;
    /** A suit's drawable resource id to show first, or 0 for the default suit. */
    public static int suitid;
    /** A photo to show in place of the camera, or null. */
    public static Uri imguri;
}
