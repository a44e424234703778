/*
 * Screens call these methods with their own Activity, and the class keeps no state, so every call
 * stands alone.
 */
package com.minenor.tma.Ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad networks (AdMob, StartApp, RevMob), which can't be had here: the banner
 * strips stay empty and the banner, interstitial and full-page calls show no ad. rateMe is the
 * app's own and opens its store page.
 */
public class AdClass {

    /**
     * Each call builds a new, childless LinearLayout on the caller's activity; a view can have
     * only one parent, so each strip goes into one container, and JobsTest expects exactly one
     * such child in each ad container of SoloarMenu.
     */
    public LinearLayout layout_strip(Activity activity) {
        return new LinearLayout(activity);
    }

    public void AdMobBanner2(Activity activity) {
    }

    public void AdMobInterstitial(Activity activity) {
    }

    public void AdMobInterstitial1(Activity activity) {
    }

    public void StartAppFullPage(Activity activity) {
    }

    public void RevMobBanner(Activity activity) {
    }

    public void rateMe(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
