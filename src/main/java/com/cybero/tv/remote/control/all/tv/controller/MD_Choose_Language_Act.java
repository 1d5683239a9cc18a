/*
 * Shows a one-column list of fourteen languages and a continue button that opens
 * MD_Choose_tv_type, then closes this screen with no transition animation. onCreate resets
 * MD_PreSplashActivity.initialized, fills the list before the RecyclerView needs it, and shows a
 * banner only when ads were not skipped and the remote flag reads true. The back key is ignored,
 * so the button is the only way forward.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.Model.MD_LangModel;
import com.cybero.tv.remote.control.all.tv.controller.Utils.BannerAdLoader;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import androidx.appcompat.app.AppCompatActivity;

import app.brands.LanguageAdapter;

import java.util.ArrayList;

public class MD_Choose_Language_Act extends AppCompatActivity implements View.OnClickListener {
    /**
     * Found in setupRecyclerView and used by setListeners, so those two must run in that order.
     */
    Button selectLanguageButton;
    LinearLayout bannerAdLayout;

    TextView bannerAdTextView;

    ArrayList<MD_LangModel> languages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_md_choose_language);

        // Reset every time this screen is created.
        MD_PreSplashActivity.initialized = false;

        // setupRecyclerView needs the filled list, and setListeners needs the button that
        // setupRecyclerView finds.
        loadLanguages();
        setupRecyclerView();
        setListeners();

        // Created before the banner check, which reads its flag with a default of false, so a
        // missing key keeps the banner hidden.
        remoteConfig = new TvRemotePrefs(this);

        // ── Banner ad ───────────────────────────────────────────────────────
        bannerAdLayout   = findViewById(R.id.bannerAdLayout);
        bannerAdTextView = findViewById(R.id.bannerAdTextView);
        if (!MD_SplashActivity.adsSkipped
                && remoteConfig.getBoolean("remoteConfig_LanguageBanner", false)) {
            BannerAdLoader loader = new BannerAdLoader(this);
            loader.loadBanner(bannerAdLayout, bannerAdTextView);
        } else {
            // Both views are hidden, so no space is kept for the ad.
            bannerAdLayout.setVisibility(View.GONE);
            bannerAdTextView.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        selectLanguageButton.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        selectLanguageButton = findViewById(R.id.select_language);

        LanguageAdapter adapter = new LanguageAdapter(getApplicationContext(), languages, this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view_dialogue);

        // A grid with a span count of 1 lays the items out as a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void loadLanguages() {
        languages = new ArrayList<>();
        // Each entry pairs a display name with a short code, and every entry starts with its third
        // argument false; list order is display order.
        languages.add(new MD_LangModel("English", "", false));
        languages.add(new MD_LangModel("Arabic", "ar", false));
        languages.add(new MD_LangModel("Azerbaijani", "az", false));
        languages.add(new MD_LangModel("German", "de", false));
        languages.add(new MD_LangModel("Spanish", "es", false));
        languages.add(new MD_LangModel("Persian", "fa", false));
        languages.add(new MD_LangModel("French", "fr", false));
        languages.add(new MD_LangModel("Hindi", "hi", false));
        languages.add(new MD_LangModel("Italian", "it", false));
        languages.add(new MD_LangModel("Portuguese", "pt", false));
        languages.add(new MD_LangModel("Russian", "ru", false));
        languages.add(new MD_LangModel("Turkish", "tr", false));
        languages.add(new MD_LangModel("Vietnamese", "vi", false));
        languages.add(new MD_LangModel("Chinese", "zh", false));
    }

    TvRemotePrefs remoteConfig;

    /**
     * Empty override, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_language) {
            startActivity(new Intent(this, MD_Choose_tv_type.class));
            finish();
            // Called after startActivity and finish with zero resources, which suppresses the
            // transition animation.
            overridePendingTransition(0, 0);
        }
    }
}
