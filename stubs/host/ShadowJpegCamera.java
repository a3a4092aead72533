/*
 * Imitates android.hardware.Camera over Robolectric's shadow, refusing to open without the CAMERA
 * permission and answering takePicture with one grey JPEG at the parameters' picture size.
 */
package host;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Stand-in for the camera device (not rebuilt here): Robolectric's own camera shadow, except that
 * opening fails while the app does not hold the CAMERA permission, as Android's camera service
 * refuses it, and takePicture hands the JPEG callback a real JPEG, one plain colour, at the
 * picture size that the camera's parameters hold. Registered for every Robolectric run in
 * robolectric.properties.
 */
@Implements(Camera.class)
public class ShadowJpegCamera extends ShadowCamera {
    @RealObject
    private Camera camera;

    @Implementation
    protected static Camera open() {
        checkPermission();
        return ShadowCamera.open();
    }

    @Implementation
    protected static Camera open(int cameraId) {
        checkPermission();
        return ShadowCamera.open(cameraId);
    }

    private static void checkPermission() {
        if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /**
     * Unlike Android, which delivers picture callbacks later, this stub calls the JPEG callback at
     * once on the calling thread and never calls the shutter or raw callbacks.
     */
    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        Camera.Size size = camera.getParameters().getPictureSize();
        BufferedImage picture = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setColor(Color.GRAY);
        graphics.fillRect(0, 0, size.width, size.height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        jpeg.onPictureTaken(out.toByteArray(), camera);
    }
}
