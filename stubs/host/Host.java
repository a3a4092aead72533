/*
 * Runs each activity start through Robolectric's full setup to resume, then creates the surfaces
 * of shown SurfaceViews.
 */
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for the parts of Android that run the app and that Robolectric leaves to its caller:
 * the launcher, which starts the manifest's launcher activity; the activity manager, which starts
 * the activity that an Intent asks for; the window system, which creates each shown SurfaceView's
 * surface when a screen starts (ShadowWindowSurfaceView); and the MediaStore provider's
 * registration.
 */
public final class Host {
    private Host() {
    }

    /** Starts the app as the launcher does, and returns its first screen. */
    public static Activity launch() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity that the given one asked for last, as the activity manager does. */
    public static Activity follow(Activity from) {
        // Unlike Android, the calling activity is not paused or stopped here; it stays resumed
        // beside the new one.
        return start(Shadows.shadowOf(from).getNextStartedActivity());
    }

    private static Activity start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        createSurfaces(activity.getWindow().getDecorView());
        return activity;
    }

    private static void createSurfaces(View view) {
        if (view instanceof SurfaceView && view.isShown()) {
            ((ShadowWindowSurfaceView) Shadow.extract(view)).create();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                createSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Prints each shown view of the screen: its id, its class and its text. */
    public static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(id + " " + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
