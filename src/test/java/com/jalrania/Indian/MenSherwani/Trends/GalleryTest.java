/*
 * Checks how the camera screen shows a photo that is picked from the gallery or handed in through
 * Const.imguri. Each photo is a real 40x20 JPEG written to a temporary folder with an EXIF
 * orientation. It is then inserted into the MediaStore provider that Host registers, so the screen
 * reads it back by Uri. A quarter-turn orientation must give a 20x40 bitmap. Pick results are
 * delivered with ShadowActivity.receiveResult, as if the gallery had answered.
 */
package com.jalrania.Indian.MenSherwani.Trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 40x20 JPEG on disk with the given EXIF orientation, known to MediaStore. */
    private Uri photo(Activity screen, int orientation) throws Exception {
        // TemporaryFolder deletes the file after each test.
        File file = folder.newFile();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        // Rewrites the file so that it carries the new orientation tag.
        exif.saveAttributes();
        ContentValues values = new ContentValues();
        // Only the path is stored; the provider works out the orientation and size from the file
        // when the screen queries them.
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        return screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void aPickedPhotoIsShownTurnedByItsExifOrientation() throws Exception {
        HomeAcitivity screen = Screens.camera();
        screen.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The gallery button must ask for a pick from the external images collection.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // A cancelled pick must leave the live preview as it was.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, screen.findViewById(R.id.image2).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cameSurface).getVisibility());

        // ORIENTATION_ROTATE_90 is a quarter turn, so the 40x20 file must be shown 20 wide and 40
        // high.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(screen, ExifInterface.ORIENTATION_ROTATE_90)));
        assertShownTurned(screen);
    }

    @Test
    public void aMirroredExifOrientationTurnsByMediaStoresOrientation() throws Exception {
        HomeAcitivity screen = Screens.camera();
        screen.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;

        // ORIENTATION_TRANSPOSE is 5, which the provider reports as 90 degrees. The screen is
        // expected to turn by that value, giving the same 20x40 result.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(screen, ExifInterface.ORIENTATION_TRANSPOSE)));
        assertShownTurned(screen);
    }

    /**
     * Runs in landscape. Before the permissions are granted, capture presses only toggle back to
     * the preview and take no picture; after the grant, a press takes one.
     */
    @Test
    @Config(qualifiers = "land")
    public void beforeTheCameraIsAllowedAPickedPhotoIsShownAndOnceAllowedTheCameraTakesPictures() throws Exception {
        HomeAcitivity screen = Screens.firstCamera();
        // Keeps the request the screen made at start, so it can be answered later with the same
        // code and permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(screen, ExifInterface.ORIENTATION_NORMAL)));
        Bitmap shown = Screens.bitmap(screen, R.id.image2);
        View capture = screen.findViewById(R.id.btnCapture);
        capture.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cameSurface).getVisibility());
        capture.performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.image2).getVisibility());

        // Grants in the shadow application first, so any permission check made while handling the
        // answer passes.
        shadowOf(screen.getApplication()).grantPermissions(asked.requestedPermissions);
        // Gives GRANTED for two permissions, matching the two the request is expected to hold.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        capture.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image2).getVisibility());
        // The new picture must replace the gallery photo.
        assertNotSame(Screens.bitmap(screen, R.id.image2), shown);
    }

    @Test
    public void aHandedInPhotoIsShownThenCleared() throws Exception {
        // Host.launch registers the MediaStore provider, so it must run before photo() inserts
        // into it.
        Activity home = Host.launch();
        // Set before the start control is tapped, because the camera screen takes the photo while
        // it starts.
        Const.imguri = photo(home, ExifInterface.ORIENTATION_ROTATE_90);
        home.findViewById(R.id.start).performClick();
        HomeAcitivity screen = (HomeAcitivity) Host.follow(home);

        assertShownTurned(screen);
        // The screen clears the Uri after using it, so the photo is used only once.
        assertNull(Const.imguri);
    }

    /**
     * The shared check for a 40x20 photo shown turned a quarter in place of the preview.
     */
    private static void assertShownTurned(HomeAcitivity screen) {
        Bitmap shown = Screens.bitmap(screen, R.id.image2);
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image2).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.cameSurface).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.editok).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bflip).getVisibility());
    }
}
