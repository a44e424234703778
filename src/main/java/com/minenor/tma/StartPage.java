/*
 * Entry screen that switches between two layout groups depending on connectivity. When online, the
 * withinternet group and an app-wall strip are shown. When offline, the withoutinternet group is
 * shown and the strip container is hidden. Each group has its own privacy and start buttons with
 * identical actions: privacy opens PrivacyPolocy, and start opens AboutPage and requests an
 * interstitial. Connectivity is checked in onCreate and again on every resume, so the layout
 * follows changes made while the user was away. Back leads to SoloarExitPage.
 */
package com.minenor.tma;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;
import com.minenor.tma.Ads.AdClass;

public class StartPage extends AppCompatActivity {
    MobMatrixAppWall mobMatrixAppWall = new MobMatrixAppWall();
    AdClass ads = new AdClass();
    /**
     * appsstrip stays null until the app wall is built. The null test in onResume relies on this
     * so that at most one strip is ever added.
     */
    LinearLayout appsstrip, appsLayout, withInternet, witoutInternet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        withInternet = (LinearLayout) findViewById(R.id.withinternet);
        witoutInternet = (LinearLayout) findViewById(R.id.withoutinternet);

        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), PrivacyPolocy.class));
            }  
        });
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AboutPage.class));
                ads.AdMobInterstitial(StartPage.this);
            }
        });


        // privacy1 and start1 belong to the other connectivity group, which is why their handlers
        // repeat the two above.
        findViewById(R.id.privacy1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), PrivacyPolocy.class));
            }
        });
        findViewById(R.id.start1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AboutPage.class));
                ads.AdMobInterstitial(StartPage.this);
            }
        });


        // The app-wall strip is created and added here when the screen is created online, or in
        // onResume once a screen created offline is back online.
        if (AppStatus.getInstance(this).isOnline()) {
            witoutInternet.setVisibility(View.GONE);
            withInternet.setVisibility(View.VISIBLE);
            mobMatrixAppWall.MobMatrixAppWall(StartPage.this, "YOUR_APP_WALL_ID");
            appsLayout = (LinearLayout) findViewById(R.id.recyclerView_layout);
            appsstrip = mobMatrixAppWall.layout_recycle(this);
            // Keeping the strip in the field lets the onResume that always follows onCreate skip
            // building a second one.
            appsLayout.addView(appsstrip);
        } else {
            witoutInternet.setVisibility(View.VISIBLE);
            withInternet.setVisibility(View.GONE);
            LinearLayout layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);
            layout_ad.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On launch this check runs right after the one in onCreate. If the screen was online both
        // times, the strip already exists and only the visibilities are set again.
        if (AppStatus.getInstance(this).isOnline()) {
            withInternet.setVisibility(View.VISIBLE);
            witoutInternet.setVisibility(View.GONE);
            LinearLayout layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);
            layout_ad.setVisibility(View.VISIBLE);
            // For example, if the screen was created offline and the user reconnects before
            // returning, appsstrip is still null, so the strip is built and added here exactly
            // once.
            if (appsstrip == null) {
                mobMatrixAppWall.MobMatrixAppWall(StartPage.this, "YOUR_APP_WALL_ID");
                appsstrip = mobMatrixAppWall.layout_recycle(this);
                layout_ad.addView(appsstrip);
            }

        } else {
            witoutInternet.setVisibility(View.VISIBLE);
            withInternet.setVisibility(View.GONE);
            LinearLayout layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);
            // A strip built earlier stays attached to the container and is only hidden with it.
            layout_ad.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back finishes this screen, SoloarExitPage is started with
        // CLEAR_TOP|SINGLE_TOP.
        startActivity(new Intent(getApplicationContext(), SoloarExitPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }
}
