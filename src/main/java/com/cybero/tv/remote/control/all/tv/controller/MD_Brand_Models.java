/*
 * Runs a brand's model screen. onCreate wires the views, keeps tabs and pager in step through two
 * listeners, and decides whether an ad is shown. The pages come from the subclass's addPages,
 * called on a fresh adapter on every resume after a 200 ms countdown, and a second 200 ms delay
 * returns both tabs and pager to the first page. onPause cancels both delays. The native ad is
 * shared through a static field of MD_Choose_tv_type, so a screen reuses an ad loaded earlier
 * instead of requesting a new one.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.cybero.tv.remote.control.all.tv.controller.themes.Theme_selector_activity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;

/**
 * A brand's model screen, as the ten first-commit ones: its remotes as tabbed pages kept in step
 * with the pager, an optional native ad, a theme button and back, titled by the "brand_name"
 * extra. Each subclass names its pages.
 */
public abstract class MD_Brand_Models extends AppCompatActivity implements View.OnClickListener {
    /**
     * Null until the first countdown finishes; replaced on every resume.
     */
    MD_Elements_Models.TabPagerAdapter tabAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;
    ShimmerFrameLayout adLoader;
    /**
     * Recreated on each resume and kept so onPause can cancel it.
     */
    CountDownTimer pageTimer;
    /**
     * Created with the activity on the main thread, so its posted work runs where views may be
     * touched.
     */
    final Handler pageHandler = new Handler();

    /** Adds this brand's pages in tab order, the generic one first. */
    protected abstract void addPages(MD_Elements_Models.TabPagerAdapter adapter);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_models);
        adLoader = findViewById(R.id.ad_loader);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);
        ((TextView) findViewById(R.id.brand_title)).setText(getIntent().getStringExtra("brand_name"));
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.theme_btn).setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager listener below then selects this same tab again. Since it is already
                // selected, that only fires onTabReselected, which does nothing, so the two
                // listeners never loop.
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                // getTabAt gives null for a position with no tab, for example when there are more
                // pages than tabs.
                if (tab != null) tab.select();
            }
        });
        // The ad is shown only when both flags allow it; otherwise the whole ad area is removed
        // from the layout.
        if (!MD_SplashActivity.adsSkipped && MD_Select_tv_Brands.remoteNativeEnabled) {
            loadNativeAd();
        } else {
            ((LinearLayout) findViewById(R.id.ads_layout)).setVisibility(View.GONE);
        }
    }

    /** Every resume rebuilds the pages (a theme chosen meanwhile shows on the keys). */
    @Override
    protected void onResume() {
        super.onResume();
        // There is no adapter before the first build. After that, the old adapter's fragments go
        // through detachFragments and the pager is refreshed before a new adapter replaces it.
        if (tabAdapter != null) {
            tabAdapter.detachFragments();
            tabAdapter.notifyDataSetChanged();
        }
        // One 200 ms countdown with a tick interval equal to its length; only onFinish matters,
        // and it builds the pages 200 ms after resume.
        pageTimer = new CountDownTimer(200, 200) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                setupViewPager();
            }
        }.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping both delays keeps the page build and the scroll from running on a paused
        // screen, and the next resume starts them again.
        if (pageTimer != null) pageTimer.cancel();
        // null removes every runnable pending on this handler.
        pageHandler.removeCallbacksAndMessages(null);
    }

    private void setupViewPager() {
        // A new adapter each time, so addPages always starts from an empty list and pages are
        // never added twice.
        tabAdapter = new MD_Elements_Models.TabPagerAdapter(getSupportFragmentManager());
        addPages(tabAdapter);
        viewPager.setAdapter(tabAdapter);
        pageHandler.postDelayed(() -> {
            // Runs 200 ms after the adapter is set and moves the tab strip and the pager back to
            // the first, generic page.
            tabLayout.setScrollPosition(0, 0f, true);
            viewPager.setCurrentItem(0, true);
        }, 200);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            onBackPressed();
        } else if (v.getId() == R.id.theme_btn) {
            startActivity(new Intent(this, Theme_selector_activity.class));
        }
    }

    /** Shows the ad cached by an earlier screen, else requests one; the shimmer goes either way. */
    private void loadNativeAd() {
        // Uses the ad cached in the static field, so one ad can appear on several screens without
        // a new request.
        if (MD_Choose_tv_type.nativeAdModels != null) {
            showNativeAd(MD_Choose_tv_type.nativeAdModels);
            return;
        }
        // On success the forNativeAd callback shows and caches the ad, while the listener only
        // clears the shimmer, whether the load succeeds or fails.
        new AdLoader.Builder(this, getString(R.string.nativeRemoteId))
                .forNativeAd(this::showNativeAd)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        hideShimmer();
                    }

                    @Override
                    public void onAdLoaded() {
                        hideShimmer();
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }

    private void showNativeAd(NativeAd ad) {
        // Inflated without a parent; it is attached to the placeholder at the end.
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.getMediaView().setMediaContent(ad.getMediaContent());
        adView.setHeadlineView(bind(adView, R.id.ad_headline, ad.getHeadline()));
        adView.setBodyView(bind(adView, R.id.ad_body, ad.getBody()));
        adView.setCallToActionView(bind(adView, R.id.ad_call_to_action, ad.getCallToAction()));
        adView.setPriceView(bind(adView, R.id.ad_price, ad.getPrice()));
        adView.setStoreView(bind(adView, R.id.ad_store, ad.getStore()));
        adView.setAdvertiserView(bind(adView, R.id.ad_advertiser, ad.getAdvertiser()));
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        // A missing icon gives up its space (GONE), while a missing rating below only hides the
        // stars (INVISIBLE) and keeps the layout.
        icon.setVisibility(ad.getIcon() == null ? View.GONE : View.VISIBLE);
        if (ad.getIcon() != null) icon.setImageDrawable(ad.getIcon().getDrawable());
        adView.setIconView(icon);
        RatingBar stars = adView.findViewById(R.id.ad_stars);
        stars.setVisibility(ad.getStarRating() == null ? View.INVISIBLE : View.VISIBLE);
        if (ad.getStarRating() != null) stars.setRating(ad.getStarRating().floatValue());
        adView.setStarRatingView(stars);
        adView.setNativeAd(ad);
        FrameLayout placeholder = findViewById(R.id.fl_adplaceholder);
        // Clears any earlier ad view, so repeated calls leave one ad instead of a stack.
        placeholder.removeAllViews();
        placeholder.addView(adView);
        hideShimmer();
        // Caching here sends the next screen's loadNativeAd down its cached branch.
        MD_Choose_tv_type.nativeAdModels = ad;
    }

    /** A text asset: shown, or kept in place but invisible when the ad lacks it. */
    private static TextView bind(View adView, int id, String text) {
        TextView view = adView.findViewById(id);
        view.setText(text);
        view.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    /**
     * Both the listener and showNativeAd call this, so it can run twice for one successful load.
     */
    private void hideShimmer() {
        adLoader.setVisibility(View.GONE);
        adLoader.stopShimmer();
    }
}
