/*
 * Shared helpers for the screen tests. camera() and firstCamera() reach HomeAcitivity the way a
 * user does, through Home's start control via Host; bitmap() and field() read the state the tests
 * assert on. The two starts differ only in whether CAMERA and READ_EXTERNAL_STORAGE are granted
 * beforehand.
 */
package com.jalrania.Indian.MenSherwani.Trends;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import host.Host;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Opens the camera screen the way a user does, and reads what the tests look at. */
final class Screens {
    private Screens() {
    }

    /**
     * Starts the app from its launcher and opens the camera screen with Home's control, the camera
     * and storage allowed at an earlier start.
     */
    static HomeAcitivity camera() {
        // Granting before the start means the screen finds both permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        return firstCamera();
    }

    /** The same on the first start, before the user answers the permission request. */
    static HomeAcitivity firstCamera() {
        Activity home = Host.launch();
        home.findViewById(R.id.start).performClick();
        // The cast fails if the start control opened any other activity.
        return (HomeAcitivity) Host.follow(home);
    }

    static Bitmap bitmap(Activity screen, int imageViewId) {
        // Throws ClassCastException if the view holds a drawable that is not a BitmapDrawable, and
        // NullPointerException if it holds none.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(imageViewId)).getDrawable()).getBitmap();
    }

    /** A private field of the camera screen, such as its camera or its ads. */
    @SuppressWarnings("unchecked")
    static <T> T field(HomeAcitivity screen, String name) {
        try {
            Field field = HomeAcitivity.class.getDeclaredField(name);
            field.setAccessible(true);
            // Unchecked cast, so a wrong T fails only where the caller uses the value.
            return (T) field.get(screen);
        } catch (ReflectiveOperationException e) {
            // A field name that does not exist fails the test as an assertion.
            throw new AssertionError(e);
        }
    }
}
