/*
 * Shows three remote-control layouts for one TV brand as tabs in a pager, with an optional native
 * ad placed above them. onCreate wires the tab strip and pager to mirror each other, then either
 * requests or reuses an ad, or hides the ad area, according to static flags kept by other
 * activities. Each time the activity resumes, the current fragments are removed and a 200 ms timer
 * then installs a new adapter holding new fragment instances; pausing cancels that timer. A loaded
 * ad is kept in the static MD_Choose_tv_type.nativeAdModels, so later visits bind that stored ad
 * instead of issuing a new request.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.cybero.tv.remote.control.all.tv.controller.themes.Theme_selector_activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;

import app.remote.HaierRemoteFragment50;
import app.remote.RemoteControlFragment28;
import app.remote.RemoteFragment18;

public class MD_SUPRA_MODELS extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * A fresh adapter is assigned on every setupViewPager call; it stays null until the first
     * resume timer completes, which onResume checks before clearing.
     */
    FragmentTabAdapter pagerAdapter;
    /**
     * Created in onResume and cancelled in onPause, so a pause within 200 ms of resuming prevents
     * the pager rebuild.
     */
    private CountDownTimer resumeTimer;
    LinearLayout adsLayout;
    /**
     * Loading shimmer for the ad slot; every ad path below hides it and stops the shimmer.
     */
    private ShimmerFrameLayout adLoader;
    private void initViews() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);
        adsLayout = (LinearLayout) findViewById(R.id.ads_layout);
        // Selecting a tab moves the pager, and the page listener below selects the matching tab,
        // so the strip and pager stay in sync in both directions.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Exceptions from the pager move are swallowed, so a tab tap cannot crash the
                // activity.
                try {
                    viewPager.setCurrentItem(tab.getPosition(), true);

                } catch (Exception e) {

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // getTabAt gives null for a position without a tab; the exception that follows
                    // is caught and the tab selection is skipped.
                    tabLayout.getTabAt(i).select();
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Runs once the loader delivers an ad. It builds and shows the ad view and hides the shimmer.
     * It also saves the ad in the shared static field, so the next loadNativeAd call skips the
     * network request.
     */
    private void showNativeAd(NativeAd nativeAd) {
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        // Inflated with no parent, because it is attached to the placeholder a few lines below.
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
        populateAdView(nativeAd, adView);
        // Emptying the placeholder first keeps a single ad view in it even when this runs again.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        adLoader.setVisibility(View.GONE);
        adLoader.stopShimmer();
        MD_Choose_tv_type.nativeAdModels=nativeAd;

    }
    /**
     * Requests a new ad only when MD_Choose_tv_type.nativeAdModels is null. Otherwise the stored
     * ad is bound directly and the shared field is not reassigned.
     */
    private void loadNativeAd() {

        // Reuse the shared native ad when one has already been loaded
        if(MD_Choose_tv_type.nativeAdModels==null){
            // The ad unit id is read from a string resource, with this activity as the context.
            AdLoader.Builder builder = new AdLoader.Builder(MD_SUPRA_MODELS.this, getResources().getString(R.string.nativeRemoteId));
            builder.forNativeAd(
                    (nativeAd) -> {showNativeAd(nativeAd); });

            // Both callbacks only remove the shimmer; after a failure the placeholder stays empty
            // and the ad area is left visible.
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError args) {

                    adLoader.setVisibility(View.GONE);
                    adLoader.stopShimmer();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    adLoader.setVisibility(View.GONE);
                    adLoader.stopShimmer();
                }

            }).build().loadAd(new AdRequest.Builder().build());
        }
        else {

            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
            populateAdView(MD_Choose_tv_type.nativeAdModels, adView);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            adLoader.setVisibility(View.GONE);
            adLoader.stopShimmer();

        }

    }

    /**
     * Registers every asset view with the NativeAdView and then fills them from the ad. The
     * headline is always set. Null optional assets are hidden: INVISIBLE keeps their layout space,
     * while a missing icon uses GONE and collapses its space.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Skipped when the ad has no media content. The video controller
        // lookup below relies on the same value.
        if (nativeAd.getMediaContent() != null) {
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView)adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The ad object is bound to the view only after all asset views are registered and
        // populated.
        adView.setNativeAd(nativeAd);


        // The video controller is reached only through media content; without media content vc is
        // null and no callback is attached.
        VideoController vc = nativeAd.getMediaContent() != null
                ? nativeAd.getMediaContent().getVideoController() : null;

        if (vc != null && vc.hasVideoContent()) {


            // This callback only calls the default onVideoEnd and adds nothing further.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }





    /**
     * Every call builds a new adapter with new fragments, and the order of addFragment calls sets
     * page indices 0, 1 and 2.
     */
    private void setupViewPager(ViewPager viewPager) {

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new RemoteControlFragment28(), "SUPRA-GENERIC");
        pagerAdapter.addFragment(new HaierRemoteFragment50(), "SUPRA-1");
        pagerAdapter.addFragment(new RemoteFragment18(), "SUPRA-2");

        viewPager.setAdapter(pagerAdapter);
        // After 200 ms the tab indicator scrolls to the first tab and the pager shows page 0, so
        // each rebuild opens on the generic remote.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.setScrollPosition(0, 0, true);
                viewPager.setCurrentItem(0, true);
            }

        }, 200);
    }


    /**
     * Adapter holding two parallel lists. The fragment and the title at one index describe one
     * tab, and addFragment appends to both so they stay aligned.
     */
    public static class FragmentTabAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        /**
         * Stored so that clearFragments removes the fragments from the same manager the base class
         * attached them to.
         */
        private androidx.fragment.app.FragmentManager fragmentManager;

        public FragmentTabAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        // Removes the current fragments from the manager so the pager can be rebuilt
        public void clearFragments() {
            // Only fragments is cleared while titles keeps its entries; getCount reads fragments,
            // so the adapter reports zero pages afterwards. commit queues the removals rather than
            // applying them at once.
            androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : fragments) {
                ft.remove(f);
            }

            fragments.clear();
            ft.commit();


        }
    }



    /**
     * Click handler that delegates to onBackPressed, which itself only calls the default back
     * handling.
     */
    public void back_pressed_supra(View view) {
        onBackPressed();
    }

    /**
     * Starts the theme picker over this activity; returning triggers onResume and therefore a
     * pager rebuild.
     */
    public void go_to_theme_act_supra(View view) {
        startActivity(new Intent(MD_SUPRA_MODELS.this, Theme_selector_activity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_supra);

        // Found before initViews and the ad decision, because every ad path hides and stops this
        // view.
        adLoader = (ShimmerFrameLayout) findViewById(R.id.ad_loader);
        initViews();
        // A skipped splash ad or disabled native remote ads each hide the ad area without any
        // request; only when neither applies is loadNativeAd called.
        if (MD_SplashActivity.adsSkipped) adsLayout.setVisibility(View.GONE);
        else if (MD_Select_tv_Brands.remoteNativeEnabled){
                loadNativeAd();
            }
        else adsLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate the adapter does not exist yet, because only the
        // timer below creates it. Later resumes remove the old fragments and notify the pager of
        // the empty count before a new adapter takes over.
        if (pagerAdapter != null) {
            pagerAdapter.clearFragments();
            pagerAdapter.notifyDataSetChanged();
        }
        // Interval and length are both 200 ms, so onTick does nothing useful and onFinish performs
        // the rebuild 200 ms after resume.
        resumeTimer = new CountDownTimer(200, 200) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                setupViewPager(viewPager);
            }
        }.start();

    }

    @Override
    protected void onPause() {
        // Cancelling here prevents a pending rebuild if the activity is left before the timer
        // finishes.
        if (resumeTimer != null) {
            resumeTimer.cancel();
        }
        super.onPause();
    }
}
