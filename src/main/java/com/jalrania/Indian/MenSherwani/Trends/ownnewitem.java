/*
 * Immutable holder filled once by its constructor. The picker adapter uses the image id both to
 * draw the row and as the value it reports when the row is tapped.
 */
package com.jalrania.Indian.MenSherwani.Trends;

/**
 * One built-in suit of the picker: its list id, its name, its drawable resource id and its size.
 */
public class ownnewitem {
    private final int id;
    private final String name;
    private final int image;
    private final int size;

    public ownnewitem(int id, String name, int image, int size) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
