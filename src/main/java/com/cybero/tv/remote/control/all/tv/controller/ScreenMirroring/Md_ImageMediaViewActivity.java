/*
 * Shows one image file, whose path arrives in the "imgPath" intent extra. It loads the file with
 * Glide, reads the image's pixel size and shows the file name. The back button plays a scale-down
 * animation and then closes the screen through BackAnimationListener. The full-screen button shows
 * or hides the tab bar and a text view, with controlsVisible recording the current state. onCreate
 * binds the views and loads the animation before it registers either click handler.
 */
package com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring;

import android.annotation.SuppressLint;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AnalyticsUtils;

import base.BaseActivity;

import java.io.File;

public class Md_ImageMediaViewActivity extends BaseActivity {
    private ImageView imageView;
    String imagePath;
    int imageHeight;
    int imageWidth;
    Animation scaleDownAnimation;

    LinearLayout tabLayout;

    TextView textView;
    ImageView backButton;
    TextView mediaNameView;
    ImageView fullScreenButton;
    /**
     * Starts true because both controls are shown at launch, and each toggle flips it.
     */
    boolean controlsVisible = true;
    MediaMetadataRetriever retriever;

    ConstraintLayout parentLayout;

    private void startBackAnimation(View view) {
        // The listener is set again on every click and replaces the previous one, so the screen
        // closes once, when this animation ends.
        scaleDownAnimation.setAnimationListener(new BackAnimationListener(this));
        backButton.startAnimation(scaleDownAnimation);
    }

    private void toggleControls(View view) {
        if (controlsVisible) {
            controlsVisible = false;
            tabLayout.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            controlsVisible = true;
            tabLayout.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        }
    }
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.md_activity_media_view);
        getSupportActionBar().hide();
        AnalyticsUtils.logEvent(this, "Md_ImageMediaViewActivity");

        scaleDownAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_down);
        // The extra must be present, because a null path fails at new File below.
        imagePath = getIntent().getStringExtra("imgPath");
        imageView = (ImageView) findViewById(R.id.idIVImage);
        tabLayout = (LinearLayout) findViewById(R.id.tabLayout);
        backButton = (ImageView) findViewById(R.id.backBtn);
        mediaNameView = (TextView) findViewById(R.id.mediaName);
        textView = (TextView) findViewById(R.id.textView8);
        fullScreenButton = (ImageView) findViewById(R.id.fullScreen);
        parentLayout = (ConstraintLayout) findViewById(R.id.relativeLayoutParent);
        retriever = new MediaMetadataRetriever();

        backButton.setOnClickListener(this::startBackAnimation);

        imageView.setVisibility(View.VISIBLE);
        // If the file is missing, nothing is loaded and imageHeight and imageWidth stay 0.
        File file = new File(imagePath);
        if (file.exists()) {
            Glide.with(this).load(imagePath).into(imageView);

            // Read only the image dimensions, without decoding the pixels
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try {
                // With inJustDecodeBounds set, this call only fills outHeight and outWidth. If the
                // stream cannot be opened, the trace is printed and the sizes come from the
                // untouched options.
                android.graphics.BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse(imagePath)), null, options);
            } catch (java.io.FileNotFoundException e) {
                e.printStackTrace();
            }
            imageHeight = options.outHeight;
            imageWidth = options.outWidth;
        }

        fullScreenButton.setOnClickListener(this::toggleControls);

        // For example, "/sdcard/Pictures/a.jpg" gives "a.jpg". A path with no slash gives
        // lastIndexOf -1, so the whole string is kept.
        String substring = imagePath.substring(imagePath.lastIndexOf("/") + 1);
        mediaNameView.setText(substring);
    }
}
