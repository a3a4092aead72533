/*
 * Starts the launcher activity through Host under Robolectric and prints the shown view tree of
 * its first screen. It asserts nothing, so it passes whenever the start does not throw.
 */
import android.app.Activity;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host (README): launches the manifest's launcher activity and prints what
 * its screen shows. Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Activity first = Host.launch();
        Host.print(first.getWindow().getDecorView());
    }
}
