/*
 * Checks the suit picker dialog that the suit control opens, and that ads never hold up the
 * screens. The interstitial and the native ads are still loading while the camera screen and the
 * picker already work. With no ad loaded, the picker grid holds only the 20 built-in suits.
 */
package com.jalrania.Indian.MenSherwani.Trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SuitTest {
    @Test
    public void theSuitDialogListsTwentySuitsInTwoColumnsAndATapShowsOne() {
        HomeAcitivity screen = Screens.camera();
        screen.findViewById(R.id.suit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Lets the dialog lay out its RecyclerView, so view holders exist for the first positions.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = dialog.findViewById(R.id.recycler_view);
        assertTrue(dialog.isShowing());
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Position 2 is the third suit, so tapping it must show suit3 and close the dialog.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(R.drawable.suit3, shadowOf(Screens.bitmap(screen, R.id.image3)).getCreatedFromResId());
        assertFalse(dialog.isShowing());

        screen.findViewById(R.id.suit).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // imgBack closes a second picker without choosing a suit.
        again.findViewById(R.id.imgBack).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void adsAreRequestedAndNothingWaitsForThem() {
        HomeAcitivity screen = Screens.camera();
        InterstitialAd interstitial = Screens.field(screen, "mInterstitialAd");
        // The interstitial has been requested when the screen starts, but has not loaded.
        assertTrue(interstitial.isLoading());
        assertFalse(interstitial.isLoaded());

        screen.findViewById(R.id.suit).performClick();
        AdLoader nativeAds = Screens.field(screen, "adLoader");
        assertTrue(nativeAds.isLoading());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Still 20 rows, because the adapter counts only ads that have already been added to its
        // list.
        assertEquals(20, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
