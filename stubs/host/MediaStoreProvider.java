/*
 * Keeps inserted image paths in a list whose 1-based position is the Uri id, and answers queries
 * from the file itself.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android's MediaStore provider (authority "media"), which Robolectric lacks. It
 * keeps the image files inserted into it (column _data) and answers a query of one's Uri with
 * only the columns that the app asks for, computed from the file: _data (its path), orientation
 * (the rotation its EXIF orientation gives) and _size (its length). Host registers it.
 */
public class MediaStoreProvider extends ContentProvider {
    /** Rotation in degrees for each EXIF orientation, 0 (undefined) to 8. */
    private static final int[] DEGREES = {0, 0, 0, 180, 180, 90, 90, 270, 270};

    private final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString(MediaStore.Images.Media.DATA));
        return ContentUris.withAppendedId(uri, paths.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        cursor.addRow(row(paths.get((int) ContentUris.parseId(uri) - 1), projection));
        return cursor;
    }

    private static Object[] row(String path, String[] projection) {
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            switch (projection[i]) {
                case MediaStore.Images.Media.DATA:
                    row[i] = path;
                    break;
                case MediaStore.Images.Media.ORIENTATION:
                    row[i] = DEGREES[exifOrientation(path)];
                    break;
                case MediaStore.Images.Media.SIZE:
                    row[i] = new File(path).length();
                    break;
                default:
                    throw new IllegalArgumentException("no column " + projection[i]);
            }
        }
        return row;
    }

    private static int exifOrientation(String path) {
        try {
            return new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Returns null for every Uri, unlike Android's MediaStore, which gives the image's MIME
        // type.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
