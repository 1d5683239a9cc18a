/*
 * Sets the title from the path's file name, attaches a MediaController for play, pause and
 * seeking, and starts playback in onCreate. VideoView prepares the source itself and starts once
 * it is ready.
 */
package com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.cybero.tv.remote.control.all.tv.controller.R;

import java.io.File;

import base.BaseActivity;

/** Plays the video file of the "imgPath" extra with Android's VideoView and its controls. */
public class Md_VideoPlayerActivity extends BaseActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_activity_video_player);
        String path = getIntent().getStringExtra("imgPath");
        ((TextView) findViewById(R.id.player_name)).setText(new File(String.valueOf(path)).getName());
        findViewById(R.id.player_back).setOnClickListener(v -> onBackPressed());
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(path);
        videoView.start();
    }
}
