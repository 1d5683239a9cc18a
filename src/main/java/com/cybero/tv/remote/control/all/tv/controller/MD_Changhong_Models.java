/*
 * Shows two remote-control fragments in a tab pager kept in step with a TabLayout, plus a native
 * ad slot covered by a shimmer placeholder until the ad is ready. onCreate starts the shimmer,
 * wires the views, and either hides the ad area or calls loadNativeAd. Each onResume empties the
 * current pager adapter and, after a 200 ms timer, setupViewPager builds a fresh adapter holding
 * both fragments. onPause cancels that timer if it has not yet fired. Tab selection and page
 * selection each drive the other, so either control moves both.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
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

import app.remote.HaierRemoteFragment51;
import app.remote.RemoteFragment19;

/**
 * Screen with two remote layouts in a tab pager and an optional native ad. The ad is shared with
 * other screens through the static MD_Choose_tv_type.nativeAdModels, so it is requested at most
 * once until that field is cleared.
 */
public class MD_Changhong_Models extends AppCompatActivity implements View.OnClickListener {
    /**
     * Placeholder animated while the ad loads; the shown, cached, failed and loaded ad paths each
     * hide it and stop the shimmer.
     */
    private ShimmerFrameLayout adShimmerLayout;
    /**
     * Null until the first resume timer fires, which is why onResume checks it before clearing.
     */
    TabPagerAdapter adapter;
    /**
     * Held so onPause can cancel a pending rebuild, keeping setupViewPager from running after the
     * activity is paused.
     */
    private CountDownTimer resumeTimer;
    /**
     * Whole ad area, hidden in onCreate when ads are skipped or the remote native ad flag is off.
     */
    LinearLayout adsLayout;
    ImageView backButton;
    private TabLayout tabLayout;
    ImageView themeButton;
    private ViewPager viewPager;

