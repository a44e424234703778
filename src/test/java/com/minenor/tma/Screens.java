/*
 * Static helpers that stand in for a user's gestures and for the system's screen switching in the
 * Robolectric tests. Views are looked up by id on the given activity, and drawables are compared
 * by the resource id they were inflated from. Broadcasts and delayed steps only take effect after
 * the helpers idle the main looper, so tests check results only after calling them. nextStarted
 * and next both consume the activity's pending start, so a test uses one or the other for each
 * start.
 */
package com.minenor.tma;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/** Moves through the app as a user does: taps, swipes, waits, and the screen each step starts. */
final class Screens {

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the layout that a screen shows as a whole. */
    static String shown(Activity activity) {
        // The first child of android.R.id.content is the root of the layout set by setContentView;
        // here it must be a TextView.
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    static int background(View view) {
        // Robolectric records which resource a drawable came from, so tests compare R.drawable ids
        // instead of drawable objects.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Sends ACTION_BATTERY_CHANGED; a negative plug leaves EXTRA_PLUGGED out. */
    static void battery(Activity activity, int level, int health, int status, int plugged) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_STATUS, status);
        activity.sendBroadcast(plugged < 0 ? intent : intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        // Idling the main looper delivers the broadcast to the registered receiver before the
        // caller's assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void swipe(Activity activity, float fromX, float toX) {
        // Down and up events at y 100, 10 ms apart, reach the activity's own onTouchEvent; only
        // the horizontal distance from fromX to toX differs between calls.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    /** Waits in steps of 3 s, so that each delayed step posts the next. */
    static void waitSteps(int steps) {
        for (int step = 0; step < steps; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
    }

    static String nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns null when no start is pending; each call removes the intent it returns.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Starts, as Android does, the screen that the given one asked for last. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Passing the intent along lets the new screen read any extras it was started with.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Sets the time zone so that the local clock reads half past the given hour. */
    static void atHour(int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The offset from UTC is normalised to between -720 and 719 minutes. For example, at 23:00
        // UTC with hour 6: 390 - 1380 + 720 = -270, floorMod 1440 gives 1170, minus 720 gives 450,
        // so GMT+07:30, which reads 06:30 on the next day.
        int minutes = Math.floorMod(hour * 60 + 30 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE) + 720, 1440) - 720;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
    }
}
