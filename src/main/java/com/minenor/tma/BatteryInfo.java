/*
 * Displays live battery state from the ACTION_BATTERY_CHANGED broadcast. A receiver registered on
 * the application context in onCreate, and unregistered in onDestroy, rewrites the level, health,
 * charger and status views on every broadcast. The level chooses one of five background drawables
 * in 20-point bands, and a charging status then replaces that drawable with an animated one. The
 * screen holds two banner strips and a next button that opens ActivateMachine along with an
 * interstitial.
 */
package com.minenor.tma;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minenor.tma.Ads.AdClass;

public class BatteryInfo extends AppCompatActivity {
    TextView batterylevel,symbel;
    TextView Level, Condition, Stauts, Source;
    LinearLayout admobstrip, admoblayout;
    AdClass ads = new AdClass();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_info);
        Level = (TextView) findViewById(R.id.level);
        Condition = (TextView) findViewById(R.id.condition);
        Stauts = (TextView) findViewById(R.id.connected);
        Source = (TextView) findViewById(R.id.charingsource);
        symbel=(TextView)findViewById(R.id.symble);
        batterylevel = (TextView) findViewById(R.id.batterylevel);
        // The first strip goes into the admobAd container and is held only in locals. The second
        // strip, below, is kept in the fields.
        LinearLayout admobstrip1 = ads.layout_strip(this);
        LinearLayout admoblayout1 = (LinearLayout) findViewById(R.id.admobAd);
        admoblayout1.addView(admobstrip1);
        ads.AdMobBanner2(this);

        admobstrip = ads.layout_strip(this);
        admoblayout = (LinearLayout) findViewById(R.id.admobAd1);
        admoblayout.addView(admobstrip);
        ads.AdMobBanner2(this);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is requested after ActivateMachine has been started.
                startActivity(new Intent(getApplicationContext(), ActivateMachine.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                ads.AdMobInterstitial1(BatteryInfo.this);
            }
        });

        // This broadcast is sticky, so registration delivers the current battery state at once and
        // the views fill without waiting for a change.
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registration has to stay after the findViewById calls above, because onReceive writes
        // straight into those view fields.
        getApplicationContext().registerReceiver(mBroadcastReceiver, iFilter);
    }
    /**
     * The field initializer builds the receiver when the activity is constructed, before onCreate
     * runs. It only becomes active when it is registered.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String strStatus = "";
            String strHealth = "";
            String charging_source = "Unplugged";
            // The source view is reset to "Unplugged" first. The plug checks below overwrite it
            // only for USB, AC or wireless, so any other value, including the -1 default, keeps
            // "Unplugged". The two labels use different prefixes.
            Source.setText(" Charger :" + charging_source);

            // A missing extra reads as 0 and falls into the lowest band. The bands are up to 20 →
            // anim11, up to 40 → anim12, up to 60 → anim13, up to 80 → anim14, and anything higher
            // → anim15. For example, 55 gives anim13 and 81 gives anim15.
            int iLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            Level.setText(iLevel + "%");
            if (iLevel <= 20) {
                batterylevel.setBackgroundResource(R.drawable.anim11);
            } else if (iLevel <= 40) {
                batterylevel.setBackgroundResource(R.drawable.anim12);
            } else if (iLevel <= 60) {
                batterylevel.setBackgroundResource(R.drawable.anim13);
            } else if (iLevel <= 80) {
                batterylevel.setBackgroundResource(R.drawable.anim14);
            } else {
                batterylevel.setBackgroundResource(R.drawable.anim15);

            }

            // Any value that is not a BATTERY_HEALTH_* constant leaves the condition text empty.
            int iHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            if (iHealth == BatteryManager.BATTERY_HEALTH_COLD) strHealth = "Cold";
            if (iHealth == BatteryManager.BATTERY_HEALTH_DEAD) strHealth = "Dead";
            if (iHealth == BatteryManager.BATTERY_HEALTH_GOOD) strHealth = "Good";
            if (iHealth == BatteryManager.BATTERY_HEALTH_OVERHEAT) strHealth = "Over Heat";
            if (iHealth == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) strHealth = "Over Voltage";
            if (iHealth == BatteryManager.BATTERY_HEALTH_UNKNOWN) strHealth = "Unknown";
            if (iHealth == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) strHealth = "Unspecified failure";

            Condition.setText(strHealth);
            int iTemp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
            double fah = (iTemp * 1.8) + 32;
            int intfah = (int) fah;

            // A missing extra reads as -1, which matches none of the plug constants.
            int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

            if (chargePlug == BatteryManager.BATTERY_PLUGGED_USB) {
                charging_source = "USB";
                Source.setText(" Using  : " + charging_source);
            }
            if (chargePlug == BatteryManager.BATTERY_PLUGGED_AC) {
                charging_source = "AC Adapter";
                Source.setText(" Using  : " + charging_source);
            }
            if (chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                charging_source = "Wireless";
                Source.setText(" Using  : " + charging_source);
            }


            // Both DISCHARGING and NOT_CHARGING display "Not Charging". The checked symbol is set
            // first, and only DISCHARGING switches it to unchecked. CHARGING replaces the level
            // bucket drawable chosen above with the charging animation.
            int iStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            symbel.setBackgroundResource(R.drawable.ic_radio_button_checked_black_24dp);
            if (iStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
                strStatus = "Charging";
                // Status is evaluated after the level, so this charging animation overrides
                // whichever band drawable was set earlier in the same broadcast.
                batterylevel.setBackgroundResource(R.drawable.batterychargeanim);
                final AnimationDrawable frameAnimation = (AnimationDrawable) batterylevel.getBackground();
                frameAnimation.start();
            }
            if (iStatus == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                strStatus = "Not Charging";
                symbel.setBackgroundResource(R.drawable.ic_radio_button_unchecked_black_24dp);
            }


            if (iStatus == BatteryManager.BATTERY_STATUS_FULL) {
                strStatus = "Battery Full";
            }
            if (iStatus == BatteryManager.BATTERY_STATUS_UNKNOWN) {
                strStatus = "Unknown";
            }
            if (iStatus == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                strStatus = "Not Charging";
            }

            // A status outside the five handled constants leaves the status text empty.
            Stauts.setText(strStatus);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering must use the same application context as registration. Without it, the
        // receiver would keep receiving broadcasts and writing to this destroyed screen's views.
        getApplicationContext().unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        // The default back finishes this screen first, and StartPage is then brought forward with
        // CLEAR_TOP|SINGLE_TOP.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), StartPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
