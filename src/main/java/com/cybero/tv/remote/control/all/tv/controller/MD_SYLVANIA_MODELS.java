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
import s7.n_2;
import s7.u_2;

import app.remote.HaierRemoteFragment54;
import app.remote.IrRemoteFragment2;
import app.remote.RemoteControlFragment31;

/**
 * Shows three Sylvania remote layouts as tabs over a pager, with an optional native ad above them.
 */
public class MD_SYLVANIA_MODELS extends c_2 {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    TabPagerAdapter adapter;
    private ShimmerFrameLayout shimmerLayout;

    LinearLayout adsLayout;

    private void setupTabs() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);
        adsLayout = findViewById(R.id.ads_layout);
        // Any exception thrown while moving the pager is dropped silently, so a tab event never
        // crashes the screen.
        tabLayout.d(new TabLayout.d_2() {

            @Override
            public void b(TabLayout.Tab tab) {
                try {
                    viewPager.N(tab.g(), true);
                } catch (Exception ex){}
            }
            @Override
            public void a(TabLayout.Tab tab) {

            }
            @Override
            public void c(TabLayout.Tab tab) {

            }
        });

        viewPager.c(new ViewPager.j_2() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int position) {

            }

            @Override
            public void c(int position) {
                // Exceptions here are swallowed as well, for example when the position has no
                // matching tab.
                try {
                    tabLayout.x(position).l();
                } catch (Exception ex){}
            }
        });
    }



    private void showNativeAd(NativeAd nativeAd) {
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        NativeAdView adView = (NativeAdView) getLayoutInflater()
                .inflate(R.layout.ad_unified_list, null);
        populateAdView(nativeAd,  adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        shimmerLayout.setVisibility(View.GONE);
        shimmerLayout.p();
        // Caching the ad here is what lets later screens take the else branch of loadNativeAd.
        MD_Choose_tv_type.nativeAdLanguage = nativeAd;
    }

    private void loadNativeAd() {
        // The ad lives in a static field on MD_Choose_tv_type, so once one is stored it is shown
        // again without a new request.
        if (MD_Choose_tv_type.nativeAdLanguage == null) {
            e_2.a_2 builder = new e_2.a_2(MD_SYLVANIA_MODELS.this, getResources().getString(R.string.nativeRemoteId));
            builder.c(nativeAd -> showNativeAd(nativeAd));
            // Both overrides hide and stop the shimmer, so the placeholder is cleared whichever of
            // them fires.
            e_2 adLoader = builder.e(new s7.c_2() {
                @Override
                public void j(m_2 adError) {
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerLayout.p();
                }

                @Override
                public void m() {
                    super.m();
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerLayout.p();
                }
            }).a();
            adLoader.a(new f_2.a_2().c());
        } else {
            // Same steps as showNativeAd, but the static field is left as it is.
            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            NativeAdView adView = (NativeAdView) getLayoutInflater()
                    .inflate(R.layout.ad_unified_list, null);
            populateAdView(MD_Choose_tv_type.nativeAdLanguage, adView);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.p();
        }
    }


    /**
     * Every asset view is bound before setNativeAd at the end. requireNonNull throws if
     * ad_unified_list lacks any of these ids. A missing headline view or media content throws,
     * while missing optional assets hide their view.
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


        View view = adView.getHeadlineView();
        Objects.requireNonNull(view);
        ((TextView) view).setText(nativeAd.d());
        View view2 = adView.getMediaView();
        Objects.requireNonNull(view2);
        MediaView mediaView = (MediaView) view2;
        n_2 mediaContent = nativeAd.f();
        Objects.requireNonNull(mediaContent);
        mediaView.setMediaContent(mediaContent);

        // Absent text assets turn INVISIBLE, which keeps their layout space; only the icon below
        // uses GONE.
        if (nativeAd.b() == null) {
            Objects.requireNonNull(adView.getBodyView());
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView());
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            Objects.requireNonNull(adView.getCallToActionView());
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView());
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (nativeAd.e() == null) {
            Objects.requireNonNull(adView.getIconView());
            adView.getIconView().setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getIconView());
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.e().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.g() == null) {
            Objects.requireNonNull(adView.getPriceView());
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getPriceView());
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.g());
        }

        if (nativeAd.i() == null) {
            Objects.requireNonNull(adView.getStoreView());
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getStoreView());
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.i());
        }

        if (nativeAd.h() == null) {
            Objects.requireNonNull(adView.getStarRatingView());
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getStarRatingView());
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            Objects.requireNonNull(adView.getAdvertiserView());
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getAdvertiserView());
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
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





    private void setupViewPager(ViewPager viewPager) {
        // Each call creates new fragment instances and a new adapter, so nothing from an earlier
        // resume is reused.
        adapter = new TabPagerAdapter(S());
        adapter.addFragment(new IrRemoteFragment2(), "SYLVANIA-GENERIC");
        adapter.addFragment(new HaierRemoteFragment54(), "SYLVANIA-1");
        adapter.addFragment(new RemoteControlFragment31(), "SYLVANIA-2");
        viewPager.setAdapter(adapter);

        // Runs 200 ms after the adapter is attached, on the looper of the thread that called
        // setupViewPager, and returns the tab row and pager to position 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.I(0, 0, true);
                viewPager.N(0, true);
            }
        },200);
    }



    /**
     * fragments and titles are parallel lists indexed by tab position, so addFragment must be the
     * only way entries are added.
     */
    public static class TabPagerAdapter extends q_2 {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        @Override
        public int d() {
            return fragments.size();
        }

        @Override
        public CharSequence f(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment t(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        private FragmentManager fragmentManager;

        /**
         * All fragments are queued on a single transaction from the manager given to the
         * constructor, which is committed once after the loop. Titles are left in place.
         */
        public void removeAllFragments() {
            FragmentTransaction transaction = fragmentManager.i();
            for (Fragment fragment : fragments) {
                transaction.r(fragment);
            }
            fragments.clear();
            transaction.k();
        }
    }

    public void back_pressed_sylvania(View view) {

        onBackPressed();

    }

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



        // When ads were skipped or the remote native ad is disabled, no request is made and the
        // whole ad area is hidden.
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
            adapter.removeAllFragments();
            adapter.j();
        }


        // The timer's total and tick interval are both 200 ms, so it works as a one-shot delay:
        // onTick does nothing, and the pager is rebuilt once about 200 ms after every resume,
        // including the first.
        new CountDownTimer((200), (200)) {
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
