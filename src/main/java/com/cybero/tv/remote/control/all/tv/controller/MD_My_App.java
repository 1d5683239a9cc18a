/*
 * Runs once per process, before any activity is created, and builds the AppOpenManager from this
 * Application, keeping it referenced for as long as the process lives.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import android.app.Application;

import com.cybero.tv.remote.control.all.tv.controller.Utils.AppOpenManager;

/** The Application: creates the App Open ad manager, which follows the process and its activities. */
public class MD_My_App extends Application {

    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
