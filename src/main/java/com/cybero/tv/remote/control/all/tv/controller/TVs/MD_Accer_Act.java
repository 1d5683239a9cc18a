/*
 * Activity that only inflates the activity_main layout on creation, with no logic or state of its
 * own.
 */
package com.cybero.tv.remote.control.all.tv.controller.TVs;

import android.os.Bundle;

import com.cybero.tv.remote.control.all.tv.controller.R;

import androidx.appcompat.app.AppCompatActivity;

public class MD_Accer_Act extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
