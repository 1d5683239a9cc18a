/*
 * Shows four remote-control fragments as swipeable tabs, kept in step both ways: selecting a tab
 * moves the pager, and paging selects the tab. The pager is rebuilt on every resume. The old
 * fragments are removed, a 200 ms timer fills and attaches a fresh TabAdapter, and a further 200
 * ms later both are moved to the first page. When ads are enabled, a native ad goes into a
 * placeholder, reusing the one cached in a static field of MD_Choose_tv_type if present; otherwise
 * a shimmer shows until a new one loads.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.cybero.tv.remote.control.all.tv.controller.themes.Theme_selector_activity;

import base.BaseActivity;

import app.remote.HaierRemoteFragment42;
import app.remote.HaierRemoteFragment45;
import app.remote.Haier1RemoteFragment;
import app.remote.RemoteControlFragment26;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public class Medion_TV_Models extends BaseActivity implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    TabAdapter adapter;
    /**
     * Held so onPause can cancel a pending rebuild before it touches the pager.
     */
    private CountDownTimer resumeTimer;
    ImageView backButton, themeButton;

    /**
     * Shimmer placeholder shown while the native ad loads. It is hidden on load, on failure and
     * when a cached ad is reused.
     */
    private ShimmerFrameLayout adLoader;
    LinearLayout adsLayout;


    private  void initViews() {
        backButton = (ImageView)findViewById(R.id.back_btn);
        themeButton = (ImageView)findViewById(R.id.theme_btn);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager)findViewById(R.id.view_pager);
        adsLayout = (LinearLayout)findViewById(R.id.ads_layout);
        // Tab-to-page sync. Any exception from setCurrentItem is swallowed so a tab tap cannot
        // crash the screen.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    viewPager.setCurrentItem(tab.getPosition(), true);
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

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
                    // getTabAt returns null for a position with no tab; the catch absorbs the
                    // resulting NullPointerException.
                    tabLayout.getTabAt(position).select();
                } catch (Exception ignored) {


                }

            }
        });

        backButton.setOnClickListener(this);
        themeButton.setOnClickListener(this);
    }

    private void showNativeAd(NativeAd nativeAd) {
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        // Inflated without a parent because it is added to the placeholder right after being
        // filled.
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
        populateNativeAdView(nativeAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        adLoader.setVisibility(View.GONE);
        adLoader.stopShimmer();
        // Caches the loaded ad in a static field, so a later loadNativeAd reuses it instead of
        // requesting a new one.
        MD_Choose_tv_type.nativeAdModels = nativeAd;

    }

    private void loadNativeAd() {
        // With no cached ad a new request is sent and showNativeAd receives the result. With a
        // cached ad, it is shown at once and no request is made.
        if(MD_Choose_tv_type.nativeAdModels==null) {
            // The ad unit id comes from the nativeRemoteId string resource.
            AdLoader.Builder builder = new AdLoader.Builder(this, this.getResources().getString(R.string.nativeRemoteId));

            builder.forNativeAd(this::showNativeAd);
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // On failure only the shimmer is hidden. The placeholder stays empty and the
                    // cache stays null, so the next call requests again.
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
        else{
            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
            populateNativeAdView(MD_Choose_tv_type.nativeAdModels, adView);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            adLoader.setVisibility(View.GONE);
            adLoader.stopShimmer();

        }

    }

    /**
     * Binds each asset view of the ad_unified_list layout to the NativeAdView and fills it from
     * the ad. It calls setNativeAd last, after every view is set.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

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

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());
        // The headline and media views are required; if either is missing, requireNonNull throws
        // a NullPointerException. The media content is set only when the ad has one.
        MediaView mediaView = Objects.requireNonNull(adView.getMediaView());MediaContent mediaContent = nativeAd.getMediaContent();
        if (mediaContent != null) {
            mediaView.setMediaContent(mediaContent);
        }

        // Optional assets are shown only when the ad provides them.
        if (nativeAd.getBody() == null) {
            // Missing text assets use INVISIBLE, which keeps their space in the layout.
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
            // The icon uses GONE instead, so a missing icon collapses its space.
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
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

        // The rating is a Double; for example, 4.5 becomes 4.5f via floatValue for the RatingBar.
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

        // Register the populated view with the ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = mediaContent != null ? mediaContent.getVideoController() : null;

        // Video lifecycle callbacks are attached only when vc.hasVideoContent() returns true.
        if (vc != null && vc.hasVideoContent()) {

            // Attach lifecycle callbacks to the video controller.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                // The override only calls super, so nothing extra happens when a video ends.
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // A fresh adapter is built on each call; onResume has already emptied the previous one.
        adapter = new TabAdapter(getSupportFragmentManager());
        RemoteControlFragment26 remote1 = new RemoteControlFragment26();
        Haier1RemoteFragment remote2 = new Haier1RemoteFragment();
        HaierRemoteFragment42 remote3 = new HaierRemoteFragment42();
        HaierRemoteFragment45 remote4 = new HaierRemoteFragment45();



        // The order of these calls fixes page indices 0 to 3, and each title becomes its tab's
        // label.
        adapter.addFragment(remote1, "MEDION-GENERIC");
        adapter.addFragment(remote2, "MEDION-1");
        adapter.addFragment(remote3, "MEDION-2");
        adapter.addFragment(remote4, "MEDION-3");

        viewPager.setAdapter(adapter);

        // 200 ms after the adapter is attached, the tab strip and pager are both reset to the
        // first page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.setScrollPosition(0,0,true);
                viewPager.setCurrentItem(0, true);
            }
        }, 200);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Switches on the clicked view's id; any other view falls through with no action.
        switch (v.getId()){
            case R.id.back_btn:
                onBackPressed();
                break;

            case R.id.theme_btn:
                startActivity(new Intent(this, Theme_selector_activity.class));
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medion__tv__models);
        adLoader = findViewById(R.id.ad_loader);
        initViews();
        // Ads load only when the splash did not skip them and MD_Select_tv_Brands enables the
        // remote native ad; otherwise the whole ad area is hidden.
        if (!MD_SplashActivity.adsSkipped &&  MD_Select_tv_Brands.remoteNativeEnabled){
            loadNativeAd();

        }
        else {
            adsLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume the adapter is still null, so only the timer runs.
        if (adapter != null) {
            // Removes the old fragments from the FragmentManager before setupViewPager adds new
            // instances under a new adapter.
            adapter.removeAllFragments();
            adapter.notifyDataSetChanged();
        }
        // CountDownTimer(200, 200) calls onFinish after 200 ms; onTick does nothing.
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
        // Stops a pending setupViewPager once the activity has paused.
        if (resumeTimer != null) {
            resumeTimer.cancel();
        }
        super.onPause();
    }


    /**
     * Keeps fragments and titles in two parallel lists, where index i of one matches index i of
     * the other.
     */
    public static class TabAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        /**
         * Kept so removeAllFragments can begin a transaction.
         */
        private FragmentManager fragmentManager;

        public TabAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            this.fragmentManager = supportFragmentManager;
        }




        @Override
        public int getCount() {
            // The page count follows the fragment list, so it is 0 after removeAllFragments.
            return fragments.size();
        }
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        /**
         * Add fragments before the adapter is set on the pager, so the first count already
         * includes them.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
        /**
         * Removes every held fragment in a single transaction and empties the fragment list.
         */
        public void removeAllFragments() {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            fragments.clear();
            // commit schedules the transaction instead of running it at once.
            transaction.commit();
        }
    }


}
