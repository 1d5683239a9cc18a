/*
 * Shows three remote-control fragments as swipeable tabs, with an optional native ad above them.
 * onCreate inflates the layout and links the tab strip and pager so each follows the other. It
 * then either loads a native ad or reuses one cached in the static
 * MD_Choose_tv_type.nativeAdModels, or hides the ad area when the static flags turn ads off. Each
 * onResume clears the old fragments and, after a 200 ms CountDownTimer, builds a fresh adapter;
 * onPause cancels that timer so the pager is not rebuilt after the screen is left.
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

import app.remote.HaierRemoteFragment54;
import app.remote.IrRemoteFragment2;
import app.remote.RemoteControlFragment31;

public class MD_SYLVANIA_MODELS extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Stays null until the first resume timer finishes, so onResume has to check it before
     * clearing fragments.
     */
    TabPagerAdapter adapter;
    /**
     * Holds the pending 200 ms setup so onPause can cancel it.
     */
    private CountDownTimer resumeTimer;
    /**
     * Loading placeholder; it is hidden and stopped whether the ad loads, fails or comes from the
     * cache.
     */
    private ShimmerFrameLayout shimmerLayout;

    /**
     * Assigned in setupTabs, which onCreate calls before reading it to hide the ad area.
     */
    LinearLayout adsLayout;

    /**
     * Must run after setContentView because every view here is looked up by id from that layout.
     */
    private void setupTabs() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);
        adsLayout = findViewById(R.id.ads_layout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager with a smooth scroll; any exception thrown here
                // is swallowed.
                try {
                    viewPager.setCurrentItem(tab.getPosition(), true);
                } catch (Exception ex){}
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        // When the user swipes, the pager reports the new page and its tab gets selected.
        // Selecting a tab that is already selected goes to onTabReselected, which does nothing, so
        // the two listeners do not loop.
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
                    // getTabAt returns null for a position with no tab, and the exception that
                    // follows is caught.
                    tabLayout.getTabAt(position).select();
                } catch (Exception ex){}
            }
        });
    }



    /**
     * Path for a freshly loaded ad: inflate the ad layout, fill it, swap it into the placeholder,
     * stop the shimmer. It then stores the ad in the static field so later instances of this
     * screen reuse it instead of loading again.
     */
    private void showNativeAd(NativeAd nativeAd) {
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        NativeAdView adView = (NativeAdView) getLayoutInflater()
                .inflate(R.layout.ad_unified_list, null);
        populateAdView(nativeAd,  adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        shimmerLayout.setVisibility(View.GONE);
        shimmerLayout.stopShimmer();
        MD_Choose_tv_type.nativeAdModels = nativeAd;
    }

    private void loadNativeAd() {
        // Only loads when no ad is cached; otherwise the else branch shows the cached one.
        if (MD_Choose_tv_type.nativeAdModels == null) {
            AdLoader.Builder builder = new AdLoader.Builder(MD_SYLVANIA_MODELS.this, getResources().getString(R.string.nativeRemoteId));
            // The native-ad callback does the display work; the listener below only clears the
            // shimmer in both outcomes.
            builder.forNativeAd(nativeAd -> showNativeAd(nativeAd));
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // On failure the placeholder stays empty and only the loading animation is
                    // removed.
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            NativeAdView adView = (NativeAdView) getLayoutInflater()
                    .inflate(R.layout.ad_unified_list, null);
            populateAdView(MD_Choose_tv_type.nativeAdModels, adView);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.stopShimmer();
        }
    }


    /**
     * Every asset view is bound before setNativeAd at the end. requireNonNull throws if
     * ad_unified_list lacks any of these ids. Null media content is skipped, while missing
     * optional assets hide their view.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        // The headline is always shown, so it has no hide branch like the optional assets.
        View view = adView.getHeadlineView();
        Objects.requireNonNull(view);
        ((TextView) view).setText(nativeAd.getHeadline());
        View view2 = adView.getMediaView();
        Objects.requireNonNull(view2);
        MediaView mediaView = (MediaView) view2;
        MediaContent mediaContent = nativeAd.getMediaContent();
        if (mediaContent != null) {
            mediaView.setMediaContent(mediaContent);
        }

        // Text assets that are absent become INVISIBLE, which keeps their space, while a missing
        // icon becomes GONE and frees its space.
        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView());
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView());
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView());
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView());
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView());
            adView.getIconView().setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getIconView());
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            Objects.requireNonNull(adView.getPriceView());
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getPriceView());
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            Objects.requireNonNull(adView.getStoreView());
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getStoreView());
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView());
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getStarRatingView());
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(adView.getAdvertiserView());
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getAdvertiserView());
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
        // A video controller is looked for only when media content exists; the end callback just
        // defers to the default behaviour.
        VideoController vc = mediaContent != null ? mediaContent.getVideoController() : null;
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
     * Builds a new adapter with new fragment instances on every call, which is why onResume clears
     * the old ones first. Tab order is fixed: generic at index 0, then the two numbered variants.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new IrRemoteFragment2(), "SYLVANIA-GENERIC");
        adapter.addFragment(new HaierRemoteFragment54(), "SYLVANIA-1");
        adapter.addFragment(new RemoteControlFragment31(), "SYLVANIA-2");
        viewPager.setAdapter(adapter);

        // After 200 ms the strip and pager are both put back on index 0, so each resume starts on
        // the generic remote. A Handler made with no arguments posts to the current thread's
        // looper; here that is the main thread, because the call comes from the timer's onFinish.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.setScrollPosition(0, 0, true);
                viewPager.setCurrentItem(0, true);
            }
        },200);
    }



    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both so index i of
     * one matches index i of the other.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        /**
         * The manager is kept so removeAllFragments can open its own transaction.
         */
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        private FragmentManager fragmentManager;

        /**
         * Removes every held fragment from the manager in a single transaction and empties the
         * fragment list, so getCount then returns 0.
         */
        public void removeAllFragments() {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            fragments.clear();
            transaction.commit();
        }
    }

    /**
     * Takes a View so it can act as a click handler, and hands off to the normal back handling.
     */
    public void back_pressed_sylvania(View view) {

        onBackPressed();

    }

    /**
     * Opens the theme selector on top of this screen; this activity stays on the back stack.
     */
    public void go_to_theme_act_sylvania(View view) {

        Intent intent = new Intent(this, Theme_selector_activity.class);
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sylvania);
        shimmerLayout = findViewById(R.id.ad_loader);
        setupTabs();



        // The ad loads only when the splash flag says ads were not skipped and remote native ads
        // are enabled. In every other case the whole ad area is hidden.
        if (!MD_SplashActivity.adsSkipped && MD_Select_tv_Brands.remoteNativeEnabled){
            loadNativeAd();
        }else {
            adsLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // remove the old fragment instances
        if (adapter != null) {
            // Skipped on the first resume, when no adapter exists yet. Later resumes detach the
            // previous fragments before a new adapter replaces them.
            adapter.removeAllFragments();
            adapter.notifyDataSetChanged();
        }


        // The total time and the tick interval are both 200 ms, so onTick does no work and
        // onFinish runs once, about 200 ms after resume.
        resumeTimer = new CountDownTimer((200), (200)) {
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
        // Cancelling here stops setupViewPager from running once the activity is no longer in the
        // foreground.
        if (resumeTimer != null) {
            resumeTimer.cancel();
        }
        super.onPause();
    }


}
