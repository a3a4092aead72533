/*
 * Drives the camera screen, HomeAcitivity, through its controls under Robolectric and checks what
 * it shows after each press or gesture. Each test gets a fresh screen from Screens.camera(), which
 * starts from the launcher with permissions granted. Private state is read through Screens.field,
 * and shown images through Screens.bitmap. Pixels are never compared: Robolectric's bitmap shadows
 * report which bitmap, matrix or resource a bitmap was made from, and the image matrix gives
 * moves, scales and turns.
 */
package com.jalrania.Indian.MenSherwani.Trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @Test
    public void captureShowsThePictureUprightAndPressingAgainReturnsToThePreview() {
        HomeAcitivity screen = Screens.camera();
        // A captured picture is expected to be turned a quarter, so the picture's width and height
        // swap.
        Camera.Size size = Screens.<Camera>field(screen, "mCamera").getParameters().getPictureSize();
        View capture = screen.findViewById(R.id.btnCapture);

        capture.performClick();
        Bitmap photo = Screens.bitmap(screen, R.id.image2);
        // Guards the swap check, since with a square size the two assertions below would pass
        // without any turn.
        assertNotEquals(size.width, size.height);
        // If the camera reports 640x480, the shown photo must be 480 wide and 640 high.
        assertEquals(size.height, photo.getWidth());
        assertEquals(size.width, photo.getHeight());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image2).getVisibility());
        // The preview is expected INVISIBLE here, while after the second press the photo and OK
        // are expected GONE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.cameSurface).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.editok).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bflip).getVisibility());

        // A second press on the same button returns to the live preview instead of taking another
        // picture.
        capture.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cameSurface).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.image2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.editok).getVisibility());
        // The preview must be restarted on the camera itself, not only have its surface made
        // visible.
        assertTrue(shadowOf(Screens.<Camera>field(screen, "mCamera")).isPreviewing());
    }

    @Test
    public void cameraChangeReturnsToThePreviewAndTheNextCaptureUsesTheOtherCamera() {
        // Registers cameras 0 and 1, with facing equal to the id (back, then front), so there is
        // another camera to change to.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        HomeAcitivity screen = Screens.camera();
        screen.findViewById(R.id.btnCapture).performClick();
        int first = ShadowCamera.getLastOpenedCameraId();

        screen.findViewById(R.id.cameracng).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cameSurface).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.image2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.bflip).getVisibility());
        // Changing camera must reopen the camera with a different id.
        assertNotEquals(first, ShadowCamera.getLastOpenedCameraId());

        // The hidden photo view still holds the old picture, and the next capture must replace it
        // with a new Bitmap object.
        Bitmap before = Screens.bitmap(screen, R.id.image2);
        screen.findViewById(R.id.btnCapture).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image2).getVisibility());
        assertNotSame(before, Screens.bitmap(screen, R.id.image2));
    }

    @Test
    public void flipsMirrorTheSuitAndThePhotoAndWithoutAPhotoOnlyPulse() {
        HomeAcitivity screen = Screens.camera();
        View capture = screen.findViewById(R.id.btnCapture);
        // With no photo taken, the photo flip only animates the capture button.
        screen.findViewById(R.id.bflip).performClick();
        assertNotNull(capture.getAnimation());

        Bitmap suit = Screens.bitmap(screen, R.id.image3);
        screen.findViewById(R.id.suitflip).performClick();
        // The flipped suit must be a new Bitmap made from the old one with a mirroring matrix.
        assertMirrored(suit, Screens.bitmap(screen, R.id.image3));

        capture.performClick();
        Bitmap photo = Screens.bitmap(screen, R.id.image2);
        screen.findViewById(R.id.bflip).performClick();
        assertMirrored(photo, Screens.bitmap(screen, R.id.image2));
    }

    private static void assertMirrored(Bitmap from, Bitmap mirrored) {
        // ShadowBitmap records the source bitmap and matrix given to Bitmap.createBitmap, so the
        // mirror is checked without reading pixels.
        assertSame(from, shadowOf(mirrored).getCreatedFromBitmap());
        // A mirror across the vertical axis sends (1, 1) to (-1, 1): x changes sign and y stays.
        float[] point = {1, 1};
        shadowOf(mirrored).getCreatedFromMatrix().mapPoints(point);
        assertEquals(-1f, point[0], 0f);
        assertEquals(1f, point[1], 0f);
    }

    @Test
    public void dragPinchAndTurnMoveScaleAndRotateThePhoto() {
        HomeAcitivity screen = Screens.camera();
        screen.findViewById(R.id.btnCapture).performClick();
        // Runs the pending main-looper work, such as posted tasks, before the photo is touched.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView photo = screen.findViewById(R.id.image2);

        // A one-finger drag from (100, 100) to (130, 90) must shift the image matrix by (30, -10).
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 130, 90);
        touch(photo, MotionEvent.ACTION_UP, 130, 90);
        float[] values = values(photo);
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(-10f, values[Matrix.MTRANS_Y], 0.01f);

        // Pinch: fingers at (100, 200) and (300, 200) are 200 apart and spread to 300 apart, so
        // the scale is 300 / 200 = 1.5.
        touch(photo, MotionEvent.ACTION_DOWN, 100, 200);
        // The pointer index shift puts index 1 into the action, which marks the second finger as
        // the one that went down.
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 300, 200);
        touch(photo, MotionEvent.ACTION_MOVE, 100, 200, 400, 200);
        assertEquals(1.5f, values(photo)[Matrix.MSCALE_X], 0.01f);
        // Both fingers lift, ending the pinch, and the matrix keeps scale 1.5 for the turn below.
        touch(photo, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 400, 200);
        touch(photo, MotionEvent.ACTION_UP, 100, 200);

        // The second finger goes down level with the first, then both turn a quarter round their
        // midpoint: the photo turns 90 degrees there, its scale kept.
        touch(photo, MotionEvent.ACTION_DOWN, 100, 200);
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 300, 200);
        // The pair moves from a horizontal line to a vertical one through the same midpoint (200,
        // 200) and at the same 200 distance, so only the angle changes, by 90 degrees.
        touch(photo, MotionEvent.ACTION_MOVE, 200, 100, 200, 300);
        values = values(photo);
        // At 90 degrees cos is 0 and sin is 1, so MSCALE_X is 0 and MSKEW_X is plus or minus 1.5.
        // Math.abs accepts either direction of turn.
        assertEquals(0f, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(1.5f, Math.abs(values[Matrix.MSKEW_X]), 0.01f);
    }

    private static float[] values(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    /** Sends a touch event with one pointer a pair of coordinates. */
    private static void touch(View view, int action, float... xy) {
        // Pointer i takes xy[2i] and xy[2i+1] and gets id i; an odd trailing value is dropped by
        // the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times, meta state, button state, device, edge flags, source and flags are
        // all 0, and both precisions are 1. dispatchTouchEvent delivers the event as the view's
        // own touch input.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void saveWritesTheFrameLayerAsAJpegAndWithoutAPhotoOnlyPulses() {
        HomeAcitivity screen = Screens.camera();
        // Saves are expected under Pictures, in the AppUtility.photodir folder of the emulated
        // external storage.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppUtility.photodir);
        View save = screen.findViewById(R.id.save);
        // Saving with no photo only animates the capture button and must not even create the
        // folder.
        save.performClick();
        assertNotNull(screen.findViewById(R.id.btnCapture).getAnimation());
        assertFalse(dir.exists());

        screen.findViewById(R.id.btnCapture).performClick();
        save.performClick();
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // The name is expected as IMG_, eight digits, an underscore, six digits and .jpg.
        assertTrue(saved[0].getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertTrue(saved[0].length() > 0);
        // The toast must carry the absolute path of the one saved file.
        assertEquals("Save Successfully: " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void okStoresTheSnapshotsCountsDownAndOpensSuitErase() {
        HomeAcitivity screen = Screens.camera();
        screen.findViewById(R.id.btnCapture).performClick();

        screen.findViewById(R.id.editok).performClick();
        Bitmap photo = Const.mBitmap;
        Bitmap suit = Const.frame;
        // The photo snapshot is expected at bottomlayer's width and the suit snapshot at image3's
        // height.
        assertEquals(screen.findViewById(R.id.bottomlayer).getWidth(), photo.getWidth());
        assertEquals(screen.findViewById(R.id.image3).getHeight(), suit.getHeight());
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertTrue(countdown.isShowing());
        assertNotNull(countdown.findViewById(R.id.advi));

        // Moves the main looper's clock six seconds ahead, past the countdown, so its delayed
        // steps run and the next screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(countdown.isShowing());
        // Host.follow starts the activity that OK asked for, and the cast fails unless it is
        // SuitErase.
        SuitErase next = (SuitErase) Host.follow(screen);
        // SuitErase must show the same Bitmap objects that were stored in Const, not copies.
        assertSame(photo, Screens.bitmap(next, R.id.erasephoto));
        assertSame(suit, Screens.bitmap(next, R.id.erasesuit));
    }
}
