/*
 * Shows the audio files of one folder as a single-column list and opens a player for the tapped
 * file. onCreate reads the folder name and path from the launching intent's "folderName" and
 * "folderPath" extras, fills items through queryFiles, and hands them to a MediaAdapter tagged
 * "Audios" with this activity as its FolderListener. A tap reaches onItemStateChanged, which
 * passes the tapped row's file path on as "imgPath". The info and mirror buttons open the
 * onboarding screen and the system cast settings.
 */
package com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring.MD_OnBoardingActivity;
import com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring.Md_AudioPlayer_activity;

import base.BaseActivity;

import app.folders.FolderListener;
import app.folders.ItemSpacingDecoration;
import app.folders.MediaItem;
import app.folders.MediaViewHolder;
import app.folders.MediaAdapter;

import java.util.ArrayList;

import ads.AdManager;

public class Md_AudioDisplay_Activity extends BaseActivity implements FolderListener {
    ArrayList<MediaItem> items;
    RecyclerView recyclerView;
    String folderPath;
    TextView titleView;
    ImageView backButton, infoButton, mirrorButton;
    ProgressBar progressBar;

    @Override
    public void onItemStateChanged(MediaViewHolder viewHolder, int position, ArrayList<MediaItem> list) {
        // FolderListener callback for a tapped row; position indexes the list passed in, and its
        // subtitle holds the DATA column, the file's absolute path.
        Intent intent = new Intent(this, Md_AudioPlayer_activity.class);
        // The "" + prefix turns a null path into the text "null" rather than a null extra.
        intent.putExtra("imgPath", "" + list.get(position).getSubtitle());
        startActivity(intent);
        // The static AdManager.shouldSkipAd flag is set each time, and only after the player has
        // been started.
        AdManager.shouldSkipAd = true;
    }

    @Override
    public void onFolderSelected(String folder, String folderName) {

    }

    /**
     * Returns the audio rows under queryFileName, reversed from the provider's default order, and
     * never null. The Video column constants in the projection are the shared MediaColumns names,
     * so they resolve against the audio collection too.
     */
    public ArrayList<MediaItem> queryFiles(String queryFileName) {
        ArrayList<MediaItem> mediaItemArrayList = new ArrayList<>();
        Uri collection;
        collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE

        };
        String selectionClause = MediaStore.Files.FileColumns.DATA + " like ? and "
                + MediaStore.Files.FileColumns.DATA + " not like ? ";
        // The folder path ends with "/". From API 29 it is the files' own folder, so only files
        // directly inside it match: "/sdcard/Music/" does not match "/sdcard/Music/Live/a.mp3".
        // Before, it is the folder named after the album, which may hold the files in subfolders,
        // so those match too. A null folder path becomes "null%".
        String[] selectionArgs = new String[]{queryFileName + "%",
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? queryFileName + "%/%" : ""};

        // No sort order is passed, so rows arrive in the provider's default order; a null cursor
        // makes the next call throw, and the catch then returns the empty list.
        Cursor cursor = getContentResolver().query(collection, projection, selectionClause, selectionArgs, null);
        try {
            // The result of moveToFirst is not checked: on an empty cursor the first getString
            // throws, and the catch returns the still-empty list.
            cursor.moveToFirst();
            do {
                MediaItem mediaItem = new MediaItem();

                mediaItem.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                mediaItem.setSubtitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                // The path field receives the SIZE column read as a string, such as "482133",
                // while the file location goes into the subtitle.
                mediaItem.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
                mediaItemArrayList.add(mediaItem);
            } while (cursor.moveToNext());
            cursor.close();
            // Reverse the order of the query results
            ArrayList reverseSorted = new ArrayList();
            // Copies from the last index down to 0, so rows A, B, C become C, B, A; if the loop
            // above throws partway, this step is skipped and the rows read so far come back
            // unreversed.
            for (int i = mediaItemArrayList.size() - 1; i > -1; i--) {
                reverseSorted.add(mediaItemArrayList.get(i));
            }
            mediaItemArrayList = reverseSorted;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return mediaItemArrayList;
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_activity_audio_display);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.back_btn);
        titleView.setText(getIntent().getStringExtra("folderName"));
        folderPath = getIntent().getStringExtra("folderPath");
        items = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler);


        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.hasFixedSize();
        progressBar = findViewById(R.id.loader);
        // items was just set to a new empty list, so this block runs on every onCreate, including
        // after recreation; the query runs on the calling thread before the loader is hidden
        // again.
        if (items.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            items = queryFiles(folderPath);
            MediaAdapter adapter = new MediaAdapter(items, this, this, "Audios");
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        infoButton = findViewById(R.id.imgInfo);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Md_AudioDisplay_Activity.this, MD_OnBoardingActivity.class).putExtra("fromMain", "false"));
            }
        });
        mirrorButton = findViewById(R.id.imgMirror);
        mirrorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Opens the system cast settings by action name; where no activity handles it,
                    // startActivity throws and the catch shows a short toast instead.
                    Intent intent = new Intent("android.settings.CAST_SETTINGS");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(Md_AudioDisplay_Activity.this, "Not supporting", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
