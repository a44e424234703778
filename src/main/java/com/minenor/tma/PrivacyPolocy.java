/*
 * Loads the privacy policy page into a WebView when the screen is created. Back finishes this
 * screen and brings StartPage forward with CLEAR_TOP|SINGLE_TOP.
 */
package com.minenor.tma;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class PrivacyPolocy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_polocy);
        WebView webview = (WebView) findViewById(R.id.webview);
        webview.loadUrl("https://apps.example/privacy");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), StartPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
