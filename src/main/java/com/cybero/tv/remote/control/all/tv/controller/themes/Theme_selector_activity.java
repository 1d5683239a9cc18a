/*
 * Shows a two-column grid of themes that a view model fetches from the base URL, with a built-in
 * "default" entry first and the entry matching the saved theme folder marked selected. A
 * full-screen loading dialog stays up until the view model reports either a model or a status; a
 * missing theme list or any status opens a no-connection dialog whose button leaves the screen.
 * When ads are allowed, a native ad fills a placeholder, and the ad is kept in a static field on
 * MD_Choose_tv_type so later visits reuse it. Tapping a theme opens MD_SelectThemesActivity with
 * the folder name and a position, and onResume refreshes the selection flags from preferences.
 */
package com.cybero.tv.remote.control.all.tv.controller.themes;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.cybero.tv.remote.control.all.tv.controller.MD_Choose_tv_type;
import com.cybero.tv.remote.control.all.tv.controller.MD_SplashActivity;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;
import com.cybero.tv.remote.control.all.tv.controller.themes.model.MD_BaseModel;
import com.cybero.tv.remote.control.all.tv.controller.themes.model.MD_ThemesAdapterModel;
import com.cybero.tv.remote.control.all.tv.controller.themes.model.MD_ThemesModel;

import java.util.ArrayList;
import java.util.Objects;

import app.themes.ThemesViewModel;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;

/**
 * Screen that lists the available themes and starts MD_SelectThemesActivity for the one tapped.
 */
public class Theme_selector_activity extends androidx.appcompat.app.AppCompatActivity {

    ThemesViewModel viewModel;
    /**
     * Both dialogs are built in onCreate before the observers are attached, because the observer
     * callbacks dismiss one and show the other.
     */
    Dialog noConnectionDialog, loadingDialog;
    ThemesAdapter themesAdapter;
    TvRemotePrefs remoteConfig;
    /**
     * Backing list shared with the adapter; showThemes rebuilds it and onResume rewrites its
     * selection flags in place.
     */
    ArrayList<MD_ThemesAdapterModel> themes = new ArrayList<>();
    RecyclerView recyclerView;
    /**
     * Read from the "theme key" preference in onCreate, with 0 when it is unset.
     */
    public int themeKey;
    /**
     * Shimmer placeholder that runs while the native ad loads and is hidden once the ad arrives or
     * fails.
     */
    ShimmerFrameLayout adLoader;
    FrameLayout adPlaceholder;
    /**
     * Outer ad area: VISIBLE when an ad is expected, INVISIBLE when ads are off so the layout
     * keeps its space, and GONE after a load failure so the space collapses.
     */
    RelativeLayout adLayout;

    @SuppressLint({"UseCompatLoadingForDrawables", "MissingInflatedId"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // The locale is applied before setContentView so the inflated layout picks up strings
            // in the saved language.
            com.cybero.tv.remote.control.all.tv.controller.Utils.LocaleHelper.setLocale(AppPrefs.getInstance().getString("lang_pref", "", this), this);
            setContentView(R.layout.activity_theme_selector);

            remoteConfig = new TvRemotePrefs(this);

            adLoader = findViewById(R.id.ad_loader);
            adPlaceholder = findViewById(R.id.fl_adplaceholder);
            adLayout = findViewById(R.id.adz_layout);

            // An ad is shown only when the splash did not skip ads and the
            // "remoteConfig_ThemesNative" flag is true; that flag defaults to false.
            if (!MD_SplashActivity.adsSkipped && remoteConfig.getBoolean("remoteConfig_ThemesNative", false)) {

                adLayout.setVisibility(View.VISIBLE);
                adLoader.startShimmer();
                loadNativeAd();
            } else {
                adLayout.setVisibility(View.INVISIBLE);
            }

            recyclerView = findViewById(R.id.themes_recyclerview);


            createNoConnectionDialog();
            // The loading dialog cannot be cancelled, so it blocks the screen until showThemes or
            // onThemesError dismisses it.
            showLoadingDialog();

            viewModel = new ViewModelProvider(this).get(ThemesViewModel.class);
            viewModel.getStatus().observe(this, this::onThemesError);
            viewModel.getModel().observe(this, this::showThemes);
            // Starts the fetch. Results arrive through the two LiveData observers registered just
            // above, not as a return value.
            viewModel.fetchJson(getString(R.string.base_url));
            themeKey = AppPrefs.getInstance().getInt("theme key", 0, this);

            findViewById(R.id.mdback_btn).setOnClickListener(this::onBackClicked);
        } catch (Exception e) {

        }

    }

