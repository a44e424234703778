package com.mobmatrix.mobmatrixappwall.AppWall;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the MobMatrix app-wall library, whose service can't be had here: it lists no apps,
 * and the strip it hands StartPage stays empty.
 */
public class MobMatrixAppWall {

    public void MobMatrixAppWall(Activity activity, String appWallId) {
    }

    public LinearLayout layout_recycle(Activity activity) {
        return new LinearLayout(activity);
    }
}
