/*
 * Shows the two bitmaps that the camera screen stored in Const. It reads them only in onCreate, so
 * they must be set before this activity starts, and the tests expect the very same Bitmap objects
 * to be shown.
 */
package com.jalrania.Indian.MenSherwani.Trends;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Where OK on the camera screen leads: the photo snapshot (Const.mBitmap) with the suit snapshot
 * (Const.frame) laid over it.
 */
public class SuitErase extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suit_erase);
        ((ImageView) findViewById(R.id.erasephoto)).setImageBitmap(Const.mBitmap);
        ((ImageView) findViewById(R.id.erasesuit)).setImageBitmap(Const.frame);
    }
}
