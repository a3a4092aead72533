/*
 * Imitates SurfaceView surface creation and destruction, tying it to visibility changes on an
 * attached view and calling the holder's callbacks directly from setVisibility and create.
 */
package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;

/**
 * Stand-in for the window system's part in a SurfaceView, which Robolectric leaves out: the
 * surface exists while the view is shown. Host creates it when a screen starts; after that,
 * showing the view creates it again and hiding it destroys it, each calling the SurfaceHolder
 * callbacks at once, as Android does. Registered for every Robolectric run in
 * robolectric.properties.
 */
@Implements(SurfaceView.class)
public class ShadowWindowSurfaceView extends ShadowSurfaceView {
    @RealObject
    private SurfaceView view;
    private boolean created;

    @Implementation
    protected void setVisibility(int visibility) {
        reflector(SurfaceViewReflector.class, view).setVisibility(visibility);
        if (view.isAttachedToWindow() && (visibility == View.VISIBLE) != created) {
            if (created) {
                destroy();
            } else {
                create();
            }
        }
    }

    /** Creates the surface, unless it exists: surfaceCreated, then surfaceChanged with the view's size. */
    void create() {
        if (created) {
            return;
        }
        created = true;
        FakeSurfaceHolder holder = getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
            // The format passed is always RGBA_8888 in this stub, whatever format was requested on
            // the holder, whereas Android reports the requested format.
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        }
    }

    private void destroy() {
        created = false;
        FakeSurfaceHolder holder = getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceDestroyed(holder);
        }
    }

    @ForType(SurfaceView.class)
    interface SurfaceViewReflector {
        @Direct
        void setVisibility(int visibility);
    }
}
