/*
 * Runs a staged activation animation. A tap on the done button between hours 7 and 17 starts the
 * solar, cable and battery frame animations three seconds apart, speaks a status line at each
 * stage, and then opens SoloarMenu. At any other hour it opens NoSunlight and shows a full-page ad
 * instead. The val flag is set on the first tap and never cleared, so later taps only relabel the
 * button, and the back paths stay inert once a sequence has begun. The text-to-speech engine is
 * created in onCreate, gets a US locale in onInit and is shut down in onDestroy.
 */
package com.minenor.tma;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minenor.tma.Ads.AdClass;

import java.util.Calendar;
import java.util.Locale;

public class ActivateMachine extends AppCompatActivity implements TextToSpeech.OnInitListener {
    LinearLayout admobstrip, admoblayout;
    AdClass ads = new AdClass();
    Button activate;
    TextToSpeech tts;
    TextView solar, adapter, battery;
    /**
     * Starts at 0 and becomes 1 on the first tap on the done button. It stays 1 for the rest of
     * this activity's life and gates repeat activation, the back button and the system back key.
     */
    int val;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_machine);
        admobstrip = ads.layout_strip(ActivateMachine.this);
        admoblayout = (LinearLayout) findViewById(R.id.admobAd);
        admoblayout.addView(admobstrip);
        ads.AdMobBanner2(ActivateMachine.this);
        // This activity is also the init listener, so the locale is applied in onInit only after
        // the engine reports success.
        tts = new TextToSpeech(this, this);

        activate = (Button) findViewById(R.id.done);
        solar = (TextView) findViewById(R.id.solarplate);
        adapter = (TextView) findViewById(R.id.cable);
        battery = (TextView) findViewById(R.id.battery);
        val = 0;
        activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activate.setText("Activating");
                // val flips to 1 before any work is done, so a quick second tap cannot start a
                // second sequence or a second NoSunlight launch.
                if (val == 0) {
                    val = 1;
                    // HOUR_OF_DAY runs from 0 to 23, and the strict test below accepts only 7
                    // through 17. For example, hour 6 (6:40) or hour 18 (18:05) takes the
                    // NoSunlight branch.
                    int time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    // Activation sequence only runs during daylight hours
                    if (6 < time && time < 18) {
                        solar.setBackgroundResource(R.drawable.solaranim);
                        // The cast only holds because the resource just set is a frame animation.
                        // The background has to be set before it is read back and started.
                        final AnimationDrawable frameAnimation = (AnimationDrawable) solar.getBackground();
                        frameAnimation.start();

                        // The stages are chained through nested delayed posts on the main thread.
                        // The cable starts 3 s after the tap, the battery starts at 6 s, and
                        // SoloarMenu opens at 9 s.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setBackgroundResource(R.drawable.cableanim);
                                final AnimationDrawable frameAnimation = (AnimationDrawable) adapter.getBackground();
                                frameAnimation.start();
                                // Each spoken line announces the stage that just finished: the
                                // solar stage here as the cable begins, and the adapter stage as
                                // the battery begins.
                                tts.speak("Solar Plates Activated", -1, null);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tts.speak("Adapter Activated", -1, null);
                                        battery.setBackgroundResource(R.drawable.batterychargeanim);
                                        final AnimationDrawable frameAnimation = (AnimationDrawable) battery.getBackground();
                                        frameAnimation.start();
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                tts.speak("Ready To Charging", -1, null);
                                                // This launch carries no intent flags, unlike the
                                                // other launches in this file.
                                                startActivity(new Intent(getApplicationContext(), SoloarMenu.class));
                                            }
                                        }, 3000);
                                    }
                                }, 3000);
                            }
                        }, 3000);
                    } else {
                        // val stays 1 after this launch, so if the user comes back here, the done
                        // button, the back button and the back key all do nothing.
                        startActivity(new Intent(getApplicationContext(), NoSunlight.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        ads.StartAppFullPage(ActivateMachine.this);
                    }
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving is allowed only before activation has started.
                if (val == 0) {
                    startActivity(new Intent(getApplicationContext(), StartPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
            }
        });

    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.US);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tts.shutdown();
    }

    @Override
    public void onBackPressed() {
        // The back key is swallowed entirely while val is 1. When val is 0, the default back
        // finishes this screen and StartPage is brought forward.
        if (val == 0) {
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), StartPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
