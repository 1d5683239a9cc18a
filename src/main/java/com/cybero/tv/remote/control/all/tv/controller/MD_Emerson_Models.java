/*
 * Presents four remote-control fragments in a tabbed ViewPager, plus an optional native ad area.
 * onCreate looks up the views, links tab and page selection in both directions, and then loads an
 * ad, reuses the held one, or hides the ad area based on two static flags from other screens. On
 * every resume the old adapter's fragments are removed and a 200 ms timer later installs a new
 * adapter and returns to page 0; onPause cancels that timer. Ads are shared with other screens
 * through the static MD_Choose_tv_type.nativeAdModels, which showNativeAd writes and loadNativeAd
 * reads.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.cybero.tv.remote.control.all.tv.controller.themes.Theme_selector_activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.remote.HaierRemoteFragment19;
import app.remote.RemoteControlFragment13;
import app.remote.RemoteFragment8;
import app.remote.RemoteFragment9;

public class MD_Emerson_Models extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set anew on each setupViewPager; stays null until the first resume timer finishes, so
     * onResume skips the detach step the first time.
     */
    TabPagerAdapter tabAdapter;
    /**
     * The pending 200 ms pager-setup timer from the latest onResume, held so onPause can cancel
     * it.
     */
    private CountDownTimer resumeTimer;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ImageView backButton,themeButton;
    /**
     * Shimmer placeholder for the ad; hidden and stopped once an ad shows or a load fails.
     */
    private ShimmerFrameLayout adLoader;
    /**
     * Outer ad container, made GONE when ads were skipped or remote native ads are disabled.
     */
    LinearLayout adsLayout;

    /**
     * Runs before the ad checks in onCreate, which read adsLayout assigned here.
     */
    private void initViews() {
        backButton=findViewById(R.id.back_btn);
        themeButton=findViewById(R.id.theme_btn);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);

        adsLayout=findViewById(R.id.ads_layout);
        // The tab bar is not attached to the adapter in this code; this listener and the page
        // listener below mirror each other's selection by index.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // Exceptions from the page switch are caught and dropped, so a tab tap cannot
                    // end the activity.
                    viewPager.setCurrentItem(tab.getPosition(), true);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // getTabAt gives null for an index with no tab; the resulting
                    // NullPointerException is caught and the tab bar stays as it was.
                    tabLayout.getTabAt(position).select();
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // One onClick serves both buttons, dispatching on the view id.
        backButton.setOnClickListener(this);
        themeButton.setOnClickListener(this);
    }
    /**
     * Handles a freshly loaded ad: inflates and fills the ad view, swaps it into the placeholder
     * in place of any earlier child, hides the shimmer and stores the ad for reuse by later
     * loadNativeAd calls on any screen reading that field.
     */
    private void showNativeAd(NativeAd nativeAd){
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        // Inflated without a parent, so the root's XML layout attributes are dropped and the
        // frame's defaults apply on addView.
        NativeAdView nativeADV = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
        populateAdView(nativeAd, nativeADV);
        frameLayout.removeAllViews();
        frameLayout.addView(nativeADV);
        adLoader.setVisibility(View.GONE);
        adLoader.stopShimmer();

        MD_Choose_tv_type.nativeAdModels=nativeAd;
    }
    /**
     * A new request is made only when MD_Choose_tv_type.nativeAdModels is null. A held ad is
     * displayed directly, with no load. Both branches end with the shimmer hidden.
     */
    private void loadNativeAd(){

        if (MD_Choose_tv_type.nativeAdModels == null) {

            // The ad unit id is taken from the nativeRemoteId string resource.
            AdLoader.Builder builder = new AdLoader.Builder(MD_Emerson_Models.this, getResources().getString(R.string.nativeRemoteId));
            // Each delivered ad goes to showNativeAd, which also caches it in the static field.
            builder.forNativeAd(nativeAd -> showNativeAd(nativeAd));

            // The local AdLoader shadows the shimmer field named adLoader, so the listener must
            // qualify the field with MD_Emerson_Models.this.
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // A failed load hides only the shimmer; adsLayout remains visible around an
                    // empty placeholder.
                    MD_Emerson_Models.this.adLoader.setVisibility(View.GONE);
                    MD_Emerson_Models.this.adLoader.stopShimmer();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    MD_Emerson_Models.this.adLoader.setVisibility(View.GONE);
                    MD_Emerson_Models.this.adLoader.stopShimmer();
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        else {
            // Repeats the display steps of showNativeAd for the held ad, skipping the store since
            // it is already held.
            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            NativeAdView nativeADV = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
            populateAdView(MD_Choose_tv_type.nativeAdModels, nativeADV);
            frameLayout.removeAllViews();
            frameLayout.addView(nativeADV);
            adLoader.setVisibility(View.GONE);
            adLoader.stopShimmer();
        }
    }
    /**
     * First registers each asset view on the NativeAdView, then fills them from the ad, then binds
     * the ad; any Objects.requireNonNull throws NullPointerException if the ad_unified_list layout
     * is missing that id.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is guaranteed to be in every NativeAd; mediaContent is not.
        ((TextView) (Objects.requireNonNull(adView.getHeadlineView())))
                .setText(nativeAd.getHeadline());
        // The media view receives content only if the ad carries some; otherwise it keeps its
        // inflated state.
        if (nativeAd.getMediaContent() != null) {
            Objects.requireNonNull(adView.getMediaView())
                    .setMediaContent(nativeAd.getMediaContent());
        }

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            (Objects.requireNonNull(adView.getBodyView())).setVisibility(View.INVISIBLE);
        } else {
            (Objects.requireNonNull(adView.getBodyView())).setVisibility(View.VISIBLE);
            ((TextView) (Objects.requireNonNull(adView.getBodyView())))
                    .setText(nativeAd.getBody());
        }

        // Absent optional assets become INVISIBLE and keep their layout space; only the icon uses
        // GONE and collapses.
        if (nativeAd.getCallToAction() == null) {
            (Objects.requireNonNull(adView.getCallToActionView())).setVisibility(View.INVISIBLE);
        } else {
            (Objects.requireNonNull(adView.getCallToActionView())).setVisibility(View.VISIBLE);
            ((Button) (Objects.requireNonNull(adView.getCallToActionView())))
                    .setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            (Objects.requireNonNull(adView.getIconView())).setVisibility(View.GONE);
        } else {
            ((ImageView) (Objects.requireNonNull(adView.getIconView())))
                    .setImageDrawable(Objects.requireNonNull(nativeAd.getIcon()).getDrawable());
            (Objects.requireNonNull(adView.getIconView())).setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            (Objects.requireNonNull(adView.getPriceView())).setVisibility(View.INVISIBLE);
        } else {
            (Objects.requireNonNull(adView.getPriceView())).setVisibility(View.VISIBLE);
            ((TextView) (Objects.requireNonNull(adView.getPriceView())))
                    .setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            (Objects.requireNonNull(adView.getStoreView())).setVisibility(View.INVISIBLE);
        } else {
            (Objects.requireNonNull(adView.getStoreView())).setVisibility(View.VISIBLE);
            ((TextView) (Objects.requireNonNull(adView.getStoreView())))
                    .setText(nativeAd.getStore());
        }

        // The Double rating is narrowed to a float for RatingBar, e.g. 3.0 becomes 3.0f.
        if (nativeAd.getStarRating() == null) {
            (Objects.requireNonNull(adView.getStarRatingView())).setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) (Objects.requireNonNull(adView.getStarRatingView())))
                    .setRating(nativeAd.getStarRating().floatValue());
            (Objects.requireNonNull(adView.getStarRatingView())).setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            (Objects.requireNonNull(adView.getAdvertiserView())).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) (Objects.requireNonNull(adView.getAdvertiserView())))
                    .setText(nativeAd.getAdvertiser());
            (Objects.requireNonNull(adView.getAdvertiserView())).setVisibility(View.VISIBLE);
        }

        // Binding happens after all asset views are registered and filled, so the ad sees the
        // finished view set.
        adView.setNativeAd(nativeAd);

        // vc is null both when there is no media content and when media content has no controller;
        // the check below also requires actual video.
        VideoController vc = nativeAd.getMediaContent() != null
                ? nativeAd.getMediaContent().getVideoController() : null;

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
     * Builds a fresh adapter and fresh fragment instances on each call; the addFragment order
     * fixes page order, here pages 0 to 3 with titles in the same order.
     */
    private void setupViewPager(final ViewPager viewPager) {
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(new RemoteFragment9(), "EMRSON GENERIC");
        tabAdapter.addFragment(new HaierRemoteFragment19(), "EMRSON -1");
        tabAdapter.addFragment(new RemoteControlFragment13(), "EMRSON -2");
        tabAdapter.addFragment(new RemoteFragment8(), "EMRSON -3");
        viewPager.setAdapter(tabAdapter);
        // The Handler binds to the calling thread's looper, the main thread since the timer was
        // made in onResume; after 200 ms both the tab indicator and the pager are reset to index
        // 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.setScrollPosition(0, 0f, true);
                viewPager.setCurrentItem(0, true);
            }
        }, 200);
    }

    @Override
    public void onBackPressed() {
        // Also triggered by back_btn through onClick; behaves as the default back action.
        super.onBackPressed();
    }



    @Override
    public void onClick(View v) {

        // Only back_btn and theme_btn are matched; any other id falls through and nothing happens.
        switch(v.getId())
        {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.theme_btn:
                // Starts the theme picker without finishing this activity, so coming back runs
                // onResume and rebuilds the pager.
                startActivity(new Intent(this, Theme_selector_activity.class));
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emerson__models);

        // Looked up before initViews and the ad checks, because every loadNativeAd path touches
        // this shimmer.
        adLoader=findViewById(R.id.ad_loader);
        initViews();
        // An ad is loaded or reused only when adsSkipped is false and remoteNativeEnabled is true;
        // in the other three combinations adsLayout is hidden.
        if (!MD_SplashActivity.adsSkipped) {
            if(MD_Select_tv_Brands.remoteNativeEnabled){
                loadNativeAd();
            }else {
                adsLayout.setVisibility(View.GONE);
            }
        }else{

            adsLayout.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume; afterwards the previous fragments are removed and the
        // emptied adapter is told it has zero pages before the timer installs a new adapter.
        if(tabAdapter!=null) {
            tabAdapter.detachFragments();
            tabAdapter.notifyDataSetChanged();
        }
        // With duration and interval both 200 ms this acts as one delay; onFinish does the pager
        // setup and onTick is empty.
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
        // Cancelling stops setupViewPager from firing on a paused activity if pause follows resume
        // within 200 ms.
        if (resumeTimer != null) {
            resumeTimer.cancel();
        }
        super.onPause();
    }


    /**
     * Keeps fragments and titles in two lists matched by index. Declared static, so it holds no
     * link to the activity.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        /**
         * Retained so detachFragments can run its transaction on the adapter's own manager.
         */
        private FragmentManager fragmentManager;

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
            this.fragmentManager = manager;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the end of titles throws IndexOutOfBoundsException.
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
         * Removes all held fragments in a single transaction, then clears the fragment list so
         * getCount drops to 0 while titles keeps its entries; commit schedules the transaction to
         * run later on the main thread.
         */
        public void detachFragments() {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            fragments.clear();
            transaction.commit();
        }
    }
}