    /**
     * Must run after setContentView, because every lookup here reads the inflated layout.
     */
    private void initViews() {
        this.backButton = (ImageView) findViewById(R.id.back_btn);
        this.themeButton = (ImageView) findViewById(R.id.theme_btn);
        this.tabLayout = (TabLayout) findViewById(R.id.tablayout);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.adsLayout = (LinearLayout) findViewById(R.id.ads_layout);
        // Selecting a tab moves the pager, whose page listener then selects that same tab again;
        // the second select lands on the already selected tab and reaches the empty
        // onTabReselected.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any exception from the pager is swallowed, so a tab tap cannot crash the screen.
                try {
                    MD_Changhong_Models.this.viewPager.setCurrentItem(tab.getPosition(), true);
                } catch (Exception exception) {
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // getTabAt returns null for a position with no tab, and the resulting
                    // exception is caught and ignored.
                    MD_Changhong_Models.this.tabLayout.getTabAt(i).select();
                } catch (Exception exception) {
                }
            }
        });
        // Both buttons share onClick, which tells them apart by view id.
        this.backButton.setOnClickListener(this);
        this.themeButton.setOnClickListener(this);
    }

    /**
     * Callback target for a freshly loaded ad: renders it into a new view, replaces whatever the
     * placeholder held, hides the shimmer, then stores the ad statically so later loadNativeAd
     * calls reuse it instead of sending another request.
     */
    private void showNativeAd(NativeAd nativeAd) {
        ViewGroup adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
        populateAdView(nativeAd, adView);
        // Clearing first keeps at most one ad view in the placeholder.
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);
        this.adShimmerLayout.setVisibility(View.GONE);
        this.adShimmerLayout.stopShimmer();
        MD_Choose_tv_type.nativeAdModels = nativeAd;
    }

    /**
     * Requests an ad only when none is cached; otherwise it rebuilds the view from the cached one.
     * Example: the first visit sees null and sends one request; after showNativeAd has stored the
     * ad, a later visit goes straight to the rendering block below with no request.
     */
    private void loadNativeAd() {
        if (MD_Choose_tv_type.nativeAdModels == null) {
            AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nativeRemoteId));
            // Success path: the ad is rendered and cached through showNativeAd.
            builder.forNativeAd(nativeAd -> showNativeAd(nativeAd));
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Nothing is cached on failure, so the next loadNativeAd call requests again;
                    // only the shimmer is removed and the placeholder stays empty.
                    MD_Changhong_Models.this.adShimmerLayout.setVisibility(View.GONE);
                    MD_Changhong_Models.this.adShimmerLayout.stopShimmer();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // showNativeAd also hides the shimmer, so doing it here as well changes
                    // nothing when both run.
                    MD_Changhong_Models.this.adShimmerLayout.setVisibility(View.GONE);
                    MD_Changhong_Models.this.adShimmerLayout.stopShimmer();
                }
            }).build().loadAd(new AdRequest.Builder().build());
            // Returns so the cached-ad branch below does not also run on the same call.
            return;
        }
        // Same rendering steps as showNativeAd, without storing the ad, since it is already the
        // cached one.
        ViewGroup adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
        populateAdView(MD_Choose_tv_type.nativeAdModels, adView);
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);
        this.adShimmerLayout.setVisibility(View.GONE);
        this.adShimmerLayout.stopShimmer();
    }

    /**
     * Registers every asset view with the NativeAdView, then fills each from the ad. A null
     * optional asset is hidden: the icon becomes GONE and frees its space, while the others become
     * INVISIBLE and keep theirs. The headline is set with no null check.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        MediaView mediaView = adView.getMediaView();
        // Skipped if the ad carries no media content.
        if (nativeAd.getMediaContent() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called only after every asset view has been assigned and filled.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getMediaContent() != null
                ? nativeAd.getMediaContent().getVideoController() : null;
        // The callback's onVideoEnd only calls the base class, so nothing here reacts to a video
        // ending.
        if (vc != null && vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Creates a new adapter with two fragments in a fixed order, position 0 titled
     * CHANGHONG-GENERIC and position 1 CHANGHONG-1. It replaces this.adapter, so the next onResume
     * clears these fragments. The 200 ms delayed post then moves both the tab strip and the pager
     * back to position 0.
     */
    private void setupViewPager(final ViewPager viewPager) {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        this.adapter = tabPagerAdapter;
        tabPagerAdapter.addFragment(new RemoteFragment19(), "CHANGHONG-GENERIC");
        this.adapter.addFragment(new HaierRemoteFragment51(), "CHANGHONG-1");
        viewPager.setAdapter(this.adapter);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MD_Changhong_Models.this.tabLayout.setScrollPosition(0, 0.0f, true);
                viewPager.setCurrentItem(0, true);
            }
        }, 200L);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids other than these two do nothing.
        if (id == R.id.back_btn) {
            onBackPressed();
        } else if (id == R.id.theme_btn) {
            startActivity(new Intent(this, Theme_selector_activity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changhong__models);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.ad_loader);
        this.adShimmerLayout = shimmerFrameLayout;
        shimmerFrameLayout.startShimmer();
        initViews();
        // No ad request is made in this branch; only the ad container is hidden.
        if (MD_SplashActivity.adsSkipped || !MD_Select_tv_Brands.remoteNativeEnabled) {
            this.adsLayout.setVisibility(View.GONE);
        } else {
            loadNativeAd();
        }
    }

    /**
     * Each resume drops the current fragments and notifies the pager, so its count becomes 0, and
     * rebuilds after 200 ms. On the first resume the adapter is still null, so only the rebuild
     * happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TabPagerAdapter tabPagerAdapter = this.adapter;
        if (tabPagerAdapter != null) {
            tabPagerAdapter.clearFragments();
            this.adapter.notifyDataSetChanged();
        }
        // Interval and total are both 200 ms, so onFinish runs once after about 200 ms and onTick
        // does nothing.
        resumeTimer = new CountDownTimer(200, 200) {
            @Override
            public void onFinish() {
                MD_Changhong_Models.this.setupViewPager(MD_Changhong_Models.this.viewPager);
            }

            @Override
            public void onTick(long l) {
            }
        }.start();
    }

    @Override
    protected void onPause() {
        // Null only if onResume never ran; cancelling here stops a rebuild when the screen is left
        // within the 200 ms.
        if (resumeTimer != null) {
            resumeTimer.cancel();
        }
        super.onPause();
    }

    /**
     * Holds fragments and titles in two parallel lists filled only by addFragment, so index i of
     * each list belongs to the same page.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;
        /**
         * getCount reads only this list, so the pager's page count follows the fragments and not
         * the titles.
         */
        private final List<Fragment> fragments = new ArrayList();
        private final List<String> titles = new ArrayList();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
            this.fragmentManager = manager;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position at or beyond the title count makes get throw IndexOutOfBoundsException.
            return this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        /**
         * Removes every held fragment in one committed transaction, then empties the list, leaving
         * getCount() at 0.
         */
        public void clearFragments() {
            // Uses the manager passed to the constructor; commit schedules the removals to run
            // later on the main thread rather than at once.
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            for (Fragment childFragment : this.fragments) {
                transaction.remove(childFragment);
            }
            this.fragments.clear();
            transaction.commit();
        }
    }
}
