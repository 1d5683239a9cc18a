/*
 * Shows a searchable grid of TV brands grouped under localised section headers, and sends the user
 * to remote, Wi-Fi setup, premium or feedback screens. onCreate inflates the layout, creates the
 * preference helper and the shared fade animations, then initViews builds a fixed brand list,
 * regroups it by type and attaches a RemoteListAdapter to a three-column grid whose headers span a
 * full row. Text typed in the search box goes to the adapter's filter, and the adapter's
 * empty-state callback swaps the list for a not-found view. An in-app update check runs at the end
 * of onCreate and again on every onResume, both using the appUpdateManager field that the first
 * one sets.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote.CoreRemoteActivity;
import com.cybero.tv.remote.control.all.tv.controller.Model.MD_SmartTVModelClass;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Picture;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Video;
import com.cybero.tv.remote.control.all.tv.controller.RokuRemote.ConfigureDeviceActivity;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AnalyticsUtils;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import base.BaseActivity;
import ads.AdListener;
import ads.AdManager;

import java.util.ArrayList;
import java.util.Random;

import app.brands.RemoteListAdapter;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnSuccessListener;

public class MD_Select_smart_tv_Brands extends BaseActivity implements View.OnClickListener {
    /**
     * Set by checkAppUpdate during onCreate and read again by onResume, which the lifecycle always
     * runs after onCreate.
     */
    AppUpdateManager appUpdateManager;
    /**
     * Raw brand entries in the order initViews adds them; only a source for the grouped list,
     * which the adapter actually receives.
     */
    private final ArrayList<MD_SmartTVModelClass> brandList = new ArrayList<>();
    /**
     * rokuRecyclerView shows the whole grouped list of every type, not only Roku entries;
     * androidRecyclerView only receives a layout manager in this class.
     */
    RecyclerView androidRecyclerView, rokuRecyclerView;
    /**
     * Assigned in initViews; the span lookup and the search watcher both read it, so neither may
     * run before initViews finishes.
     */
    RemoteListAdapter brandAdapter;
    EditText etSearch;
    LottieAnimationView removeAdsButton;
    TextView wifiRemoteText;
    LinearLayout adsLayout;
    private ShimmerFrameLayout adLoader;
    private ShimmerFrameLayout adLoaderSecond;
    /**
     * Public statics, overwritten on every onCreate, so they always hold the most recently created
     * instance and its animations.
     */
    public static Context activityContext;
    public static Animation fadeInAnimation, fadeOutAnimation;

    /**
     * Queries Play in-app update info asynchronously; nothing happens until the success callback
     * runs, and a failed query is silently ignored because no failure listener is added.
     */
    private void checkAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo result) {
                // The flow starts only when the availability code equals 2 and update type 1 is
                // allowed. The same type 1 and request code 120 are reused in onResume.
                if (result.updateAvailability() == 2) {
                    if (result.isUpdateTypeAllowed(1)) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(result, 1, MD_Select_smart_tv_Brands.this, 120);
                        } catch (IntentSender.SendIntentException e) {
                            // A launch failure is only printed, so the screen keeps working
                            // without an update prompt.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Built in initViews with three columns and attached to rokuRecyclerView after the adapter is
     * set.
     */
    GridLayoutManager gridLayoutManager;
    /**
     * Preference helper created in onCreate; onClick and the auto-connect handler read flags from
     * it with explicit defaults.
     */
    TvRemotePrefs remoteConfig;

    /**
     * Must run after setContentView, since every findViewById here needs the inflated layout.
     */
    private void initViews() {
        etSearch = findViewById(R.id.etSearch);
        removeAdsButton = findViewById(R.id.remove_ads);
        rokuRecyclerView = findViewById(R.id.rokuProducts);
        androidRecyclerView = findViewById(R.id.androidProducts);
        adsLayout = findViewById(R.id.ads_layout);
        adLoader = findViewById(R.id.ad_loader);
        adLoaderSecond = findViewById(R.id.ad_loader1);
        adsLayout = findViewById(R.id.ads_layout);


        // Gets a four-column grid; unlike rokuRecyclerView, no adapter is attached to it here.
        androidRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));

        // Each entry pairs a display name with a type string; the type alone decides which section
        // the entry lands in below. Names are not unique across types: Polaroid, Sanyo, JVC,
        // Haier, TCL, Hisense and Westinghouse appear as both android and roku entries, and each
        // is kept as its own item.
        brandList.add(new MD_SmartTVModelClass("SONY", "android"));
        brandList.add(new MD_SmartTVModelClass("TCL", "android"));
        brandList.add(new MD_SmartTVModelClass("SHARP - Android", "android"));
        brandList.add(new MD_SmartTVModelClass("Dexp", "android"));
        brandList.add(new MD_SmartTVModelClass("Emerson", "android"));
        brandList.add(new MD_SmartTVModelClass("Orange", "android"));
        brandList.add(new MD_SmartTVModelClass("Hisense", "android"));
        brandList.add(new MD_SmartTVModelClass("PHILIPS", "android"));
        brandList.add(new MD_SmartTVModelClass("Arcelik", "android"));
        brandList.add(new MD_SmartTVModelClass("Samsung (Android)", "android"));
        brandList.add(new MD_SmartTVModelClass("Android TV", "android"));
        brandList.add(new MD_SmartTVModelClass("Aqua (Android Tv)", "android"));
        brandList.add(new MD_SmartTVModelClass("Vestel", "android"));
        brandList.add(new MD_SmartTVModelClass("Wistom Smart TV", "android"));
        brandList.add(new MD_SmartTVModelClass("LeEco", "android"));
        brandList.add(new MD_SmartTVModelClass("Google Nexus", "android"));
        brandList.add(new MD_SmartTVModelClass("Xiaomi Mi Box", "android"));
        brandList.add(new MD_SmartTVModelClass("LMT iekārta", "android"));
        brandList.add(new MD_SmartTVModelClass("Nvidia Shield", "android"));
        brandList.add(new MD_SmartTVModelClass("LEONET LifeStick", "android"));
        brandList.add(new MD_SmartTVModelClass("Sanyo", "android"));
        brandList.add(new MD_SmartTVModelClass("Skyworth", "android"));
        brandList.add(new MD_SmartTVModelClass("Westinghouse", "android"));
        brandList.add(new MD_SmartTVModelClass("Thomson", "android"));
        brandList.add(new MD_SmartTVModelClass("BAUHN", "android"));
        brandList.add(new MD_SmartTVModelClass("Infomir Magic Box", "android"));
        brandList.add(new MD_SmartTVModelClass("KAON", "android"));
        brandList.add(new MD_SmartTVModelClass("Rosso", "android"));
        brandList.add(new MD_SmartTVModelClass("Vodafone", "android"));
        brandList.add(new MD_SmartTVModelClass("ChromaCast", "android"));
        brandList.add(new MD_SmartTVModelClass("FreeBox Mini", "android"));
        brandList.add(new MD_SmartTVModelClass("Prime Techno", "android"));
        brandList.add(new MD_SmartTVModelClass("CG", "android"));
        brandList.add(new MD_SmartTVModelClass("iFFalcon", "android"));
        brandList.add(new MD_SmartTVModelClass("LIyod", "android"));
        brandList.add(new MD_SmartTVModelClass("PIXELA", "android"));
        brandList.add(new MD_SmartTVModelClass("PRISM Korea", "android"));
        brandList.add(new MD_SmartTVModelClass("Sceptre", "android"));
        brandList.add(new MD_SmartTVModelClass("Orient", "android"));
        brandList.add(new MD_SmartTVModelClass("Iris", "android"));
        brandList.add(new MD_SmartTVModelClass("Toshiba", "android"));
        brandList.add(new MD_SmartTVModelClass("Dynora", "android"));
        brandList.add(new MD_SmartTVModelClass("olto", "android"));
        brandList.add(new MD_SmartTVModelClass("Triview", "android"));
        brandList.add(new MD_SmartTVModelClass("Profilo", "android"));
        brandList.add(new MD_SmartTVModelClass("Tsuyata", "android"));
        brandList.add(new MD_SmartTVModelClass("1und1", "android"));
        brandList.add(new MD_SmartTVModelClass("Aconatic", "android"));
        brandList.add(new MD_SmartTVModelClass("Aiwa", "android"));
        brandList.add(new MD_SmartTVModelClass("ANAM", "android"));
        brandList.add(new MD_SmartTVModelClass("Anker", "android"));
        brandList.add(new MD_SmartTVModelClass("ASANZO", "android"));
        brandList.add(new MD_SmartTVModelClass("Asus", "android"));
        brandList.add(new MD_SmartTVModelClass("Ayonz", "android"));
        brandList.add(new MD_SmartTVModelClass("Beko", "android"));
        brandList.add(new MD_SmartTVModelClass("Blaupunkt", "android"));
        brandList.add(new MD_SmartTVModelClass("BenQ", "android"));
        brandList.add(new MD_SmartTVModelClass("Britania", "android"));
        brandList.add(new MD_SmartTVModelClass("Casper", "android"));
        brandList.add(new MD_SmartTVModelClass("CENTEK", "android"));
        brandList.add(new MD_SmartTVModelClass("Changhong", "android"));
        brandList.add(new MD_SmartTVModelClass("Chimei", "android"));
        brandList.add(new MD_SmartTVModelClass("CHIQ", "android"));
        brandList.add(new MD_SmartTVModelClass("Condor", "android"));
        brandList.add(new MD_SmartTVModelClass("Dish TV", "android"));
        brandList.add(new MD_SmartTVModelClass("Doffler", "android"));
        brandList.add(new MD_SmartTVModelClass("Eko", "android"));
        brandList.add(new MD_SmartTVModelClass("Elsys", "android"));
        brandList.add(new MD_SmartTVModelClass("Ematic", "android"));
        brandList.add(new MD_SmartTVModelClass("ENTV", "android"));
        brandList.add(new MD_SmartTVModelClass("EPSON", "android"));
        brandList.add(new MD_SmartTVModelClass("ESTLA", "android"));
        brandList.add(new MD_SmartTVModelClass("Foxcom", "android"));
        brandList.add(new MD_SmartTVModelClass("FPT Play", "android"));
        brandList.add(new MD_SmartTVModelClass("Funai", "android"));
        brandList.add(new MD_SmartTVModelClass("Globe Telecom", "android"));
        brandList.add(new MD_SmartTVModelClass("Haier", "android"));
        brandList.add(new MD_SmartTVModelClass("Hansung", "android"));
        brandList.add(new MD_SmartTVModelClass("Digiclass", "android"));
        brandList.add(new MD_SmartTVModelClass("HORIZON", "android"));
        brandList.add(new MD_SmartTVModelClass("Infinix", "android"));
        brandList.add(new MD_SmartTVModelClass("Iriver", "android"));
        brandList.add(new MD_SmartTVModelClass("Sonic Blue", "android"));
        brandList.add(new MD_SmartTVModelClass("Itel", "android"));
        brandList.add(new MD_SmartTVModelClass("JBL", "android"));
        brandList.add(new MD_SmartTVModelClass("JVC", "android"));
        brandList.add(new MD_SmartTVModelClass("KIVI", "android"));
        brandList.add(new MD_SmartTVModelClass("KODAK", "android"));
        brandList.add(new MD_SmartTVModelClass("Kogan", "android"));
        brandList.add(new MD_SmartTVModelClass("KOODA", "android"));
        brandList.add(new MD_SmartTVModelClass("Linsar", "android"));
        brandList.add(new MD_SmartTVModelClass("Llyod", "android"));
        brandList.add(new MD_SmartTVModelClass("LUCOMS", "android"));
        brandList.add(new MD_SmartTVModelClass("Marcel", "android"));
        brandList.add(new MD_SmartTVModelClass("MarQ", "android"));
        brandList.add(new MD_SmartTVModelClass("Mediabox", "android"));
        brandList.add(new MD_SmartTVModelClass("Micromax", "android"));
        brandList.add(new MD_SmartTVModelClass("Motorola", "android"));
        brandList.add(new MD_SmartTVModelClass("MyBox", "android"));
        brandList.add(new MD_SmartTVModelClass("Nokia", "android"));
        brandList.add(new MD_SmartTVModelClass("Novex", "android"));
        brandList.add(new MD_SmartTVModelClass("OnePlus", "android"));
        brandList.add(new MD_SmartTVModelClass("Orange", "android"));
        brandList.add(new MD_SmartTVModelClass("Panasonic", "android"));
        brandList.add(new MD_SmartTVModelClass("Polaroid", "android"));
        brandList.add(new MD_SmartTVModelClass("RCA Korea", "android"));
        brandList.add(new MD_SmartTVModelClass("RFL Electronics", "android"));
        brandList.add(new MD_SmartTVModelClass("Robi Axiata", "android"));
        brandList.add(new MD_SmartTVModelClass("Seiki", "android"));
        brandList.add(new MD_SmartTVModelClass("SFR", "android"));
        brandList.add(new MD_SmartTVModelClass("SFR", "android"));
        brandList.add(new MD_SmartTVModelClass("SMARTEVER", "android"));
        brandList.add(new MD_SmartTVModelClass("SONIQ", "android"));
        brandList.add(new MD_SmartTVModelClass("Sparrow (Android)", "android"));
        brandList.add(new MD_SmartTVModelClass("Saba (Android)", "android"));
        brandList.add(new MD_SmartTVModelClass("Syinix", "android"));
        brandList.add(new MD_SmartTVModelClass("Telekom", "android"));
        brandList.add(new MD_SmartTVModelClass("Telefunken", "android"));
        brandList.add(new MD_SmartTVModelClass("Tempo", "android"));
        brandList.add(new MD_SmartTVModelClass("TD systems", "android"));
        brandList.add(new MD_SmartTVModelClass("theham", "android"));
        brandList.add(new MD_SmartTVModelClass("Truvii", "android"));
        brandList.add(new MD_SmartTVModelClass("TPV", "android"));
        brandList.add(new MD_SmartTVModelClass("Turbo-X ", "android"));
        brandList.add(new MD_SmartTVModelClass("UMAX", "android"));
        brandList.add(new MD_SmartTVModelClass("Videostrong", "android"));
        brandList.add(new MD_SmartTVModelClass("VinSmart", "android"));
        brandList.add(new MD_SmartTVModelClass("VU Television ", "android"));
        brandList.add(new MD_SmartTVModelClass("Walton", "android"));
        brandList.add(new MD_SmartTVModelClass("Witooth", "android"));
        brandList.add(new MD_SmartTVModelClass("XGIMI Technology ", "android"));
        brandList.add(new MD_SmartTVModelClass("Daewoo", "android"));
        brandList.add(new MD_SmartTVModelClass("Kalley", "android"));
        brandList.add(new MD_SmartTVModelClass("Ecostar", "android"));
        brandList.add(new MD_SmartTVModelClass("Coocaa", "android"));
        brandList.add(new MD_SmartTVModelClass("Hathway", "android"));
        brandList.add(new MD_SmartTVModelClass("HQ", "android"));
        brandList.add(new MD_SmartTVModelClass("Konka", "android"));
        brandList.add(new MD_SmartTVModelClass("Premier", "android"));
        brandList.add(new MD_SmartTVModelClass("Riviera", "android"));
        brandList.add(new MD_SmartTVModelClass("Oki TV", "android"));
        brandList.add(new MD_SmartTVModelClass("EON", "android"));
        brandList.add(new MD_SmartTVModelClass("B UHD", "android"));
        brandList.add(new MD_SmartTVModelClass("Artel", "android"));
        brandList.add(new MD_SmartTVModelClass("Luxor", "android"));
        brandList.add(new MD_SmartTVModelClass("Dikler", "android"));
        brandList.add(new MD_SmartTVModelClass("Metz", "android"));
        brandList.add(new MD_SmartTVModelClass("Mystery", "android"));
        brandList.add(new MD_SmartTVModelClass("moresat tv box", "android"));
        brandList.add(new MD_SmartTVModelClass("ELENBERG", "android"));
        brandList.add(new MD_SmartTVModelClass("Prestigio", "android"));
        brandList.add(new MD_SmartTVModelClass("TIM Vision Box", "android"));
        brandList.add(new MD_SmartTVModelClass("Philco", "android"));
        brandList.add(new MD_SmartTVModelClass("Hi Level", "android"));
        brandList.add(new MD_SmartTVModelClass("Ghia", "android"));
        brandList.add(new MD_SmartTVModelClass("Sunny", "android"));
        brandList.add(new MD_SmartTVModelClass("Nasco", "android"));
        brandList.add(new MD_SmartTVModelClass("Caixun", "android"));
        brandList.add(new MD_SmartTVModelClass("Prestiz", "android"));
        brandList.add(new MD_SmartTVModelClass("Axen", "android"));
        brandList.add(new MD_SmartTVModelClass("Noblex", "android"));
        brandList.add(new MD_SmartTVModelClass("Indurama", "android"));
        brandList.add(new MD_SmartTVModelClass("Sansui", "android"));
        brandList.add(new MD_SmartTVModelClass("Stream", "android"));
        brandList.add(new MD_SmartTVModelClass("Onida", "android"));
        brandList.add(new MD_SmartTVModelClass("OK", "android"));
        brandList.add(new MD_SmartTVModelClass("Sinotec", "android"));
        brandList.add(new MD_SmartTVModelClass("Polytron", "android"));
        brandList.add(new MD_SmartTVModelClass("RealMe", "android"));
        brandList.add(new MD_SmartTVModelClass("Vitron", "android"));

        // Entries typed "roku"; the switch below collects them in this order into the Roku
        // section.
        brandList.add(new MD_SmartTVModelClass("ATVIO", "roku"));
        brandList.add(new MD_SmartTVModelClass("InFocus", "roku"));
        brandList.add(new MD_SmartTVModelClass("Element", "roku"));
        brandList.add(new MD_SmartTVModelClass("Hitachi", "roku"));
        brandList.add(new MD_SmartTVModelClass("Onn", "roku"));
        brandList.add(new MD_SmartTVModelClass("Polaroid", "roku"));
        brandList.add(new MD_SmartTVModelClass("Sanyo", "roku"));
        brandList.add(new MD_SmartTVModelClass("JVC", "roku"));
        brandList.add(new MD_SmartTVModelClass("RCA", "roku"));
        brandList.add(new MD_SmartTVModelClass("Magnavox", "roku"));
        brandList.add(new MD_SmartTVModelClass("Haier", "roku"));
        brandList.add(new MD_SmartTVModelClass("Razor Forge", "roku"));
        brandList.add(new MD_SmartTVModelClass("TCL", "roku"));
        brandList.add(new MD_SmartTVModelClass("Roku Stick", "roku"));
        brandList.add(new MD_SmartTVModelClass("SHARP - Roku", "roku"));
        brandList.add(new MD_SmartTVModelClass("AOC", "roku"));
        brandList.add(new MD_SmartTVModelClass("Hisense", "roku"));
        brandList.add(new MD_SmartTVModelClass("Westinghouse", "roku"));

        // The type "lg" has no case in the switch, so LG falls to the default branch and ends up
        // after the WebOS header.
        brandList.add(new MD_SmartTVModelClass("LG", "lg"));

        // The only "samsung" entry, although it is added last it is placed in the second section.
        brandList.add(new MD_SmartTVModelClass("Samsung (Tizen)", "samsung"));

        ArrayList<MD_SmartTVModelClass> androidBrands = new ArrayList<>();
        ArrayList<MD_SmartTVModelClass> rokuBrands = new ArrayList<>();
        ArrayList<MD_SmartTVModelClass> otherBrands = new ArrayList<>();
        ArrayList<MD_SmartTVModelClass> samsungBrands = new ArrayList<>();


        // Splits by type while keeping the insertion order within each group. A string switch
        // would throw on a null type, but every type here is a non-null literal. For example,
        // "Samsung (Tizen)" goes to samsungBrands, and "LG" reaches default and goes to
        // otherBrands.
        for (MD_SmartTVModelClass smartTvModel : brandList) {
            switch (smartTvModel.getType()) {
                case "android":
                    androidBrands.add(smartTvModel);
                    break;
                case "roku":
                    rokuBrands.add(smartTvModel);
                    break;
                case "samsung":
                    samsungBrands.add(smartTvModel);
                    break;
                default:
                    otherBrands.add(smartTvModel);
            }
        }

        // Section order is Android, Samsung, Roku, then WebOS, regardless of the order in
        // brandList. The result is: Android header, all android brands, Samsung header, "Samsung
        // (Tizen)", Roku header, the Roku brands, WebOS header, "LG".
        ArrayList<MD_SmartTVModelClass> brandItems = new ArrayList<>();
        // Headers are stored as ordinary model items whose names are the localised section titles;
        // the span lookup finds them by comparing names.
        brandItems.add(new MD_SmartTVModelClass(getString(R.string.AndroidRemotes) + "", "android"));
        brandItems.addAll(androidBrands);
        brandItems.add(new MD_SmartTVModelClass(getString(R.string.SamsungRemotes) + "", "samsung"));
        brandItems.addAll(samsungBrands);
        brandItems.add(new MD_SmartTVModelClass(getString(R.string.RokuRemotes) + "", "roku"));
        brandItems.addAll(rokuBrands);
        brandItems.add(new MD_SmartTVModelClass(getString(R.string.WebOSRemotes) + "", "lg"));
        brandItems.addAll(otherBrands);

        // Three columns, so with the span sizes below each brand takes one cell and three brands
        // fit on a row.
        gridLayoutManager= new GridLayoutManager(getApplicationContext(), 3);
        // Section headers take the full row, brands one column each.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers are recognised by name only, so a brand whose name equals one of these
                // four localised strings would also take a full row. Positions index the rows the
                // adapter shows, which a search narrows.
                if (brandAdapter.getItem(position).getName().equals(getString(R.string.RokuRemotes) + "")
                        || brandAdapter.getItem(position).getName().equals(getString(R.string.AndroidRemotes) + "")
                        || brandAdapter.getItem(position).getName().equals(getString(R.string.SamsungRemotes) + "")
                        || brandAdapter.getItem(position).getName().equals(getString(R.string.WebOSRemotes) + "")) {
                    // A header asks for all 3 spans, so it fills its own row. For example, the
                    // Roku header after a row holding one android brand starts a new row instead
                    // of sharing one.
                    return 3;
                } else {
                    // One span per brand; a section whose size is not a multiple of three leaves
                    // its last row partly empty before the next header.
                    return 1;
                }
            }
        });

        // One colour per grouped item, headers included, so the list size matches brandItems when
        // the adapter is built.
        ArrayList<Integer> colors = new ArrayList<>();
        for (int i = 0; i < brandItems.size(); i++) {
            // A new Random per item, with each channel drawn from 0 to 149 and full alpha, keeps
            // every colour fairly dark. For example, draws of 20, 100 and 149 give Color.argb(255,
            // 20, 100, 149).
            Random rnd = new Random();
            colors.add(Color.argb(255, rnd.nextInt(150), rnd.nextInt(150), rnd.nextInt(150)));
        }

        // The activity is passed both as context and as the click listener the adapter receives,
        // and showEmptyState is overridden here so the adapter can toggle views it does not own.
        brandAdapter = new RemoteListAdapter(this, brandItems, colors, this) {
            @Override
            public void showEmptyState(boolean hasResults) {
                // With no results, the not-found view replaces the grid; once results return, the
                // grid is shown again and the message hidden.
                if (!hasResults) {
                    findViewById(R.id.brand_not_found).setVisibility(View.VISIBLE);
                    rokuRecyclerView.setVisibility(View.GONE);
                } else {
                    findViewById(R.id.brand_not_found).setVisibility(View.GONE);
                    rokuRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        };
        // The adapter is set before the layout manager is attached, so brandAdapter is already
        // assigned by the time the span lookup can first be called.
        rokuRecyclerView.setAdapter(brandAdapter);
        rokuRecyclerView.setLayoutManager(gridLayoutManager);

        // The remove-ads animation routes to this activity's onClick, which is the only place its
        // id is handled.
        removeAdsButton.setOnClickListener(this);
    }

    /**
     * Logs one analytics event per submission, with the brand folded into the event name.
     */
    private void sendRemoteComplaint(String remoteName) {
        // Only spaces are replaced, and no separator follows the prefix. For example, "Hisense
        // Vidaa" becomes "noRemoteFound_ComplaintsHisense_Vidaa".
        AnalyticsUtils.logEvent(this, "noRemoteFound_Complaints" + remoteName.replace(" ", "_"));
    }

    /**
     * Builds a fresh dialog on every call, so the input always starts empty. It is opened from
     * both the no-remote and the tell-us views.
     */
    private void showBrandNotFoundDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.cant_remote_found_dialog);
        final EditText brandInput = dialog.findViewById(R.id.et_remote_brand_id);
        Button submitButton = dialog.findViewById(R.id.btnSubmit);
        Button tryAgainButton = dialog.findViewById(R.id.btnTryAgain);

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without logging anything.
                dialog.dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed input that is empty or only whitespace shows the EnterTVModel toast and
                // leaves the dialog open. For example, "   " is rejected, while "  Akai " is
                // logged as "Akai".
                if (TextUtils.isEmpty(brandInput.getText().toString().trim())) {
                    Toast.makeText(MD_Select_smart_tv_Brands.this, getString(R.string.EnterTVModel) + "", Toast.LENGTH_SHORT).show();
                } else {
                    // The same trimmed text is read again for logging; the dialog closes only
                    // after the event and the toast.
                    sendRemoteComplaint(brandInput.getText().toString().trim());
                    Toast.makeText(MD_Select_smart_tv_Brands.this, getString(R.string.Submited) + "", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
        // Touching outside the dialog closes it without submitting.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Takes a View so it can serve as a click handler, and forwards to onBackPressed.
     */
    public void back_btn_pressed(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Adds nothing to the superclass behaviour.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the remove-ads id is handled; clicks from other views routed here do nothing.
        if (v.getId() == R.id.remove_ads) {
            AnalyticsUtils.logEvent(this, "openPremiumActivityFromWifiList");
            // The flag defaults to true, so the video premium screen opens unless the preference
            // is explicitly false. Both screens receive the same "checkActivity" extra,
            // "Choose_tv_type".
            if (remoteConfig.getBoolean("videoPremium_WifiRemotesScreenIcon", true)) {
                Intent i = new Intent(MD_Select_smart_tv_Brands.this, PremiumScreenActivity_Video.class);
                i.putExtra("checkActivity", "Choose_tv_type");
                startActivity(i);
            } else {
                Intent i = new Intent(MD_Select_smart_tv_Brands.this, PremiumScreenActivity_Picture.class);
                i.putExtra("checkActivity", "Choose_tv_type");
                startActivity(i);
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be inflated before initViews, and adsLayout only exists
        // after initViews, so the ads-skipped check must follow it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tv__brands_smart);
        remoteConfig = new TvRemotePrefs(MD_Select_smart_tv_Brands.this);
        // Published before initViews so other classes reading these statics see this instance and
        // loaded animations.
        activityContext = this;
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_animation);
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_animation);
        initViews();
        // Only hides the ad area; no ad loading is started or stopped in this class.
        if (MD_SplashActivity.adsSkipped) {
            adsLayout.setVisibility(View.GONE);
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke passes the full current text, including an empty string after
                // clearing, to the adapter's filter, which narrows the rows the span lookup and
                // the empty-state callback see.
                brandAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Opens the Roku device configuration screen directly, with no ad or flag check.
        wifiRemoteText = findViewById(R.id.wifi_remote);
        wifiRemoteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MD_Select_smart_tv_Brands.this, ConfigureDeviceActivity.class));
            }
        });

        // Both the no-remote view and the tell-us view open the same brand-not-found dialog.
        findViewById(R.id.no_remote_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBrandNotFoundDialog();
            }
        });
        findViewById(R.id.tell_us_ur_tv_brand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBrandNotFoundDialog();
            }
        });
        // Opens CoreRemoteActivity along one of three paths: directly, after the interstitial
        // closes, or after it fails.
        findViewById(R.id.auto_connect_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The interstitial is off unless the flag is set. When an ad is shown,
                // CoreRemoteActivity opens only after the ad is dismissed or fails to show, never
                // from onAdShown.
                if (remoteConfig.getBoolean("remoteConfig_Smart_RemoteInterstitial", false)) {
                    // showInterstitial returns at once, so the analytics line below runs before
                    // any ad callback fires.
                    AdManager.getInstance().showInterstitial(MD_Select_smart_tv_Brands.this, new AdListener() {
                        @Override
                        public void onAdShown() {

                        }

                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(MD_Select_smart_tv_Brands.this, CoreRemoteActivity.class));
                        }

                        @Override
                        public void onAdFailed() {
                            startActivity(new Intent(MD_Select_smart_tv_Brands.this, CoreRemoteActivity.class));
                        }
                    });
                } else {
                    // With the flag absent or false, the remote opens without any ad.
                    startActivity(new Intent(MD_Select_smart_tv_Brands.this, CoreRemoteActivity.class));
                }
                // Logged on every click whichever branch ran; the catch keeps an analytics error
                // from escaping the click handler.
                try {
                    AnalyticsUtils.logEvent(MD_Select_smart_tv_Brands.this, "Wifi_remote_Auto_Connect_btn_clicked");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Called last, so the update prompt can appear over the fully built screen. It also sets
        // appUpdateManager before onResume needs it.
        checkAppUpdate();
    }


    @Override
    protected void onDestroy() {
        // Adds nothing to the superclass teardown; the static context and animations are left set.
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        // Re-queries update info on every resume, including the first one right after onCreate.
        super.onResume();
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo result) {
                // Here the check is availability code 3 rather than 2, and the flow restarts with
                // the same type and request code without checking whether the type is allowed. A
                // launch failure is only printed.
                if (result.updateAvailability() == 3) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(result, 1, MD_Select_smart_tv_Brands.this, 120);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
