/*
 * Shows a screen of two remote-control fragments in a swipeable pager with a matching tab strip,
 * and an optional native ad above them. onCreate binds the views, links tabs and pages so each
 * follows the other, and then either hides the ad area or loads an ad, reusing one cached in a
 * static field of MD_Choose_tv_type when there is one. Each onResume removes the current pager
 * fragments. A 200 ms timer then builds a fresh adapter with new fragment instances, and 200 ms
 * after that the pager returns to the first page. onPause cancels the timer so a pending rebuild
 * does not run while the screen is paused.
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
import java.util.Objects;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

import app.remote.HaierRemoteFragment28;
import app.remote.HaierRemoteFragment33;

/**
 * The activity is its own click listener, and onClick routes the back and theme buttons by view
 * id.
 */
public class MD_Funai_Models extends AppCompatActivity implements View.OnClickListener {

    ImageView backButton, themeButton;

    /**
     * Null until the first timer run in onResume calls setupViewPager, and replaced by a new
     * adapter on every resume after that.
     */
    FunaiModelsPagerAdapter pagerAdapter;
    /**
     * Holds the timer started in onResume so that onPause can cancel a rebuild that has not fired
     * yet.
     */
    private CountDownTimer resumeTimer;

    /**
     * Shimmer placeholder shown while the ad loads; every ad path here ends by hiding it and
     * stopping the shimmer.
     */
    private ShimmerFrameLayout adLoader;
    /**
     * Container for the whole ad area, hidden when ads are off.
     */
    LinearLayout adsLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;


    /**
     * Pager adapter backed by two parallel lists: the fragment and title added together by
     * addFragment share an index, so getItem(i) and getPageTitle(i) describe the same page.
     */
    public static class FunaiModelsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Kept so clearFragments can open its own transaction on the same manager the adapter was
         * built with.
         */
        private FragmentManager fragmentManager;

        private final List<String> titles = new ArrayList();
        private final List<Fragment> fragments = new ArrayList();

