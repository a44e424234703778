/*
 * Shows the static no-sunlight layout that ActivateMachine opens outside its accepted hours. It
 * adds no behaviour of its own.
 */
package com.minenor.tma;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class NoSunlight extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_sunlight);
    }
}
