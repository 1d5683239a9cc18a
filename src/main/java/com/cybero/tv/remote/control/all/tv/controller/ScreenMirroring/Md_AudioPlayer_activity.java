/*
 * Prepares the file synchronously in onCreate and starts it at once; any IOException or runtime
 * failure there shows a toast and closes the screen. The play/pause label follows isPlaying at the
 * moment of the click, and the player is released in onDestroy.
 */
package com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.tv.remote.control.all.tv.controller.R;

import java.io.File;
import java.io.IOException;

import base.BaseActivity;

/** Plays the audio file of the "imgPath" extra with Android's MediaPlayer; one button pauses and resumes. */
public class Md_AudioPlayer_activity extends BaseActivity {
    MediaPlayer player;
    TextView playPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_activity_audio_player);
        String path = getIntent().getStringExtra("imgPath");
        ((TextView) findViewById(R.id.player_name)).setText(new File(String.valueOf(path)).getName());
        findViewById(R.id.player_back).setOnClickListener(v -> onBackPressed());
        playPause = findViewById(R.id.play_pause);
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare blocks until the source is ready, so the start right after it plays from the
            // beginning.
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, R.string.media_cannot_play, Toast.LENGTH_SHORT).show();
            finish();
        }
        playPause.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
                playPause.setText(R.string.media_play);
            } else {
                player.start();
                playPause.setText(R.string.media_pause);
            }
        });
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
