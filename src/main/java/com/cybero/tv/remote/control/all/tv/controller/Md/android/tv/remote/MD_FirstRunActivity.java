/*
 * Hosts the first-run consent fragment. When the fragment reports onProceed, the activity makes
 * sure coarse location is granted, then starts CoreRemoteActivity and closes itself. onExit or a
 * denied request closes the activity instead, so the remote is only reached with the permission
 * held.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cybero.tv.remote.control.all.tv.controller.R;

/** Runs the consent steps and asks for the location permission, then opens the remote. */
public class MD_FirstRunActivity extends AppCompatActivity implements TosFragment.Listener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_run);
        // Adding the fragment only on a fresh start keeps a recreated activity from stacking a
        // second fragment over the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.first_run_container, new TosFragment()).commit();
        }
    }

    @Override
    public void onProceed() {
        // Ignores a proceed that arrives while the activity is already closing.
        if (isFinishing()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            openRemote();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked; an empty result, as from an interrupted request, counts
        // as denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openRemote();
        } else {
            finish();
        }
    }

    private void openRemote() {
        startActivity(new Intent(this, CoreRemoteActivity.class));
        finish();
    }

    @Override
    public void onExit() {
        finish();
    }
}
