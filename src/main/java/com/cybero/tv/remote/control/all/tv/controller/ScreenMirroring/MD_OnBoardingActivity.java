/*
 * Shows a three-page introduction in a ViewPager and moves the user on when they finish or skip
 * it. The adapter builds one page per OnBoardingScreen constant, so the enum's order sets the page
 * order. A page-change listener switches the indicator dots and shows the Next and Skip texts or
 * the Get Started button, depending on the page. Get Started and Skip both run
 * openScreencastOrExit, which reads the "fromMain" intent extra to decide between opening the
 * screencast screen and going back. The screen also applies the saved language, logs an analytics
 * event and tries to load an ad.
 */
package com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AnalyticsUtils;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.LocaleHelper;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import base.BaseActivity;

public class MD_OnBoardingActivity extends BaseActivity {

    /**
     * Created in onCreate and used only in openScreencastOrExit to record that the mirroring intro
     * was completed.
     */
    TvRemotePrefs preferences;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The calling intent must carry a "fromMain" string extra, because .equals is called on it
     * directly. With "true" it opens MD_ScreencastActivity, stores screenMirroring=true and
     * finishes; any other value just goes back to the previous screen.
     */
    private void openScreencastOrExit() {
        if (getIntent().getStringExtra("fromMain").equals("true")) {
            startActivity(new Intent(this, MD_ScreencastActivity.class));
            preferences.setBoolean("screenMirroring", true);
            finish();
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so that the inflated layout picks up strings
        // in the saved language.
        LocaleHelper.setLocale(AppPrefs.getInstance().getString("lang_pref", "", MD_OnBoardingActivity.this), MD_OnBoardingActivity.this);
        setContentView(R.layout.activity_onboarding);
        AnalyticsUtils.logEvent(MD_OnBoardingActivity.this, "MD_OnBoardingActivity");
        preferences = new TvRemotePrefs(this);


        try {
            getAdHelper().loadAd();
        } catch (Exception e) {
            Log.d("TAG", "onCreate: " + e.getMessage());
        }
        ViewPager pager = findViewById(R.id.viewpager);
        pager.setAdapter(new OnBoardingPagerAdapter());

        TextView nextText = findViewById(R.id.next_text_id);
        TextView skipText = findViewById(R.id.skip_text_id);
        ImageView dot1 = findViewById(R.id.dot1);
        ImageView dot2 = findViewById(R.id.dot2);
        ImageView dot3 = findViewById(R.id.dot3);

        Button getStartedButton = findViewById(R.id.get_started);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The dot1 drawable marks the current page and dot2 the others. Page 0 highlights
                // the first dot, page 1 the second, and on page 2 all dots and the Next and Skip
                // texts are hidden in favour of Get Started.
                switch (position) {
                    case 0:
                        getStartedButton.setVisibility(View.GONE);
                        nextText.setVisibility(View.VISIBLE);
                        skipText.setVisibility(View.VISIBLE);
                        dot1.setVisibility(View.VISIBLE);
                        dot2.setVisibility(View.VISIBLE);
                        dot3.setVisibility(View.VISIBLE);
                        dot1.setImageResource(R.drawable.dot1);
                        dot2.setImageResource(R.drawable.dot2);
                        dot3.setImageResource(R.drawable.dot2);
                        break;
                    case 1:

                        skipText.setVisibility(View.VISIBLE);
                        nextText.setVisibility(View.VISIBLE);
                        getStartedButton.setVisibility(View.GONE);
                        dot1.setVisibility(View.VISIBLE);
                        dot2.setVisibility(View.VISIBLE);
                        dot3.setVisibility(View.VISIBLE);
                        dot1.setImageResource(R.drawable.dot2);
                        dot2.setImageResource(R.drawable.dot1);
                        dot3.setImageResource(R.drawable.dot2);

                        break;
                    case 2:
                        getStartedButton.setVisibility(View.VISIBLE);
                        nextText.setVisibility(View.GONE);
                        skipText.setVisibility(View.GONE);
                        dot1.setVisibility(View.GONE);
                        dot2.setVisibility(View.GONE);
                        dot3.setVisibility(View.GONE);
                        break;

                }
            }
        });
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScreencastOrExit();
            }
        });
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScreencastOrExit();
            }
        });
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Moves one page forward; the Next text is hidden on the last page, so this is
                    // only reached from pages 0 and 1.
                    pager.setCurrentItem(pager.getCurrentItem() + 1);

                } catch (Exception e) {
                    Log.d("TAG", "onClick: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Builds each page from the layout of the matching enum constant and keeps no views of its
     * own; the ViewPager owns adding and removing them.
     */
    public class OnBoardingPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The position is used directly as an index into the enum, which is safe because
            // getCount returns the same enum's length, giving positions 0 to 2.
            OnBoardingScreen screen = OnBoardingScreen.values()[position];
            ViewGroup v = (ViewGroup) LayoutInflater.from(MD_OnBoardingActivity.this)
                    .inflate(screen.getLayoutRes(), container, false);
            // The inflated view is both added to the container and returned as the page key, which
            // is why isViewFromObject can compare by identity.
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        @Override
        public int getCount() {
            return OnBoardingScreen.values().length;
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            return v == o;
        }
    }

    /**
     * Adding or reordering constants changes the pages shown, but onPageSelected handles only
     * positions 0, 1 and 2, so a fourth page would get no indicator update.
     */
    public enum OnBoardingScreen {
        S_INTRO1(R.layout.on_boarding_lauout1),
        S_INTRO2(R.layout.on_boarding_lauout2),
        S_INTRO3(R.layout.on_boarding_lauout3);

        private final int layoutRes;

        OnBoardingScreen(int layoutRes) {
            this.layoutRes = layoutRes;


        }

        public int getLayoutRes() {
            return layoutRes;
        }
    }

}
