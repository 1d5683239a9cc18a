package com.cybero.tv.remote.control.all.tv.controller.Utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.tv.remote.control.all.tv.controller.MD_SplashActivity;
import com.cybero.tv.remote.control.all.tv.controller.R;

import s7.c_2;
import s7.f_2;
import s7.m_2;

public class BannerAdLoader {
    private final Activity activity;
    private s7.i_2 bannerAdView;


    public BannerAdLoader(Activity activity) {
        this.activity = activity;
    }


    /**
     * Width in dp is pixels divided by density, truncated. For example, 1080 px at density 2.75
     * gives 392.
     */
    private s7.g_2 getAdSize() {

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return s7.g_2.a(activity, adWidth);
    }

    public void loadBanner(LinearLayout bannerAdLayout,TextView bannerAdTextView) {
        // With ads skipped, the slot is hidden and no ad view is created.
        if (MD_SplashActivity.adsSkipped){
            bannerAdLayout.setVisibility(View.GONE);
            return;
        }
        bannerAdView = new s7.i_2(activity);
        bannerAdView.setAdUnitId(activity.getString(R.string.banner));
        s7.g_2 adSize = getAdSize();
        bannerAdView.setAdSize(adSize);
        f_2 request = new f_2.a_2().c();
        bannerAdView.b(request);
        bannerAdView.setAdListener(new c_2() {
            @Override
            public void j(m_2 adError) {
                bannerAdTextView.setText("");
                bannerAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void m() {
                // The ad view joins the layout only after a successful load. On failure the whole
                // layout is hidden and its text cleared.
                bannerAdLayout.removeAllViews();
                bannerAdLayout.addView(bannerAdView);
            }
        });
    }

}
