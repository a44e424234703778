/*
 * Walks the app's screens one job at a time under Robolectric, reaching each screen from the one
 * before it through the Screens helpers rather than building it directly. Each test taps buttons,
 * sends battery broadcasts or swipes, then checks visibility, backgrounds by resource id, spoken
 * text, toasts and the class name of the next screen started. Tests that depend on the clock call
 * atHour before the machine screen's done button is tapped, and waitSteps advances the main looper
 * through the 3-second steps. SoloarMenu.dialogback is static, and the screens that return to the
 * menu set it.
 */
package com.minenor.tma;

import static com.minenor.tma.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test a job of ../shared/JOBS.md, each reached from the screen a user reaches it from. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /** Opens a screen as the user does: from the one before it, with a tap on the given button. */
    private static Activity open(Class<? extends Activity> from, int button) throws Exception {
        // setup() runs the full create, start and resume sequence, so the screen's listeners exist
        // before the tap.
        Activity screen = Robolectric.buildActivity(from).setup().get();
        tap(screen, button);
        // The tapped button only asks for a screen; next builds that screen from the recorded
        // intent.
        return next(screen);
    }

    /**
     * The apps argument is the expected visibility constant of the app list, VISIBLE or GONE, not
     * a count.
     */
    private static void shows(Activity page, int visible, int gone, int apps) {
        assertEquals(View.VISIBLE, page.findViewById(visible).getVisibility());
        assertEquals(View.GONE, page.findViewById(gone).getVisibility());
        assertEquals(apps, page.findViewById(R.id.recyclerView_layout).getVisibility());
    }

    @Test
    public void startScreenShowsTheLayoutForTheConnection() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        ActivityController<StartPage> online = Robolectric.buildActivity(StartPage.class).setup();
        shows(online.get(), R.id.withinternet, R.id.withoutinternet, View.VISIBLE);
        // Online, exactly one child view is attached to the app list container.
        assertEquals(1, ((ViewGroup) online.get().findViewById(R.id.recyclerView_layout)).getChildCount());

        // With no active network the online check fails; pause and resume on the same screen show
        // that StartPage checks again on resume, not only on create.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shows(online.pause().resume().get(), R.id.withoutinternet, R.id.withinternet, View.GONE);
        ActivityController<StartPage> offline = Robolectric.buildActivity(StartPage.class).setup();
        shows(offline.get(), R.id.withoutinternet, R.id.withinternet, View.GONE);

        // Restoring the saved network makes the offline screen switch back on its next resume.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shows(offline.pause().resume().get(), R.id.withinternet, R.id.withoutinternet, View.VISIBLE);
    }

    @Test
    public void privacyPolicyLoadsAndGoesBack() throws Exception {
        // Both privacy buttons lead to PrivacyPolocy; only the second one is checked for its URL
        // and its back handling.
        Activity privacy = open(StartPage.class, R.id.privacy1);
        assertTrue(privacy instanceof PrivacyPolocy);
        privacy = open(StartPage.class, R.id.privacy);
        assertEquals("https://apps.example/privacy", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
        // Back does not just finish: it also starts StartPage explicitly.
        assertEquals(StartPage.class.getName(), nextStarted(privacy));
    }

    @Test
    public void aboutPageLeadsToBatteryInfo() throws Exception {
        // Both start buttons lead to AboutPage; the second is followed on to BatteryInfo.
        assertTrue(open(StartPage.class, R.id.start1) instanceof AboutPage);
        Activity about = open(StartPage.class, R.id.start);
        tap(about, R.id.next);
        assertEquals(BatteryInfo.class.getName(), nextStarted(about));
    }

    @Test
    public void batteryInfoShowsTheBatteryChanges() throws Exception {
        Activity battery = open(AboutPage.class, R.id.next);
        // Level 55 falls in the anim13 bucket, and a full status with an AC plug gives the checked
        // symbol and the "AC Adapter" source text.
        battery(battery, 55, BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals("55%", text(battery, R.id.level));
        assertEquals(R.drawable.anim13, background(battery.findViewById(R.id.batterylevel)));
        assertEquals("Good", text(battery, R.id.condition));
        assertEquals("Battery Full", text(battery, R.id.connected));
        assertEquals(" Using  : AC Adapter", text(battery, R.id.charingsource));
        assertEquals(R.drawable.ic_radio_button_checked_black_24dp, background(battery.findViewById(R.id.symble)));

        tap(battery, R.id.next);
        assertEquals(ActivateMachine.class.getName(), nextStarted(battery));
        battery.onBackPressed();
        assertEquals(StartPage.class.getName(), nextStarted(battery));

        // Counts the registered receivers before a fresh BatteryInfo is set up and destroyed; an
        // equal count afterwards means that whatever it registers is unregistered by destroy.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        Robolectric.buildActivity(BatteryInfo.class).setup().destroy();
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void activateMachinePlaysTheStepsInDaylight() throws Exception {
        // 12:30 local time lies inside the daylight window that RulesTest probes at its edges.
        atHour(12);
        ActivateMachine machine = (ActivateMachine) open(BatteryInfo.class, R.id.next);
        tap(machine, R.id.done);
        assertEquals(R.drawable.solaranim, background(machine.solar));
        assertTrue(((AnimationDrawable) machine.solar.getBackground()).isRunning());
        // Each step is 3 s: after the first, the adapter starts its animation while the speech
        // announces the solar step, so the spoken text lags one step behind the backgrounds.
        waitSteps(1);
        assertEquals(R.drawable.cableanim, background(machine.adapter));
        assertEquals("Solar Plates Activated", shadowOf(machine.tts).getLastSpokenText());
        waitSteps(1);
        assertEquals(R.drawable.batterychargeanim, background(machine.battery));
        assertEquals("Adapter Activated", shadowOf(machine.tts).getLastSpokenText());
        // No screen is started before the third step.
        assertNull(nextStarted(machine));
        waitSteps(1);
        assertEquals("Ready To Charging", shadowOf(machine.tts).getLastSpokenText());
        assertEquals(SoloarMenu.class.getName(), nextStarted(machine));
    }

    @Test
    public void solarMenuOpensPreviewsChargingAndGoesBack() throws Exception {
        atHour(12);
        Activity machine = open(BatteryInfo.class, R.id.next);
        tap(machine, R.id.done);
        // Three steps take the machine through to its start of SoloarMenu.
        waitSteps(3);
        Activity menu = next(machine);
        // Each ad container holds the single strip returned by layout_strip.
        assertEquals(1, ((ViewGroup) menu.findViewById(R.id.admobAD)).getChildCount());
        assertEquals(1, ((ViewGroup) menu.findViewById(R.id.admobAd1)).getChildCount());
        tap(menu, R.id.previews);
        assertEquals(PreviewScreens.class.getName(), nextStarted(menu));
        tap(menu, R.id.charge);
        assertEquals(ChargingActivity.class.getName(), nextStarted(menu));
        // Back on the menu finishes it and starts StartPage explicitly.
        tap(menu, R.id.back);
        assertTrue(menu.isFinishing());
        assertEquals(StartPage.class.getName(), nextStarted(menu));
    }

    @Test
    public void ratingPromptOnReturnFromCharging() throws Exception {
        Activity charging = open(SoloarMenu.class, R.id.charge);
        // Done on the charging screen returns to the menu; building that menu runs its resume,
        // which shows the rating dialog.
        tap(charging, R.id.done);
        Activity menu = next(charging);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do You Want Rate This App?", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // Yes dismisses the dialog, starts the store page from the menu and stores RATEME as
        // false.
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.minenor.tma", store.getDataString());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(menu).getBoolean("RATEME", true));
    }

    @Test
    public void chargingRunsTheAnimationsAndReturnsToTheMenu() throws Exception {
        ChargingActivity charging = (ChargingActivity) open(SoloarMenu.class, R.id.charge);
        // All three animations already run once setup has finished.
        for (View view : new View[] {charging.solar, charging.adapter, charging.battery}) {
            assertTrue(((AnimationDrawable) view.getBackground()).isRunning());
        }
        // Both the back button and system back start SoloarMenu and set dialogback to 1.
        tap(charging, R.id.back);
        assertEquals(SoloarMenu.class.getName(), nextStarted(charging));
        assertEquals(1, SoloarMenu.dialogback);
        // Resetting the static field makes the next assertion prove that system back sets it again
        // on its own.
        SoloarMenu.dialogback = 0;
        charging.onBackPressed();
        assertEquals(SoloarMenu.class.getName(), nextStarted(charging));
        assertEquals(1, SoloarMenu.dialogback);
    }

    @Test
    public void previewScreensSwipeBetweenTheImages() throws Exception {
        Activity previews = open(SoloarMenu.class, R.id.previews);
        View image = previews.findViewById(R.id.imageView1);
        assertEquals(R.drawable.preview1, background(image));
        // A swipe from x 300 to 100 moves left and shows the next image.
        swipe(previews, 300, 100);
        assertEquals(R.drawable.preview2, background(image));
        swipe(previews, 300, 100);
        // A further left swipe at the last image keeps it and shows this toast.
        assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
        // A right swipe, from 100 to 300, goes back one image.
        swipe(previews, 100, 300);
        assertEquals(R.drawable.preview1, background(image));
        // A swipe with no horizontal movement leaves the image as it is.
        swipe(previews, 200, 200);
        assertEquals(R.drawable.preview1, background(image));
        // The count covers every toast since the screen opened, so exactly one toast besides the
        // end-of-images one was shown along the way.
        assertEquals(2, ShadowToast.shownToastCount());
        previews.onBackPressed();
        assertEquals(SoloarMenu.class.getName(), nextStarted(previews));
        assertEquals(1, SoloarMenu.dialogback);
    }

    @Test
    public void noSunlightWarningAtNight() throws Exception {
        // 22:30 is outside the daylight window, so done starts NoSunlight instead of the steps.
        atHour(22);
        Activity warning = open(ActivateMachine.class, R.id.done);
        assertTrue(warning instanceof NoSunlight);
        assertTrue(shown(warning).startsWith("There is no sunlight"));
    }

    @Test
    public void backOnStartPageOpensTheExitPage() throws Exception {
        Activity start = Robolectric.buildActivity(StartPage.class).setup().get();
        // Back on the start screen starts SoloarExitPage, which the test then builds and reads.
        start.onBackPressed();
        Activity exit = next(start);
        assertTrue(exit instanceof SoloarExitPage);
        assertTrue(shown(exit).endsWith("Goodbye!"));
    }
}
