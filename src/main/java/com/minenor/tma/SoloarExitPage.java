/*
 * Shows the static exit layout that StartPage starts after its own back handling. It defines no
 * behaviour.
 */
package com.minenor.tma;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SoloarExitPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soloar_exit_page);
    }
}