        public FunaiModelsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
        }

        @Override
        public int getCount() {
            // The page count follows the fragment list only, so after clearFragments the pager
            // reports zero pages.
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }

        @Override
        public Fragment getItem(int i) {
            return this.fragments.get(i);
        }

        public void addFragment(Fragment fragment, String str) {
            // Both lists grow together, which keeps the title at each index matched to its
            // fragment.
            this.fragments.add(fragment);
            this.titles.add(str);
        }

        // Removes the held fragments from the fragment manager and forgets them
        public void clearFragments() {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            for (Fragment fragment : this.fragments) {
                transaction.remove(fragment);
            }
            this.fragments.clear();
            // commit schedules the removals on the manager instead of running them at once; the
            // local list is already empty by then.
            transaction.commit();
        }
    }

    /**
     * Must run after setContentView, because every lookup here reads the inflated layout; a
     * missing id leaves a null field, and the listener calls below then throw.
     */
    private void initViews() {
        this.backButton = (ImageView) findViewById(R.id.back_btn);
        this.themeButton = (ImageView) findViewById(R.id.theme_btn);
        this.tabLayout = (TabLayout) findViewById(R.id.tablayout);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.adsLayout = (LinearLayout) findViewById(R.id.ads_layout);

        // Tab to page: selecting a tab moves the pager to the same index with a smooth scroll.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any exception from the pager is caught and ignored, so a tab tap never ends in a
                // crash.
                try {
                    MD_Funai_Models.this.viewPager.setCurrentItem(tab.getPosition(), true);
                } catch (Exception unused) {
                }
            }
        });
        // Page to tab: a swipe selects the tab at the new index, which keeps the strip in step
        // with the pager.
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
                    // getTabAt returns null for an index that has no tab, and the resulting
                    // NullPointerException is caught and ignored.
                    MD_Funai_Models.this.tabLayout.getTabAt(i).select();
                } catch (Exception unused) {
                }
            }
        });
        this.backButton.setOnClickListener(this);
        this.themeButton.setOnClickListener(this);
    }

    /**
     * The loaded ad is cached in the static MD_Choose_tv_type.nativeAdModels, which other
     * screens share. A request is made only while that field is null. Otherwise the cached ad is
     * shown at once.
     */
    private void loadNativeAd() {
        if (MD_Choose_tv_type.nativeAdModels == null) {
            // Empty cache: request a new ad with the unit id from resources. The loaded ad arrives
            // in showNativeAd, which also fills the cache.
            AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nativeRemoteId));
            builder.forNativeAd(this::showNativeAd);
            // Both outcomes hide the shimmer, so the placeholder stops whether the request
            // succeeds or fails.
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadError) {
                    MD_Funai_Models.this.adLoader.setVisibility(View.GONE);
                    MD_Funai_Models.this.adLoader.stopShimmer();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    MD_Funai_Models.this.adLoader.setVisibility(View.GONE);
                    MD_Funai_Models.this.adLoader.stopShimmer();
                }
            }).build().loadAd(new AdRequest.Builder().build());
            // The request completes later through its callbacks, so nothing more happens here.
            return;
        }
        // Cache hit: the shared ad is bound into a freshly inflated ad view at once, with no
        // network request.
        ViewGroup group = (FrameLayout) this.findViewById(R.id.fl_adplaceholder);
        NativeAdView view = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
        bindAdViews(MD_Choose_tv_type.nativeAdModels, view);
        // Clearing first leaves the placeholder holding just this one ad view, even if it was
        // filled before.
        group.removeAllViews();
        group.addView(view);
        this.adLoader.setVisibility(View.GONE);
        this.adLoader.stopShimmer();
    }

    /**
     * Callback for a newly loaded ad. It inflates the ad layout, binds the ad, swaps the view into
     * the placeholder, hides the shimmer and then stores the ad for reuse.
     */
    private void showNativeAd(NativeAd nativeAd) {
        ViewGroup group = (FrameLayout) this.findViewById(R.id.fl_adplaceholder);
        NativeAdView view = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
        bindAdViews(nativeAd, view);
        group.removeAllViews();
        group.addView(view);
        this.adLoader.setVisibility(View.GONE);
        this.adLoader.stopShimmer();
        // Stored after binding, so later loadNativeAd calls here, or on other screens that check
        // this field, reuse this ad instead of requesting another.
        MD_Choose_tv_type.nativeAdModels = nativeAd;
    }

    /**
     * Registers each asset view with the ad view, then fills it. Headline and media views are
     * required: requireNonNull throws NullPointerException if the layout lacks them. Null media
     * content is skipped, and optional assets that are null are hidden.
     */
    private void bindAdViews(NativeAd nativeAd, NativeAdView view) {
        view.setMediaView((MediaView) view.findViewById(R.id.ad_media));
        view.setHeadlineView(view.findViewById(R.id.ad_headline));
        view.setBodyView(view.findViewById(R.id.ad_body));
        view.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        view.setIconView(view.findViewById(R.id.ad_app_icon));
        view.setPriceView(view.findViewById(R.id.ad_price));
        view.setStarRatingView(view.findViewById(R.id.ad_stars));
        view.setStoreView(view.findViewById(R.id.ad_store));
        view.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
        Objects.requireNonNull(view.getHeadlineView());
        ((TextView) view.getHeadlineView()).setText(nativeAd.getHeadline());
        MediaView mediaView = view.getMediaView();
        Objects.requireNonNull(mediaView);
        // Media content may be null. It is read once and reused below for the video check.
        MediaContent mediaContent = nativeAd.getMediaContent();
        if (mediaContent != null) {
            mediaView.setMediaContent(mediaContent);
        }
        // Missing optional assets use INVISIBLE, which keeps their space in the layout. Only
        // the icon below uses GONE and collapses.
        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(view.getBodyView());
            view.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(view.getBodyView());
            view.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) view.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(view.getCallToActionView());
            view.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(view.getCallToActionView());
            view.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) view.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(view.getIconView());
            view.getIconView().setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(view.getIconView());
            ((ImageView) view.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            view.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            Objects.requireNonNull(view.getPriceView());
            view.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(view.getPriceView());
            view.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) view.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            Objects.requireNonNull(view.getStoreView());
            view.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(view.getStoreView());
            view.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) view.getStoreView()).setText(nativeAd.getStore());
        }
        // The star rating is a Double; floatValue narrows it for the RatingBar, so 4.5 becomes
        // 4.5f.
        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(view.getStarRatingView());
            view.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(view.getStarRatingView());
            ((RatingBar) view.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            view.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(view.getAdvertiserView());
            view.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(view.getAdvertiserView());
            ((TextView) view.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            view.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // setNativeAd runs after every asset view is registered and filled, so the ad is attached
        // to a fully populated view.
        view.setNativeAd(nativeAd);
        // Without media content there is no controller, and the video block is skipped.
        VideoController vc = mediaContent != null ? mediaContent.getVideoController() : null;
        if (vc != null && vc.hasVideoContent()) {
            // The callback only defers to the default onVideoEnd, so the end of a video triggers
            // no extra action here.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Each call builds a new adapter with two new fragment instances, so nothing from an earlier
     * run is reused. The string given with each fragment is the tab title at that position.
     */
    private void setupViewPager(final ViewPager viewPager) {
        this.pagerAdapter = new FunaiModelsPagerAdapter(getSupportFragmentManager());
        this.pagerAdapter.addFragment(new HaierRemoteFragment33(), "FUNAI-GENERIC");
        this.pagerAdapter.addFragment(new HaierRemoteFragment28(), "FUNAI-1");
        viewPager.setAdapter(this.pagerAdapter);
        // After 200 ms the tab strip and pager jump back to position 0, so every rebuild opens on
        // the first page. The timer callback that calls this runs on the main thread, so this
        // Handler posts to the main looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MD_Funai_Models.this.tabLayout.setScrollPosition(0, 0.0f, true);
                viewPager.setCurrentItem(0, true);
            }
        }, 200L);
    }


    @Override
    public void onBackPressed() {
        // Defers entirely to the default back handling; the back button in onClick routes here as
        // well.
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The back button goes to onBackPressed, the theme button opens Theme_selector_activity,
        // and any other id is ignored.
        int id = view.getId();
        if (id != R.id.back_btn) {
            if (id == R.id.theme_btn) {
                startActivity(new Intent(this, Theme_selector_activity.class));
                return;
            }
            return;
        }
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_funai__models);
        // Looked up before any ad code runs, because both ad paths hide and stop this view.
        this.adLoader = findViewById(R.id.ad_loader);
        initViews();
        // Ads are skipped when either static flag on the other activities says so; otherwise the
        // cached or newly requested ad is shown.
        if (MD_SplashActivity.adsSkipped || !MD_Select_tv_Brands.remoteNativeEnabled) {
            this.adsLayout.setVisibility(View.GONE);
        } else {
            loadNativeAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a later resume the old pages are removed first, so the pager stays empty until the
        // timer rebuilds it. On the first resume the adapter is still null and this step is
        // skipped.
        FunaiModelsPagerAdapter fragmentPagerAdapter = this.pagerAdapter;
        if (fragmentPagerAdapter != null) {
            fragmentPagerAdapter.clearFragments();
            this.pagerAdapter.notifyDataSetChanged();
        }
        // One-shot 200 ms timer: the interval equals the duration, onTick does nothing, and
        // onFinish does the rebuild. For example, a resume at t=0 gives a new adapter at about 200
        // ms and the first page selected at about 400 ms.
        resumeTimer = new CountDownTimer(200L, 200L) {
            @Override
            public void onTick(long j) {
            }

            @Override
            public void onFinish() {
                MD_Funai_Models.this.setupViewPager(MD_Funai_Models.this.viewPager);
            }
        }.start();
    }

    @Override
    protected void onPause() {
        // The field is null before the first resume. Cancelling stops a rebuild that is still
        // pending.
        if (resumeTimer != null) {
            resumeTimer.cancel();
        }
        super.onPause();
    }
}
