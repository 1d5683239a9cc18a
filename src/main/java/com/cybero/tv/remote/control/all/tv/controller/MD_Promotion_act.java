/*
 * Sends the user to the store listing of the app named in the "package_name" extra, then closes at
 * once without showing a screen.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from a promotion notification: shows the promoted app (extra "package_name") in the store. */
public class MD_Promotion_act extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra("package_name");
        if (packageName != null) {
            try {
                // Tries the store app's market scheme first. If no activity can handle it,
                // ActivityNotFoundException makes the code fall back to the web listing for the
                // same id.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
        // Runs on every path, including a missing extra, so this activity never stays on the back
        // stack.
        finish();
    }
}
