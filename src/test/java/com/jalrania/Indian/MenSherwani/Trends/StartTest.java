/*
 * Checks the app's first screens under Robolectric. Home is the launcher, and the camera screen
 * opens with a suit over a running preview. A suit preselected in Const.suitid is used only once.
 * Back leads to Home, while the back icon closes the screen. Two static view-to-bitmap helpers are
 * checked on views that were never measured.
 */
package com.jalrania.Indian.MenSherwani.Trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void homeOpensTheCameraScreenWithSuit1OverThePreview() {
        Activity home = Host.launch();
        // Host.launch starts whatever the manifest names as the launcher, so this ties that
        // launcher to Home.
        assertTrue(home instanceof Home);
        HomeAcitivity screen = Screens.camera();

        // The drawable's shadow gives the resource it was loaded from, which is suit1 when no suit
        // was preselected.
        assertEquals(R.drawable.suit1, shadowOf(((ImageView) screen.findViewById(R.id.image3)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cameSurface).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.editok).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.bflip).getVisibility());
        Camera camera = Screens.field(screen, "mCamera");
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void aPreselectedSuitIsShownOnce() {
        // The screen must show this suit and then reset suitid to 0, as the last assertion checks.
        Const.suitid = R.drawable.suit5;
        HomeAcitivity screen = Screens.camera();

        assertEquals(R.drawable.suit5, shadowOf(((ImageView) screen.findViewById(R.id.image3)).getDrawable()).getCreatedFromResId());
        assertEquals(0, Const.suitid);
    }

    @Test
    public void backKeyAndOnBackPressedOpenHomeAndTheBackIconFinishes() {
        HomeAcitivity screen = Screens.camera();

        // Both the Back key and onBackPressed must start Home; each getNextStartedActivity call
        // takes the next queued start.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.onBackPressed();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        screen.findViewById(R.id.back).performClick();
        // The on-screen back icon finishes the screen instead of starting Home.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnmeasuredViewRendersAt480x800OrTheScreenSize() {
        // A new View has width and height 0, so loadBitmapFromView is expected to fall back to
        // 480x800.
        Bitmap fixed = HomeAcitivity.loadBitmapFromView(new View(RuntimeEnvironment.getApplication()));
        assertEquals(480, fixed.getWidth());
        assertEquals(800, fixed.getHeight());

        HomeAcitivity screen = Screens.camera();
        // loadBitmapFromView1 is expected to fall back to the display's width and height instead.
        Bitmap screenSized = HomeAcitivity.loadBitmapFromView1(new View(screen));
        assertEquals(screen.getWindowManager().getDefaultDisplay().getWidth(), screenSized.getWidth());
        assertEquals(screen.getWindowManager().getDefaultDisplay().getHeight(), screenSized.getHeight());
    }
}
