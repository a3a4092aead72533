/*
 * Shows the home layout and opens the camera screen, HomeAcitivity, when the start control is
 * tapped. It passes nothing in the Intent, so anything meant for that screen, such as a photo Uri,
 * goes through Const.
 */
package com.jalrania.Indian.MenSherwani.Trends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher screen, and where Back on the camera screen leads: one control opens the camera
 * screen.
 */
public class Home extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, HomeAcitivity.class));
            }
        });
    }
}
