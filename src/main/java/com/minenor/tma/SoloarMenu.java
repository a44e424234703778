/*
 * Menu hub with two ad strips and buttons for the previews, the charging screen and back. The
 * static dialogback field coordinates a rate-me dialog across screens. Other screens set it to 1
 * on their way back here, and onResume then shows the dialog if the RATEME preference is true,
 * which is also its default. customDialog sets the field to 3 while the dialog is showing, and
 * onPause dismisses the dialog in that state. Answering no keeps future prompts; answering yes
 * opens the rating call and stops them.
 */
package com.minenor.tma;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minenor.tma.Ads.AdClass;

public class SoloarMenu extends AppCompatActivity {
    LinearLayout admobstrip, admoblayout;
    AdClass ads = new AdClass();
    Dialog dialog;
    SharedPreferences pref;
    /**
     * The values used here are 0 (idle), 1 (prompt requested by a returning screen) and 3 (dialog
     * on screen). Because the field is static, it is shared with ChargingActivity and
     * PreviewScreens.
     */
    public static int dialogback;
    /**
     * Holds a copy of RATEME, reread in onResume and again in onPause.
     */
    boolean isfirest = true;
    TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soloar_menu);
        admobstrip = ads.layout_strip(SoloarMenu.this);
        admoblayout = (LinearLayout) findViewById(R.id.admobAD);
        admoblayout.addView(admobstrip);
        ads.AdMobBanner2(SoloarMenu.this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        LinearLayout admobstrip1 = ads.layout_strip(this);
        LinearLayout admoblayout1 = (LinearLayout) findViewById(R.id.admobAd1);
        admoblayout1.addView(admobstrip1);
        ads.RevMobBanner(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the on-screen back button through the same path as the system back key.
                onBackPressed();
            }
        });

        findViewById(R.id.previews).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), PreviewScreens.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        findViewById(R.id.charge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ChargingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                ads.AdMobInterstitial1(SoloarMenu.this);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The default back finishes the menu, and StartPage is then brought forward with
        // CLEAR_TOP|SINGLE_TOP.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), StartPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    void customDialog() {

        // Marking the dialog as showing first lets onPause find and dismiss it if the screen is
        // left while it is open.
        dialogback=3;
        // A full-screen, title-less theme with a transparent window background leaves all the
        // visuals to the custom layout.
        dialog = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.customdialog);
        TextView yes = (TextView) dialog.findViewById(R.id.yes);
        TextView title = (TextView) dialog.findViewById(R.id.content);
        title.setText("Do You Want Rate This App?");
        TextView no = (TextView) dialog.findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SharedPreferences.Editor editor = pref.edit();
                // Storing true keeps the prompt enabled, so it appears again the next time a
                // screen returns here with dialogback set to 1.
                editor.putBoolean("RATEME", true);
                editor.commit();
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads.rateMe(SoloarMenu.this);
                SharedPreferences.Editor editor = pref.edit();
                // Storing false turns off all later prompts, because onResume checks this key
                // before showing the dialog.
                editor.putBoolean("RATEME", false);
                editor.commit();
                dialog.dismiss();
            }
        });
        dialog.show();
        // With cancelling disabled, back and outside touches do nothing, so only the two answers
        // or onPause can close the dialog.
        dialog.setCancelable(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is consumed once. It is reset to 0 before the dialog is shown, so the next
        // resume does not reopen it. For example, ChargingActivity's back sets 1, this block shows
        // the dialog, and customDialog moves the field to 3.
        if(dialogback==1){
            isfirest = pref.getBoolean("RATEME", true);
            dialogback=0;
            if (isfirest ) {
                customDialog();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed only when prompts are still enabled and this menu currently
        // marks it as showing. Otherwise nothing changes here.
        isfirest = pref.getBoolean("RATEME", true);
        if (isfirest) {
            if (dialogback == 3) {
                dialog.dismiss();
                dialogback=0;
            }
        }
    }
}
