/*
 * Shows the about layout and, when the next button is tapped, starts BatteryInfo from the
 * application context.
 */
package com.minenor.tma;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Tells what the app does; next goes on to BatteryInfo.
 */
public class AboutPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_page);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP reuses a BatteryInfo already in the task, closing the
                // screens above it and handing it this intent, instead of stacking a new copy.
                startActivity(new Intent(getApplicationContext(), BatteryInfo.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }
}
