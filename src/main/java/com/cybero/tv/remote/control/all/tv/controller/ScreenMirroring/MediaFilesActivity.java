/*
 * Chooses the title, the read permission and the folder fragment from one "fileType" extra.
 * Anything other than "Videos" or "Audios", including a missing extra, means images. On a fresh
 * start the folders show at once if the permission is held; otherwise it asks and shows them when
 * the answer comes. After recreation the fragment manager restores the folder fragment, so nothing
 * is added again.
 */
package com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cybero.tv.remote.control.all.tv.controller.R;

import app.folders.AudioFoldersFragment;
import app.folders.ImageFoldersFragment;
import app.folders.VideoFoldersFragment;
import base.BaseActivity;

/**
 * The folders of one kind of media, by the "fileType" extra ("Images", "Videos" or "Audios"). Asks
 * for the permission to read that media first; the folder list shows once it is answered.
 */
public class MediaFilesActivity extends BaseActivity {
    private String fileType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_files);
        fileType = getIntent().getStringExtra("fileType");
        ((TextView) findViewById(R.id.media_files_title)).setText(
                "Videos".equals(fileType) ? R.string.media_videos : "Audios".equals(fileType) ? R.string.media_audios : R.string.media_images);
        findViewById(R.id.media_files_back).setOnClickListener(v -> onBackPressed());
        if (savedInstanceState != null) {
            return;
        }
        String permission = readPermission();
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            showFolders();
        } else {
            requestPermissions(new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The folders are shown whatever the answer; the request code and results are not checked.
        showFolders();
    }

    private String readPermission() {
        // Below Android 13 one storage permission covers all media; from 13 on, each kind has its
        // own.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        return "Videos".equals(fileType) ? Manifest.permission.READ_MEDIA_VIDEO
                : "Audios".equals(fileType) ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_MEDIA_IMAGES;
    }

    private void showFolders() {
        Fragment folders = "Videos".equals(fileType) ? new VideoFoldersFragment()
                : "Audios".equals(fileType) ? new AudioFoldersFragment() : new ImageFoldersFragment();
        // replace keeps a single folder fragment in the container. Allowing state loss avoids an
        // exception if the result arrives after state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.media_folders, folders).commitAllowingStateLoss();
    }
}
