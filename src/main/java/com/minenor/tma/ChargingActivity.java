/*
 * Shows the solar, cable and battery frame animations, all started together in onCreate, under a
 * banner strip, with no timing or hour check. The done button, the back button and the system back
 * key each return to SoloarMenu with CLEAR_TOP|SINGLE_TOP. Each of these paths sets
 * SoloarMenu.dialogback to 1, so the menu's onResume will offer its rating dialog.
 */
package com.minenor.tma;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minenor.tma.Ads.AdClass;

public class ChargingActivity extends AppCompatActivity {
    Button activate;
    TextView solar, adapter, battery;
    int val;
    LinearLayout admobstrip, admoblayout;
    AdClass ads = new AdClass();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging);
        admobstrip = ads.layout_strip(ChargingActivity.this);
        admoblayout = (LinearLayout) findViewById(R.id.admobAD);
        admoblayout.addView(admobstrip);
        ads.AdMobBanner2(ChargingActivity.this);

        activate = (Button) findViewById(R.id.done);
        solar = (TextView) findViewById(R.id.solarplate);
        adapter = (TextView) findViewById(R.id.cable);
        battery = (TextView) findViewById(R.id.battery);

        // Each view's background is replaced with its animation resource before it is read back
        // and cast. The order of these steps matters.
        solar.setBackgroundResource(R.drawable.solaranim);
        final AnimationDrawable frameAnimation = (AnimationDrawable) solar.getBackground();
        frameAnimation.start();

        adapter.setBackgroundResource(R.drawable.cableanim);
        final AnimationDrawable frameAnimation1 = (AnimationDrawable) adapter.getBackground();
        frameAnimation1.start();


        battery.setBackgroundResource(R.drawable.batterychargeanim);
        final AnimationDrawable frameAnimation2 = (AnimationDrawable) battery.getBackground();
        frameAnimation2.start();

        val = 0;
        activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SoloarMenu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                // Setting the flag after startActivity still takes effect, because the menu's
                // onResume runs only after this handler has returned.
                SoloarMenu.dialogback=1;
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                val = 1;
                startActivity(new Intent(getApplicationContext(), SoloarMenu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                SoloarMenu.dialogback=1;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back finishes this screen, and the menu is then brought forward with the
        // same rating request as the buttons.
        super.onBackPressed();
        val = 1;
        startActivity(new Intent(getApplicationContext(), SoloarMenu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        SoloarMenu.dialogback=1;
    }
}
