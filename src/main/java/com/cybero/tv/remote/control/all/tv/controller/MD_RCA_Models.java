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
import androidx.fragment.app.q_2;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.cybero.tv.remote.control.all.tv.controller.themes.Theme_selector_activity;

import d.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import s7.e_2;
import s7.f_2;
import s7.m_2;
import s7.u_2;

import app.remote.IrRemoteFragment13;
import app.remote.TvRemoteFragment5;
import app.remote.HaierRemoteFragment31;
import app.remote.HaierRemoteFragment34;
import app.remote.HaierRemoteFragment35;

/**
 * Shows RCA remote layouts as tabs, with an optional native ad. The pager is rebuilt with new
 * fragments on every resume.
 */
public class MD_RCA_Models extends c_2 {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ShimmerFrameLayout adLoader;
    TabPagerAdapter pagerAdapter;
    LinearLayout adsLayout;

    private void setupTabsAndPager() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);
        adsLayout = findViewById(R.id.ads_layout);

        // Keeps tabs and pager in step: b() sends the tab's position to the pager, and the pager's
        // c() selects the tab at its position. Exceptions are swallowed, so a failed sync leaves
        // the two out of step without any error.
        tabLayout.d(new TabLayout.d_2() {
            @Override
            public void a(TabLayout.Tab tabx) {

            }

            @Override
            public void b(TabLayout.Tab tabx) {
                try {

                    viewPager.N(tabx.g(), true);

                } catch (Exception e) {
                }
            }

            @Override
            public void c(TabLayout.Tab tabx) {
            }
        });
        viewPager.c(new ViewPager.OnPageChangeListener() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void b(int position) {

            }

            @Override
            public void c(int position) {
                try {

                    tabLayout.x(position).l();

                } catch (Exception e) {
                }
            }
        });
    }
    public void back_pressed_rca(View view) {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }// goto theme activity


    public void go_to_theme_act_rca(final View view) {
        Intent i = new Intent(MD_RCA_Models.this, Theme_selector_activity.class);
        startActivity(i);
    }
    /**
     * Each call makes a new adapter. The order of addFragment calls fixes tab order, so the first
     * entry is the page selected below.
     */
    private void setupViewPager(ViewPager c) {
        pagerAdapter = new TabPagerAdapter(S());

        pagerAdapter.addFragment(new IrRemoteFragment13(), "RCA-GENERIC");
        pagerAdapter.addFragment(new HaierRemoteFragment35(), "RCA-TV");
        pagerAdapter.addFragment(new TvRemoteFragment5(), "RCA-TV-1");
        pagerAdapter.addFragment(new HaierRemoteFragment31(), "RCA-TV-4");
        pagerAdapter.addFragment(new HaierRemoteFragment34(), "RCA-TV-5");


        c.setAdapter(pagerAdapter);

        // Switch to the first tab after fragments are added
        new Handler().postDelayed(new Runnable() {
            // Index 0 is selected on every rebuild, so the tab the user had open is not kept
            // across a resume.
            @Override
            public void run() {
                tabLayout.I(0, 0f, true);
                c.N(0, true);  // Select the first page
            }
        }, 200);
    }
    /**
     * addFragment appends to both lists together, so position i gives a page and its matching
     * title.
     */
    public static class TabPagerAdapter extends q_2 {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        private FragmentManager fragmentManager;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public int d() {
            return fragments.size();
        }

        @Override
        public Fragment t(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence f(int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        /**
         * Drops the pages this adapter added, in one transaction, before onResume builds a new
         * adapter with fresh fragment instances.
         */
        public void removeAllFragments() {
            FragmentTransaction transaction = fragmentManager.i();
            for (Fragment fragment : fragments) {
                transaction.r(fragment);  // Remove each fragment
            }
            fragments.clear();
            transaction.k();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rca_models);
        adLoader = findViewById(R.id.ad_loader);


        setupTabsAndPager();



        // The native ad loads only when ads are not skipped and remoteNativeEnabled is set.
        // Otherwise the whole ad area is hidden.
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
    private void populateNativeAd(NativeAd nativeAd) {

        FrameLayout frameLayout =
                findViewById(R.id.fl_adplaceholder);
        NativeAdView adViewz = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
        bindNativeAdView(nativeAd, adViewz);


        frameLayout.removeAllViews();
        frameLayout.addView(adViewz);

        adLoader.setVisibility(View.GONE);
        adLoader.p();

        // The ad is kept in a shared static field, so later visits bind it again instead of
        // requesting another.
        MD_Choose_tv_type.nativeAdLanguage = nativeAd;


    }
    private void loadNativeAd(){

        // A new request is made only when no ad is cached. The else branch binds the cached one.
        if(MD_Choose_tv_type.nativeAdLanguage == null)
        {

            e_2.a_2 builder = new e_2.a_2(MD_RCA_Models.this, getResources().getString(R.string.nativeRemoteId));

            builder.c(nativeAd -> populateNativeAd(nativeAd));

            // On load failure the shimmer placeholder is hidden. m() does the same.
            e_2 adLoader = builder.e(new s7.c_2(){
                @Override
                public void j(m_2 loadAdError) {
                    com.cybero.tv.remote.control.all.tv.controller.MD_RCA_Models.this.adLoader.setVisibility(View.GONE);
                    com.cybero.tv.remote.control.all.tv.controller.MD_RCA_Models.this.adLoader.p();
                }

                @Override
                public void m() {
                    super.m();
                    com.cybero.tv.remote.control.all.tv.controller.MD_RCA_Models.this.adLoader.setVisibility(View.GONE);
                    com.cybero.tv.remote.control.all.tv.controller.MD_RCA_Models.this.adLoader.p();
                }
            }).a();

            adLoader.a(new f_2.a_2().c());

        }  else {

            FrameLayout frameLayout =
                    findViewById(R.id.fl_adplaceholder);
            NativeAdView adViewz = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
            bindNativeAdView(MD_Choose_tv_type.nativeAdLanguage, adViewz);


            frameLayout.removeAllViews();
            frameLayout.addView(adViewz);

            adLoader.setVisibility(View.GONE);
            adLoader.p();

        }


    }
    /**
     * Headline and media are required: requireNonNull throws if the layout lacks those views or
     * the ad has no media content.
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
        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.d());
        Objects.requireNonNull(adView.getMediaView()).setMediaContent(Objects.requireNonNull(nativeAd.f()));

        // Optional assets are hidden when missing.
        if (nativeAd.b() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        // The icon uses GONE, unlike the other optional assets, which use INVISIBLE and keep their
        // space.
        if (nativeAd.e() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(
                    nativeAd.e().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.g() == null) {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.g());
        }

        if (nativeAd.i() == null) {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.i());
        }

        if (nativeAd.h() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) Objects.requireNonNull(adView.getStarRatingView()))
                    .setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(adView.getAdvertiserView())).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        u_2 vc = Objects.requireNonNull(nativeAd.f()).getVideoController();


        if (vc.a()) {
            u_2.a_2 callbacks = new u_2.a_2() {
                @Override
                public void a() {
                    super.a();
                }
            };
            vc.b(callbacks);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // pagerAdapter is null on the first resume. On later ones the old pages are removed before
        // a new adapter replaces this one.
        if (pagerAdapter != null) {
            pagerAdapter.removeAllFragments();
            pagerAdapter.j();
        }

        // The pager is built 200 ms after resume by a single-tick timer. With the 200 ms selection
        // delay, the first tab is selected about 400 ms after resume.
        new CountDownTimer(200, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                setupViewPager(viewPager);

            }
        }.start();
    }
    }
