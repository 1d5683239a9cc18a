package com.cybero.tv.remote.control.all.tv.controller.TVs;

import android.os.Bundle;

import com.cybero.tv.remote.control.all.tv.controller.R;

import d.c_2;

/**
 * Shows the shared activity_main layout and adds no behaviour of its own.
 */
public class MD_Accer_Act extends c_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