    private void showThemes(MD_BaseModel model) {
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {

        }
        // A model without a theme list is treated like a failed fetch.
        if (model.getThemes() == null) {
            noConnectionDialog.show();
            return;
        }
        // A recreated screen gets the model again: the grid is built anew, not appended to.
        themes.clear();

        // The "default" entry always sits at index 0. It is selected when the saved folder is
        // "default", which is also the fallback when nothing has been saved.
        boolean isSelected = AppPrefs.getInstance().getString("theme_pref_folder", "default", this).equals("default");
        themes.add(new MD_ThemesAdapterModel(isSelected, new MD_ThemesModel("default", "default", "default")));


        for (MD_ThemesModel theme : model.getThemes()) {
            // Each theme is compared with the saved folder. With "dark" saved, the default entry
            // is unselected and every theme whose folder is "dark" is selected, so duplicate
            // folders would all be marked.
            isSelected = AppPrefs.getInstance().getString("theme_pref_folder", "default", this).equals(theme.getThemeFolder());

            themes.add(new MD_ThemesAdapterModel(isSelected, theme));
        }


        // The adapter calls openTheme with the tapped position, which indexes this same list.
        themesAdapter = new ThemesAdapter(this, themes, this::openTheme);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(themesAdapter);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void loadNativeAd() {
        // A native ad cached in the static MD_Choose_tv_type.nativeAdThemes is reused instead of
        // requesting a new one. onAdLoaded fills that cache.
        if (MD_Choose_tv_type.nativeAdThemes == null) {
            // The ad unit id comes from a string resource.
            AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nativeThemeActivity));

            // A successful load goes to onAdLoaded(NativeAd), which fills the placeholder and
            // caches the ad.
            builder.forNativeAd(Theme_selector_activity.this::onAdLoaded);

            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {

                    // On failure the shimmer and the whole ad area are set to GONE, so the grid
                    // takes the freed space.
                    adLoader.setVisibility(View.GONE);
                    adLoader.stopShimmer();
                    adLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    // This listener only stops the shimmer; the ad view itself is built in the
                    // forNativeAd callback.
                    super.onAdLoaded();
                    adLoader.setVisibility(View.GONE);
                    adLoader.stopShimmer();
                }

            }).build().loadAd(new AdRequest.Builder().build());

        } else {
            // Reuse the native ad cached earlier
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
            // The cached ad is rendered straight away, with no new request.
            populateAdView(MD_Choose_tv_type.nativeAdThemes, adView);

            adPlaceholder.removeAllViews();
            adPlaceholder.addView(adView);

            adLoader.setVisibility(View.GONE);
            adLoader.stopShimmer();
            adLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * requireNonNull throws if the headline view, or the media view of an ad with media, is
     * missing. Each optional asset that is null hides its view. Icon and star rating use GONE so
     * they free their space, while the others use INVISIBLE and keep it.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        // Each asset view is registered with the NativeAdView before the ad is attached at the
        // end, so the SDK knows which views show which asset.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));

        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());

        MediaView mediaView = adView.getMediaView();
        if (nativeAd.getMediaContent() != null) {
            Objects.requireNonNull(mediaView).setMediaContent(nativeAd.getMediaContent());
        }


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
            ((android.widget.Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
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

        // The ad is attached only after every asset view has been filled or hidden.
        adView.setNativeAd(nativeAd);

        // A video controller exists only when the ad has media content; otherwise vc stays null
        // and the video branch is skipped.
        VideoController vc = nativeAd.getMediaContent() != null
                ? nativeAd.getMediaContent().getVideoController() : null;


        if (vc != null && vc.hasVideoContent()) {
            // The end-of-video callback defers to the default behaviour and adds nothing of its
            // own.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {

                    super.onVideoEnd();
                }
            });
        }
    }

    private void showLoadingDialog() {
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.themes_loading_dialog);
        // Both dialogs fill the whole window over a transparent background, so only the inflated
        // layout is visible.
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        try {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {

        }

        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    private void createNoConnectionDialog() {
        noConnectionDialog = new Dialog(this);
        noConnectionDialog.setContentView(R.layout.noconnectiondialog);
        noConnectionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        try {
            noConnectionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {

        }

        // Because the dialog is not cancelable, the "yes" button is the only way to close it.
        noConnectionDialog.findViewById(R.id.yes).setOnClickListener(this::onNoConnectionClosed);
        noConnectionDialog.setCancelable(false);
    }

    private void onNoConnectionClosed(View v) {
        try {
            noConnectionDialog.dismiss();
        } catch (Exception e) {

        }

        // After closing the dialog it acts as a back press, which leaves the screen.
        onBackPressed();
    }

    private void onAdLoaded(NativeAd nativeAd) {
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
        populateAdView(nativeAd, adView);

        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);

        adLoader.setVisibility(View.GONE);
        adLoader.stopShimmer();

        // Cached statically so the next loadNativeAd call, on this screen or a new instance of it,
        // reuses this ad.
        MD_Choose_tv_type.nativeAdThemes = nativeAd;
    }

    /**
     * The status text is not inspected. Each observed value dismisses the loading dialog and shows
     * the no-connection dialog.
     */
    private void onThemesError(String s) {
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {

        }
        noConnectionDialog.show();
    }

    private void openTheme(int position) {

        try {
            // The default entry is sent with themePosition 100 instead of its index 0. Any other
            // tap sends its own index, so tapping index 3 sends 3.
            if (themes.get(position).getModel().getThemeFolder().equals("default")) {
                Intent intent = new Intent(this, MD_SelectThemesActivity.class);
                intent.putExtra("themeName", "default");
                intent.putExtra("themePosition", 100);
                startActivity(intent);

                return;
            }

            // If getThemeFolder() returns null, the equals call above throws first, and the catch
            // below absorbs it, so the tap does nothing.
            if (themes.get(position).getModel().getThemeFolder() != null) {
                Intent intent = new Intent(this, MD_SelectThemesActivity.class);
                // Prefixing with "" turns the folder into a plain String extra.
                intent.putExtra("themeName", "" + themes.get(position).getModel().getThemeFolder());
                intent.putExtra("themePosition", position);
                startActivity(intent);
            }
        } catch (Exception | Error e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (themes != null) {
            boolean isSelected = false;
            // Recomputes every flag from the saved folder so a theme chosen on another screen
            // shows as selected on return. Before the first model arrives, the list is empty and
            // the loop does nothing.
            for (int i = 0; i < themes.size(); i++) {
                isSelected = AppPrefs.getInstance().getString("theme_pref_folder", "default", this).equals(themes.get(i).getModel().getThemeFolder());
                themes.get(i).setSelected(isSelected);
            }
            // The adapter is null until showThemes has run, so an early resume skips the refresh.
            if (themesAdapter != null) {
                themesAdapter.notifyDataSetChanged();
            }
        }

    }
}
