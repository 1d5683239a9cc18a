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
import androidx.fragment.app.q_2;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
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

import app.remote.IrRemoteFragment24;
import app.remote.RemoteFragment17;

/**
 * Shows the SONIQ remotes as tabs in a pager, with an optional native ad above them. The pager is
 * rebuilt on each resume.
 */
public class MD_SONIQ_MODELS extends c_2 {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    FragmentTabAdapter pagerAdapter;

    LinearLayout adsLayout;

    private ShimmerFrameLayout adLoader;
    private void initViews() {

        tabLayout = findViewById(R.ViewIds.tablayout);
        viewPager = findViewById(R.ViewIds.view_pager);
        adsLayout = (LinearLayout) findViewById(R.ViewIds.ads_layout);
        tabLayout.d(new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g_2 tab) {

            }

            @Override
            public void b(TabLayout.g_2 tab) {
                try {
                    viewPager.N(tab.g(), true);

                } catch (Exception e) {

                }

            }

            @Override
            public void c(TabLayout.g_2 tab) {

            }
        });

        viewPager.c(new ViewPager.j_2() {
            @Override
            public void a(int i, float v, int i1) {

            }

            @Override
            public void b(int i) {

            }

            @Override
            public void c(int i) {
                try {
                    tabLayout.x(i).l();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Binds a freshly loaded ad and stores it in the shared static field, so later screens take
     * the reuse path in loadNativeAd.
     */
    private void showNativeAd(NativeAd nativeAd) {
        FrameLayout frameLayout = findViewById(R.ViewIds.fl_adplaceholder);
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
        populateAdView(nativeAd, adView);
        // Clears the placeholder first so it never holds more than one ad view.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        adLoader.setVisibility(View.GONE);
        adLoader.p();
        MD_Choose_tv_type.nativeAdLanguage=nativeAd;

    }
    /**
     * Requests a new ad only when none is stored in MD_Choose_tv_type.nativeAdLanguage. Otherwise
     * the stored ad is bound straight into the placeholder and the field is left as it is.
     */
    private void loadNativeAd() {

        // Reuse the shared native ad when one has already been loaded
        if(MD_Choose_tv_type.nativeAdLanguage==null){
            e_2.a_2 builder = new e_2.a_2(MD_SONIQ_MODELS.this, getResources().getString(R.string.nativeRemoteId));
            builder.c(
                    (nativeAd) -> {showNativeAd(nativeAd); });

            // Both callbacks hide and stop the shimmer placeholder.
            builder.e(new s7.c_2() {
                @Override
                public void j(m_2 args) {

                    adLoader.setVisibility(View.GONE);
                    adLoader.p();
                }

                @Override
                public void m() {
                    super.m();

                    adLoader.setVisibility(View.GONE);
                    adLoader.p();
                }

            }).a().a(new f_2.a_2().c());
        }
        else {

            FrameLayout frameLayout = findViewById(R.ViewIds.fl_adplaceholder);
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
            populateAdView(MD_Choose_tv_type.nativeAdLanguage, adView);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            adLoader.setVisibility(View.GONE);
            adLoader.p();

        }

    }

    /**
     * Every asset view is registered and filled before setNativeAd is called. Null optional fields
     * are hidden: the icon with GONE, which frees its space, and the rest with INVISIBLE, which
     * keeps the layout in place.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.ViewIds.ad_media);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.ViewIds.ad_headline));
        adView.setBodyView(adView.findViewById(R.ViewIds.ad_body));
        adView.setCallToActionView(adView.findViewById(R.ViewIds.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.ViewIds.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.ViewIds.ad_price));
        adView.setStarRatingView(adView.findViewById(R.ViewIds.ad_stars));
        adView.setStoreView(adView.findViewById(R.ViewIds.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.ViewIds.ad_advertiser));
        ((TextView)adView.getHeadlineView()).setText(nativeAd.d());

        // Throws NullPointerException if the ad carries no media content. The video controller
        // lookup below reads the same value.
        adView.getMediaView().setMediaContent(Objects.requireNonNull(nativeAd.f()));

        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView)adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button)adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (nativeAd.e() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(
                    nativeAd.e().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)adView.getPriceView()).setText(nativeAd.g());
        }

        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView)adView.getStoreView()).setText(nativeAd.i());
        }

        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)adView.getStarRatingView())
                    .setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);


        u_2 vc = nativeAd.f().getVideoController();

        if (vc.a()) {


            vc.b(new u_2.a_2() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }


    /**
     * Creates a fresh adapter on each call, so the tabs always hold new fragment instances.
     */
    private void setupViewPager(ViewPager viewPager) {

        pagerAdapter = new FragmentTabAdapter(S());
        // Insertion order is tab order: position 0 is the generic remote and position 1 is
        // SONIQ-1.
        pagerAdapter.addFragment(new RemoteFragment17(), "SONIQ-GENERIC");
        pagerAdapter.addFragment(new IrRemoteFragment24(), "SONIQ-1");
        viewPager.setAdapter(pagerAdapter);
        // Runs a further 200 ms later, about 400 ms after resume, to put both the tab bar and the
        // pager back on position 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.I(0, 0, true);
                viewPager.N(0, true);
            }

        }, 200);
    }


    /**
     * Fragments and titles are parallel lists. Index i in one matches index i in the other, and
     * any position passed in must be below the fragment count.
     */
    public static class FragmentTabAdapter extends q_2 {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        private androidx.fragment.app.m_2 fragmentManager;

        public FragmentTabAdapter(androidx.fragment.app.m_2 fm) {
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

        // Removes the current fragments from the manager so the pager can be rebuilt
        public void clearFragments() {
            androidx.fragment.app.u_2 ft = fragmentManager.i();
            // Walks the list before it is cleared, because the fragments to remove are taken from
            // it.
            for (Fragment f : fragments) {
                ft.r(f);
            }
            fragments.clear();
            ft.k();

        }
    }

    public void back_pressed_soniq(View view) {
        onBackPressed();
    }

    public void go_to_theme_act_soniq(View view) {
        startActivity(new Intent(MD_SONIQ_MODELS.this, Theme_selector_activity.class));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soniq);

        adLoader = (ShimmerFrameLayout) findViewById(R.ViewIds.ad_loader);

        // initViews must run before the ad check, because adsLayout is looked up there. adLoader
        // is looked up earlier so the ad code can hide it.
        initViews();

        // The ad is loaded only when ads were not skipped at splash and remote native ads are
        // enabled. In every other case the whole ad area is hidden.
        if (!MD_SplashActivity.adsSkipped) {
            if (MD_Select_tv_Brands.remoteNativeEnabled) {
                loadNativeAd();

                }
            else adsLayout.setVisibility(View.GONE);
            }
        else adsLayout.setVisibility(View.GONE);

    }

    /**
     * Rebuilds the pager on every resume. On the first resume pagerAdapter is still null, so only
     * the delayed setup runs. On later resumes the previous fragments are removed first, so they
     * do not stay in the manager beside the new adapter's copies.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            pagerAdapter.clearFragments();
            pagerAdapter.j();
        }
        // The total and the interval are both 200 ms, so onFinish fires once, about 200 ms after
        // resume. onTick does nothing.
        new CountDownTimer(200, 200) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                setupViewPager(viewPager);
            }
        }.start();

    }
}
