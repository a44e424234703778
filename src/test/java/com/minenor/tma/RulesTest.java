/*
 * Pins the branches behind the jobs: the battery buckets and texts, the edge hours of the daylight
 * check, the lock that ActivateMachine keeps once started, and the rating prompt's conditions.
 * Each test builds its screen directly and drives it through the Screens helpers. The prompt test
 * sets the static SoloarMenu.dialogback before each resume, because that field, along with the
 * RATEME preference, decides whether the dialog appears.
 */
package com.minenor.tma;

import static com.minenor.tma.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The rules, branches and edges that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void batteryInfoReadsEachBucketStatusHealthAndSource() {
        Activity info = Robolectric.buildActivity(BatteryInfo.class).setup().get();
        View level = info.findViewById(R.id.batterylevel);

        // Health 0 is none of BatteryManager's named values, so the condition text stays empty. A
        // plug of -1 leaves EXTRA_PLUGGED out, which gives the unchecked symbol and "Unplugged".
        battery(info, 20, 0, BatteryManager.BATTERY_STATUS_DISCHARGING, -1);
        assertEquals(R.drawable.anim11, background(level));
        assertEquals("", text(info, R.id.condition));
        assertEquals("Not Charging", text(info, R.id.connected));
        assertEquals(R.drawable.ic_radio_button_unchecked_black_24dp, background(info.findViewById(R.id.symble)));
        assertEquals(" Charger :Unplugged", text(info, R.id.charingsource));

        // Level 21 is the first level shown as anim12. A wireless plug counts as plugged, yet the
        // NOT_CHARGING status still reads "Not Charging".
        battery(info, 21, BatteryManager.BATTERY_HEALTH_COLD, BatteryManager.BATTERY_STATUS_NOT_CHARGING, BatteryManager.BATTERY_PLUGGED_WIRELESS);
        assertEquals(R.drawable.anim12, background(level));
        assertEquals("Cold", text(info, R.id.condition));
        assertEquals("Not Charging", text(info, R.id.connected));
        assertEquals(R.drawable.ic_radio_button_checked_black_24dp, background(info.findViewById(R.id.symble)));
        assertEquals(" Using  : Wireless", text(info, R.id.charingsource));

        // Level 81 falls in the anim15 bucket, and USB is its own source text.
        battery(info, 81, BatteryManager.BATTERY_HEALTH_DEAD, BatteryManager.BATTERY_STATUS_UNKNOWN, BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals(R.drawable.anim15, background(level));
        assertEquals(" Using  : USB", text(info, R.id.charingsource));

        // A charging status replaces the level bucket with the running charge animation, here at
        // level 80.
        battery(info, 80, BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(R.drawable.batterychargeanim, background(level));
        assertTrue(((AnimationDrawable) level.getBackground()).isRunning());
        assertEquals("Charging", text(info, R.id.connected));
    }

    @Test
    public void activateMachineRunsOnlyFromSevenToSeventeen() {
        // atHour sets half past each hour, so 6:30 and 18:30 fall outside the window while 7:30
        // and 17:30 fall inside it.
        for (int hour : new int[] {6, 7, 17, 18}) {
            atHour(hour);
            ActivateMachine machine = Robolectric.buildActivity(ActivateMachine.class).setup().get();
            tap(machine, R.id.done);
            boolean daylight = hour == 7 || hour == 17;
            assertEquals(daylight ? null : NoSunlight.class.getName(), nextStarted(machine));
            // Only in daylight does the solar view get an animation background.
            assertEquals(daylight, machine.solar.getBackground() instanceof AnimationDrawable);
        }
    }

    @Test
    public void activateMachineIgnoresTapsAndBackOnceStarted() {
        atHour(12);
        ActivateMachine machine = Robolectric.buildActivity(ActivateMachine.class).setup().get();
        // Before done is tapped, back starts StartPage like any other screen.
        tap(machine, R.id.back);
        assertEquals(StartPage.class.getName(), nextStarted(machine));

        tap(machine, R.id.done);
        waitSteps(1);
        // Once the steps have started, a second done, the back button and system back are all
        // ignored, and the screen stays open.
        tap(machine, R.id.done);
        tap(machine, R.id.back);
        machine.onBackPressed();
        assertFalse(machine.isFinishing());
        // Three more steps are more than needed to finish; a single SoloarMenu start and three
        // spoken texts show that the second done started no second run.
        waitSteps(3);
        assertEquals(SoloarMenu.class.getName(), nextStarted(machine));
        assertNull(nextStarted(machine));
        assertEquals(3, shadowOf(machine.tts).getSpokenTextList().size());
    }

    @Test
    public void ratingPromptAsksAgainAfterNoAndNotOnceRateMeIsOff() {
        ActivityController<SoloarMenu> menu = Robolectric.buildActivity(SoloarMenu.class).setup();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(menu.get());
        // dialogback at 1 asks the menu to prompt on its next resume.
        SoloarMenu.dialogback = 1;
        menu.pause().resume();
        Dialog asked = ShadowDialog.getLatestDialog();
        // No closes the prompt and leaves RATEME true, so it is stored as true and not just
        // defaulted.
        asked.findViewById(R.id.no).performClick();
        assertFalse(asked.isShowing());
        assertTrue(pref.getBoolean("RATEME", false));

        SoloarMenu.dialogback = 1;
        menu.pause().resume();
        Dialog again = ShadowDialog.getLatestDialog();
        // A new dialog instance appears on each eligible resume.
        assertTrue(again != asked && again.isShowing());
        menu.pause();
        // Pausing the menu dismisses a prompt that is showing.
        assertFalse(again.isShowing());

        pref.edit().putBoolean("RATEME", false).commit();
        SoloarMenu.dialogback = 1;
        menu.resume();
        // With RATEME false, no new dialog is created even though dialogback is 1.
        assertSame(again, ShadowDialog.getLatestDialog());
    }
}
