/*
 * Shows three remote-control fragments in a swipeable tabbed pager, with an optional native ad
 * area. onCreate finds the views and ties the tab bar and pager to each other. It then loads a
 * native ad, reuses one, or hides the ad area, according to two static flags from other screens.
 * Each onResume removes the previous adapter's fragments and, after a 200 ms timer, builds a fresh
 * adapter and returns to the first page; onPause cancels that timer. A loaded ad is kept in the
 * static MD_Choose_tv_type.nativeAdModels, so later screens reading that field show it without a
 * new request.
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

import app.remote.HaierRemoteFragment16;
import app.remote.RemoteControlFragment7;
import app.remote.TvRemoteFragment3;

public class MD_Elements_Models extends AppCompatActivity implements View.OnClickListener {
    /**
     * Replaced on every setupViewPager call and null until the first resume timer fires, which is
     * what the null check in onResume relies on.
     */
    TabPagerAdapter tabAdapter;
    /**
     * Timer started in each onResume to delay pager setup by 200 ms; kept in a field so onPause
     * can cancel it before it fires.
     */
    private CountDownTimer resumeTimer;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ImageView backButton,themeButton;
    /**
     * Shimmer placeholder shown while an ad is pending; every ad path hides it and stops its
     * animation.
     */
    private ShimmerFrameLayout adLoader;

    /**
     * Container of the whole ad area; set to GONE when ads were skipped or remote native ads are
     * disabled.
     */
    LinearLayout adLayout;

    /**
     * Must run before the ad checks in onCreate, because those branches use adLayout found here.
     */
    private void initViews() {
        backButton=findViewById(R.id.back_btn);
        themeButton=findViewById(R.id.theme_btn);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);

        adLayout=findViewById(R.id.adz_layout);
        // The TabLayout is not bound to the adapter in this code; this listener and the page
        // listener below keep tab and page in step, each moving the other to the same index.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any exception from the page change is caught and ignored, so a tab tap never
                // ends the activity.
                try {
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
                    // getTabAt returns null when the tab bar has no tab at this index; the
                    // NullPointerException that follows is caught and the tab bar is left
                    // unchanged.
                    tabLayout.getTabAt(position).select();
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Both buttons share the activity's onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        themeButton.setOnClickListener(this);
    }

    /**
     * Callback for a freshly loaded ad: inflates the ad layout, fills it, replaces any earlier
     * view in the placeholder frame, hides the shimmer and stores the ad so the next loadNativeAd
     * here or on another screen shows it without a request.
     */
    private void showNativeAd(NativeAd nativeAd){
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        // With a null parent the XML root's layout attributes are not applied; addView below gives
        // the view the frame's default layout params.
        NativeAdView nativeADV = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
        populateAdView(nativeAd, nativeADV);
        frameLayout.removeAllViews();
        frameLayout.addView(nativeADV);
        adLoader.setVisibility(View.GONE);
        adLoader.stopShimmer();

        MD_Choose_tv_type.nativeAdModels=nativeAd;
    }
    /**
     * A native ad is requested only when none is held in MD_Choose_tv_type.nativeAdModels.
     * Otherwise the held ad is shown at once, with no request. The shimmer placeholder is hidden
     * on every path.
     */
    private void loadNativeAd(){

        if (MD_Choose_tv_type.nativeAdModels == null) {

            // The ad unit id is read from the string resource nativeRemoteId.
            AdLoader.Builder builder = new AdLoader.Builder(MD_Elements_Models.this, getResources().getString(R.string.nativeRemoteId));
            // showNativeAd runs when an ad arrives, which also stores it in
            // MD_Choose_tv_type.nativeAdModels.
            builder.forNativeAd(nativeAd -> showNativeAd(nativeAd));

            // This local AdLoader hides the shimmer field of the same name, which is why the
            // listener reaches the field through MD_Elements_Models.this.
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // On failure only the shimmer is hidden; adLayout keeps its visibility and the
                    // placeholder frame stays empty.
                    MD_Elements_Models.this.adLoader.setVisibility(View.GONE);
                    MD_Elements_Models.this.adLoader.stopShimmer();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    MD_Elements_Models.this.adLoader.setVisibility(View.GONE);
                    MD_Elements_Models.this.adLoader.stopShimmer();
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        else {
            // Same display steps as showNativeAd, without storing the ad again, since it is
            // already the held one.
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
     * Registers each asset view with the NativeAdView, fills those views from the ad, then binds
     * the ad; each Objects.requireNonNull throws NullPointerException if R.layout.ad_unified_list
     * lacks that view id.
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
        // Media content is set only when the ad has some; otherwise the media view is left as
        // inflated.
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

        // Missing optional assets are hidden with INVISIBLE, which keeps their space in the
        // layout; the icon below uses GONE instead and so frees its space.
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

        // getStarRating returns a Double, turned into the float RatingBar takes, e.g. 4.5 becomes
        // 4.5f.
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

        // Comes after every asset view is registered and filled, so the ad is bound to the
        // complete set of views.
        adView.setNativeAd(nativeAd);

        // Null when the ad has no media content, so the check below covers both that case and
        // media without video.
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
     * A new adapter is built each time, so each resume gets new fragment instances; the order of
     * addFragment calls sets page order and titles, here pages 0 to 2.
     */
    private void setupViewPager(final ViewPager viewPager) {
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(new HaierRemoteFragment16(), "ELEMENTS-GENERIC");
        tabAdapter.addFragment(new TvRemoteFragment3(), "ELEMENTS-1");
        tabAdapter.addFragment(new RemoteControlFragment7(), "ELEMENTS-2");
        viewPager.setAdapter(tabAdapter);
        // The Handler uses the looper of the calling thread, the main thread here since the resume
        // timer was created in onResume; after 200 ms the indicator and pager move to index 0, so
        // each resume opens on the first page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.setScrollPosition(0, 0f, true);
                viewPager.setCurrentItem(0, true);
            }
        }, 200);
    }

    /**
     * Also reached from back_btn through onClick; it adds nothing to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    @Override
    public void onClick(View v) {

        // Only back_btn and theme_btn are handled; clicks from any other view do nothing.
        switch(v.getId())
        {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.theme_btn:
                // Opens the theme picker on top without finishing this screen, so returning runs
                // onResume and rebuilds the pager.
                startActivity(new Intent(this, Theme_selector_activity.class));
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elements_models);

        // Found before the ad checks below, since loadNativeAd hides this shimmer on every path.
        adLoader=findViewById(R.id.ad_loader);
        initViews();

        // The ad area stays only when adsSkipped is false and remoteNativeEnabled is true, which
        // loads or reuses an ad; every other combination hides adLayout.
        if (!MD_SplashActivity.adsSkipped) {
            if(MD_Select_tv_Brands.remoteNativeEnabled){
                loadNativeAd();
            }else {
                adLayout.setVisibility(View.GONE);
            }
        }else{
            adLayout.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null on the first resume after onCreate; on later resumes the old adapter's fragments
        // are removed and the emptied adapter reports zero pages before the timer sets a new one.
        if(tabAdapter!=null) {
            tabAdapter.detachFragments();
            tabAdapter.notifyDataSetChanged();
        }
        // Total and interval are both 200 ms, so this works as a single delay; onTick has no work
        // and onFinish builds the pager.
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
        // Cancelling here stops setupViewPager from running after a pause that comes within 200 ms
        // of resume.
        if (resumeTimer != null) {
            resumeTimer.cancel();
        }
        super.onPause();
    }


    /**
     * Backed by two parallel lists: the fragment at index i has the title at index i. Being
     * static, it holds no reference to the activity.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        /**
         * Kept so detachFragments can open its own transaction on the same manager the adapter was
         * built with.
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
            // Throws IndexOutOfBoundsException for a position past the end of titles.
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
         * Removes every held fragment in one transaction, then empties the fragment list so
         * getCount returns 0; titles is not cleared. commit schedules the transaction rather than
         * running it at once.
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
