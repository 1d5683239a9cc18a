/*
 * Shows a set of remote-control fragments in a tabbed ViewPager, with an optional native ad.
 * setupTabsAndPager wires the tabs and pager together once in onCreate. Every onResume rebuilds
 * the pages: it removes the old fragments, and after 200 ms a timer calls setupViewPager to
 * install a fresh adapter with five new fragments, then after another 200 ms the first page is
 * selected. onPause cancels that timer. The native ad loads only when ads are not skipped and
 * MD_Select_tv_Brands.remoteNativeEnabled is true, and a loaded ad is shared through the static
 * MD_Choose_tv_type.nativeAdModels so it is reused instead of reloaded.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.cybero.tv.remote.control.all.tv.controller.themes.Theme_selector_activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;

import app.remote.IrRemoteFragment13;
import app.remote.TvRemoteFragment5;
import app.remote.HaierRemoteFragment31;
import app.remote.HaierRemoteFragment34;
import app.remote.HaierRemoteFragment35;

public class MD_RCA_Models extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Shimmer placeholder shown while the native ad loads, hidden once an ad is shown or loading
     * fails; distinct from the local AdLoader variable in loadNativeAd.
     */
    private ShimmerFrameLayout adLoader;
    /**
     * Replaced with a new instance each time setupViewPager runs; null until the first rebuild,
     * which onResume checks before removing pages.
     */
    TabPagerAdapter pagerAdapter;
    /**
     * Delays the page rebuild in onResume by 200 ms and is kept so onPause can cancel it.
     */
    private CountDownTimer resumeTimer;
    LinearLayout adsLayout;

    /**
     * Must run before onCreate hides adsLayout and before setupViewPager uses tabLayout, since
     * both fields are only assigned here.
     */
    private void setupTabsAndPager() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);
        adsLayout = findViewById(R.id.ads_layout);

        // Keeps tabs and pager in step: onTabSelected sends the tab's position to the pager, and
        // the pager's onPageSelected selects the tab at its position. Exceptions are swallowed, so
        // a failed sync leaves the two out of step without any error.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tabx) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tabx) {
                try {

                    viewPager.setCurrentItem(tabx.getPosition(), true);

                } catch (Exception e) {
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabx) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                try {

                    tabLayout.getTabAt(position).select();

                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * Takes a View so a layout click can call it; it calls the superclass back handling directly.
     */
    public void back_pressed_rca(View view) {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }// goto theme activity


    /**
     * Opens Theme_selector_activity on top of this screen without finishing this one.
     */
    public void go_to_theme_act_rca(final View view) {
        Intent i = new Intent(MD_RCA_Models.this, Theme_selector_activity.class);
        startActivity(i);
    }
    /**
     * Creates a new adapter with new fragment instances on each call; the previous adapter's
     * fragments were already removed in onResume.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        pagerAdapter.addFragment(new IrRemoteFragment13(), "RCA-GENERIC");
        pagerAdapter.addFragment(new HaierRemoteFragment35(), "RCA-TV");
        pagerAdapter.addFragment(new TvRemoteFragment5(), "RCA-TV-1");
        pagerAdapter.addFragment(new HaierRemoteFragment31(), "RCA-TV-4");
        pagerAdapter.addFragment(new HaierRemoteFragment34(), "RCA-TV-5");


        viewPager.setAdapter(pagerAdapter);

        // Switch to the first tab after fragments are added
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.setScrollPosition(0, 0f, true);
                viewPager.setCurrentItem(0, true);  // Select the first page
            }
        }, 200);
    }
    /**
     * Keeps fragments and titles in two parallel lists indexed by page position; addFragment
     * appends to both, while removeAllFragments clears only the fragment list.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        /**
         * Kept so removeAllFragments can remove the fragments this adapter added.
         */
        private FragmentManager fragmentManager;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to getCount() minus 1 throws IndexOutOfBoundsException.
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

        /**
         * Removes every fragment from the manager in one transaction and empties the list, so
         * getCount returns 0; with five pages the count drops from 5 to 0. The caller then calls
         * notifyDataSetChanged, as onResume does.
         */
        public void removeAllFragments() {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);  // Remove each fragment
            }
            fragments.clear();
            transaction.commit();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rca_models);
        adLoader = findViewById(R.id.ad_loader);


        setupTabsAndPager();



        // The ad area is shown only when ads are not skipped and remoteNativeEnabled is set; in
        // both other cases adsLayout is hidden.
        if(!MD_SplashActivity.adsSkipped)
        {

            if(MD_Select_tv_Brands.remoteNativeEnabled)
            {
                loadNativeAd();
            }else {
                adsLayout.setVisibility(View.GONE);
            }
        }
        else {
            adsLayout.setVisibility(View.GONE);
        }




    }
    /**
     * Called with a freshly loaded ad: shows it in fl_adplaceholder, hides the shimmer and stores
     * the ad in MD_Choose_tv_type.nativeAdModels so later calls to loadNativeAd reuse it.
     */
    private void populateNativeAd(NativeAd nativeAd) {

        FrameLayout frameLayout =
                findViewById(R.id.fl_adplaceholder);
        NativeAdView adViewz = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
        bindNativeAdView(nativeAd, adViewz);


        // Clears any earlier ad view so only one is shown in the placeholder.
        frameLayout.removeAllViews();
        frameLayout.addView(adViewz);

        adLoader.setVisibility(View.GONE);
        adLoader.stopShimmer();

        MD_Choose_tv_type.nativeAdModels = nativeAd;


    }
    /**
     * Makes a network request only when no shared ad exists; otherwise it binds the shared ad at
     * once.
     */
    private void loadNativeAd(){

        if(MD_Choose_tv_type.nativeAdModels == null)
        {

            AdLoader.Builder builder = new AdLoader.Builder(MD_RCA_Models.this, getResources().getString(R.string.nativeRemoteId));

            builder.forNativeAd(nativeAd -> populateNativeAd(nativeAd));

            // On load failure the shimmer placeholder is hidden. onAdLoaded does the same.
            AdLoader adLoader = builder.withAdListener(new AdListener(){
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Qualified with the activity because the local variable adLoader declared
                    // here shadows the shimmer field.
                    com.cybero.tv.remote.control.all.tv.controller.MD_RCA_Models.this.adLoader.setVisibility(View.GONE);
                    com.cybero.tv.remote.control.all.tv.controller.MD_RCA_Models.this.adLoader.stopShimmer();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    com.cybero.tv.remote.control.all.tv.controller.MD_RCA_Models.this.adLoader.setVisibility(View.GONE);
                    com.cybero.tv.remote.control.all.tv.controller.MD_RCA_Models.this.adLoader.stopShimmer();
                }
            }).build();

            // Calls loadAd on the local AdLoader, not on the shimmer field of the same name.
            adLoader.loadAd(new AdRequest.Builder().build());

        }  else {

            // Same binding as populateNativeAd, but the shared ad is already stored, so it is not
            // assigned again.
            FrameLayout frameLayout =
                    findViewById(R.id.fl_adplaceholder);
            NativeAdView adViewz = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
            bindNativeAdView(MD_Choose_tv_type.nativeAdModels, adViewz);


            frameLayout.removeAllViews();
            frameLayout.addView(adViewz);

            adLoader.setVisibility(View.GONE);
            adLoader.stopShimmer();

        }


    }
    /**
     * The headline is required: requireNonNull throws if the layout lacks its view, or lacks the
     * media view when the ad has media content. An ad without media content leaves it empty.
     */
    private void bindNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Headline and media content.
        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());
        if (nativeAd.getMediaContent() != null) {
            Objects.requireNonNull(adView.getMediaView()).setMediaContent(nativeAd.getMediaContent());
        }

        // Optional assets are hidden when missing.
        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) Objects.requireNonNull(adView.getStarRatingView()))
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(adView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is registered and filled, so the view is tied to this ad
        // with its final content.
        adView.setNativeAd(nativeAd);

        // Null when the ad has no media content, in which case no video callbacks are set.
        VideoController vc = nativeAd.getMediaContent() != null
                ? nativeAd.getMediaContent().getVideoController() : null;


        if (vc != null && vc.hasVideoContent()) {
            // onVideoEnd only calls super, so these callbacks add no behaviour of their own.
            VideoController.VideoLifecycleCallbacks callbacks = new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            };
            vc.setVideoLifecycleCallbacks(callbacks);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume, when no adapter exists yet; on later resumes the old pages
        // are removed before the rebuild.
        if (pagerAdapter != null) {
            pagerAdapter.removeAllFragments();
            pagerAdapter.notifyDataSetChanged();
        }

        // One-shot 200 ms timer: onTick does nothing, and only onFinish, which rebuilds the pager,
        // has an effect.
        resumeTimer = new CountDownTimer(200, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                setupViewPager(viewPager);

            }
        }.start();
    }

    @Override
    protected void onPause() {
        // Stops a pending rebuild if the activity pauses within 200 ms of resuming; the next
        // onResume starts a new timer.
        if (resumeTimer != null) {
            resumeTimer.cancel();
        }
        super.onPause();
    }
    }
