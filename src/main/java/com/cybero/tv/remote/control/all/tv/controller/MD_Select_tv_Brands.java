/*
 * Shows a searchable three-column grid of TV and set-top-box brand tiles, each with a random dark
 * background, and links to a Wi-Fi remote screen, a premium screen and a "remote not found" report
 * dialog. onCreate reads preferences and animations, builds the list through setupViews, connects
 * the search box to the adapter's filter, and starts an in-app update check whose manager onResume
 * queries again. The adapter's setResultsVisible override swaps the grid for a not-found view when
 * a filter reports no matches. A brand typed into the report dialog is only logged as part of an
 * analytics event name.
 */
package com.cybero.tv.remote.control.all.tv.controller;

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

import app.brands.BrandAdapter;
import base.BaseActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote.CoreRemoteActivity;
import com.cybero.tv.remote.control.all.tv.controller.Model.MD_IRTv_model_class;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Picture;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Video;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AnalyticsUtils;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import java.util.ArrayList;
import java.util.Random;

public class MD_Select_tv_Brands extends BaseActivity implements View.OnClickListener {
    /**
     * Static, and set to this activity in every onCreate, so it keeps pointing to the last created
     * instance even after that instance finishes.
     */
    public static Context activeContext;
    RecyclerView brandList;
    GridLayoutManager gridLayoutManager;
    /**
     * Loaded in each onCreate from the fade-in and fade-out anim resources; being static, the same
     * two objects are reachable through the class from anywhere.
     */
    public static Animation fadeInAnimation, fadeOutAnimation;
    TextView wifiRemoteButton;
    BrandAdapter brandAdapter;
    EditText searchField;
    LottieAnimationView removeAdsView;
    LinearLayout adsLayout;
    AppUpdateManager appUpdateManager;
    /**
     * Filled once by setupViews and handed to the adapter; colorList is sized from it, so tile i
     * gets color i.
     */
    private final ArrayList<MD_IRTv_model_class> brandModels = new ArrayList<>();
    TvRemotePrefs preferences;
    /**
     * Copied from the "remoteConfig_IR_RemoteNative" preference in each onCreate, with false when
     * the key is unset. Being static, it can be read without a reference to this activity.
     */
    public static boolean remoteNativeEnabled;
    /**
     * Creates the manager and queries it; startUpdateFlowForResult is called only when updateAvailability() is 2 and isUpdateTypeAllowed(1) holds. Request
     * code 120 matches the one used in onResume.
     */
    private void requestAppUpdate() {
        // Kept in a field because onResume queries it again. onCreate calls this method, so the
        // field is set before the first onResume runs.
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {


                if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
                    try {
                        // If the flow cannot be started, the exception is only printed and the
                        // brand screen carries on without an update.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, MD_Select_tv_Brands.this, 120);

                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Binds the views, fills brandModels with 137 fixed names, builds one color per name and
     * attaches the adapter. It must run after setContentView, and before onCreate adds the search
     * listener, which uses brandAdapter.
     */
    private void setupViews() {
        adsLayout = findViewById(R.id.ads_layout);
        searchField = findViewById(R.id.etSearch);
        removeAdsView = findViewById(R.id.remove_ads);
        brandList = findViewById(R.id.lvProducts);

        // Three tiles per row: 137 brands fill 46 rows, with two tiles in the last row.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        brandList.setLayoutManager(gridLayoutManager);

        // Each entry carries only a display name, kept exactly as written. Close variants such as
        // "SAMSUNG" and "SAMSUNG 2" become separate tiles.
        this.brandModels.add(new MD_IRTv_model_class("Acer"));
        this.brandModels.add(new MD_IRTv_model_class("Admiral"));
        this.brandModels.add(new MD_IRTv_model_class("Aiwa"));
        this.brandModels.add(new MD_IRTv_model_class("Akai"));
        this.brandModels.add(new MD_IRTv_model_class("Alba"));
        this.brandModels.add(new MD_IRTv_model_class("AOC"));
        this.brandModels.add(new MD_IRTv_model_class("Apex"));
        this.brandModels.add(new MD_IRTv_model_class("Arcelik"));
        this.brandModels.add(new MD_IRTv_model_class("ASUS"));
        this.brandModels.add(new MD_IRTv_model_class("Atec"));
        this.brandModels.add(new MD_IRTv_model_class("Atlanta DTH/STB"));
        this.brandModels.add(new MD_IRTv_model_class("AudioSonic"));
        this.brandModels.add(new MD_IRTv_model_class("AudioVox"));
        this.brandModels.add(new MD_IRTv_model_class("Bauhn"));
        this.brandModels.add(new MD_IRTv_model_class("BBK"));
        this.brandModels.add(new MD_IRTv_model_class("Beko"));
        this.brandModels.add(new MD_IRTv_model_class("BGH"));
        this.brandModels.add(new MD_IRTv_model_class("Blaupunkt"));
        this.brandModels.add(new MD_IRTv_model_class("Broksonic"));
        this.brandModels.add(new MD_IRTv_model_class("Bush"));
        this.brandModels.add(new MD_IRTv_model_class("CCE"));
        this.brandModels.add(new MD_IRTv_model_class("Changhong"));
        this.brandModels.add(new MD_IRTv_model_class("Chanllenger STB"));
        this.brandModels.add(new MD_IRTv_model_class("Chanllenger TV"));
        this.brandModels.add(new MD_IRTv_model_class("Colby"));
        this.brandModels.add(new MD_IRTv_model_class("Comcast STB"));
        this.brandModels.add(new MD_IRTv_model_class("Condor"));
        this.brandModels.add(new MD_IRTv_model_class("Continental"));
        this.brandModels.add(new MD_IRTv_model_class("Daewoo"));
        this.brandModels.add(new MD_IRTv_model_class("Dell"));
        this.brandModels.add(new MD_IRTv_model_class("Denon"));
        this.brandModels.add(new MD_IRTv_model_class("DEXP"));
        this.brandModels.add(new MD_IRTv_model_class("Dick Smith"));
        this.brandModels.add(new MD_IRTv_model_class("Durabrand"));
        this.brandModels.add(new MD_IRTv_model_class("Dynex"));
        this.brandModels.add(new MD_IRTv_model_class("Ecco"));
        this.brandModels.add(new MD_IRTv_model_class("EchoStar STB"));
        this.brandModels.add(new MD_IRTv_model_class("Elekta"));
        this.brandModels.add(new MD_IRTv_model_class("Element"));
        this.brandModels.add(new MD_IRTv_model_class("ELENBERG"));
        this.brandModels.add(new MD_IRTv_model_class("Emerson"));
        this.brandModels.add(new MD_IRTv_model_class("Fujitsu"));
        this.brandModels.add(new MD_IRTv_model_class("Funai"));
        this.brandModels.add(new MD_IRTv_model_class("GoldMaster STB"));
        this.brandModels.add(new MD_IRTv_model_class("GoldStar"));
        this.brandModels.add(new MD_IRTv_model_class("Grundig"));
        this.brandModels.add(new MD_IRTv_model_class("Haier"));
        this.brandModels.add(new MD_IRTv_model_class("HiSense"));
        this.brandModels.add(new MD_IRTv_model_class("Hitachi"));
        this.brandModels.add(new MD_IRTv_model_class("Horizon STB"));
        this.brandModels.add(new MD_IRTv_model_class("Humax"));
        this.brandModels.add(new MD_IRTv_model_class("Hyundai"));
        this.brandModels.add(new MD_IRTv_model_class("Ilo"));
        this.brandModels.add(new MD_IRTv_model_class("Insignia"));
        this.brandModels.add(new MD_IRTv_model_class("Isymphony"));
        this.brandModels.add(new MD_IRTv_model_class("Jensen"));
        this.brandModels.add(new MD_IRTv_model_class("JVC"));
        this.brandModels.add(new MD_IRTv_model_class("Kendo"));
        this.brandModels.add(new MD_IRTv_model_class("Kogan"));
        this.brandModels.add(new MD_IRTv_model_class("Kolin"));
        this.brandModels.add(new MD_IRTv_model_class("Konka"));
        this.brandModels.add(new MD_IRTv_model_class("LG"));
        this.brandModels.add(new MD_IRTv_model_class("Logik"));
        this.brandModels.add(new MD_IRTv_model_class("Loewe"));
        this.brandModels.add(new MD_IRTv_model_class("Magnavox"));
        this.brandModels.add(new MD_IRTv_model_class("Mascom"));
        this.brandModels.add(new MD_IRTv_model_class("Medion TV"));
        this.brandModels.add(new MD_IRTv_model_class("Micromax"));
        this.brandModels.add(new MD_IRTv_model_class("Mitsai"));
        this.brandModels.add(new MD_IRTv_model_class("Mitsubishi"));
        this.brandModels.add(new MD_IRTv_model_class("Mystery"));
        this.brandModels.add(new MD_IRTv_model_class("NEC"));
        this.brandModels.add(new MD_IRTv_model_class("NEXT STB"));
        this.brandModels.add(new MD_IRTv_model_class("Nexus"));
        this.brandModels.add(new MD_IRTv_model_class("NFusion STB"));
        this.brandModels.add(new MD_IRTv_model_class("Nikai"));
        this.brandModels.add(new MD_IRTv_model_class("Niko"));
        this.brandModels.add(new MD_IRTv_model_class("Noblex"));
        this.brandModels.add(new MD_IRTv_model_class("Novex"));
        this.brandModels.add(new MD_IRTv_model_class("OKI"));
        this.brandModels.add(new MD_IRTv_model_class("Olevia"));
        this.brandModels.add(new MD_IRTv_model_class("Onida"));
        this.brandModels.add(new MD_IRTv_model_class("Orange STB"));
        this.brandModels.add(new MD_IRTv_model_class("Orange"));
        this.brandModels.add(new MD_IRTv_model_class("Orion"));
        this.brandModels.add(new MD_IRTv_model_class("Palsonic"));
        this.brandModels.add(new MD_IRTv_model_class("Panasonic"));
        this.brandModels.add(new MD_IRTv_model_class("Philco"));
        this.brandModels.add(new MD_IRTv_model_class("PHILIPS"));
        this.brandModels.add(new MD_IRTv_model_class("Pioneer"));
        this.brandModels.add(new MD_IRTv_model_class("Polaroid"));
        this.brandModels.add(new MD_IRTv_model_class("Polytron"));
        this.brandModels.add(new MD_IRTv_model_class("Prima"));
        this.brandModels.add(new MD_IRTv_model_class("Promac"));
        this.brandModels.add(new MD_IRTv_model_class("Proscan"));
        this.brandModels.add(new MD_IRTv_model_class("RCA"));
        this.brandModels.add(new MD_IRTv_model_class("Reliance STB"));
        this.brandModels.add(new MD_IRTv_model_class("Rubin"));
        this.brandModels.add(new MD_IRTv_model_class("Saba"));
        this.brandModels.add(new MD_IRTv_model_class("SAMSUNG"));
        this.brandModels.add(new MD_IRTv_model_class("SAMSUNG 2"));
        this.brandModels.add(new MD_IRTv_model_class("Sansui"));
        this.brandModels.add(new MD_IRTv_model_class("Sanyo"));
        this.brandModels.add(new MD_IRTv_model_class("Scott"));
        this.brandModels.add(new MD_IRTv_model_class("SEG"));
        this.brandModels.add(new MD_IRTv_model_class("Seiki"));
        this.brandModels.add(new MD_IRTv_model_class("SHARP"));
        this.brandModels.add(new MD_IRTv_model_class("Shivaki"));
        this.brandModels.add(new MD_IRTv_model_class("Singer"));
        this.brandModels.add(new MD_IRTv_model_class("Sinotec"));
        this.brandModels.add(new MD_IRTv_model_class("Skywirth"));
        this.brandModels.add(new MD_IRTv_model_class("Soniq"));
        this.brandModels.add(new MD_IRTv_model_class("SONY"));
        this.brandModels.add(new MD_IRTv_model_class("Supra"));
        this.brandModels.add(new MD_IRTv_model_class("Sylvania"));
        this.brandModels.add(new MD_IRTv_model_class("Symphonic"));
        this.brandModels.add(new MD_IRTv_model_class("TataSKY STB"));
        this.brandModels.add(new MD_IRTv_model_class("Telstra STB"));
        this.brandModels.add(new MD_IRTv_model_class("TCL"));
        this.brandModels.add(new MD_IRTv_model_class("Teac"));
        this.brandModels.add(new MD_IRTv_model_class("Technika"));
        this.brandModels.add(new MD_IRTv_model_class("Telefunken"));
        this.brandModels.add(new MD_IRTv_model_class("Thomson"));
        this.brandModels.add(new MD_IRTv_model_class("Toshiba"));
        this.brandModels.add(new MD_IRTv_model_class("Venturer"));
        this.brandModels.add(new MD_IRTv_model_class("Veon"));
        this.brandModels.add(new MD_IRTv_model_class("Vestel"));
        this.brandModels.add(new MD_IRTv_model_class("Videocon STB"));
        this.brandModels.add(new MD_IRTv_model_class("Viore"));
        this.brandModels.add(new MD_IRTv_model_class("Vivax"));
        this.brandModels.add(new MD_IRTv_model_class("Vizio"));
        this.brandModels.add(new MD_IRTv_model_class("VU"));
        this.brandModels.add(new MD_IRTv_model_class("UMC"));
        this.brandModels.add(new MD_IRTv_model_class("Wansa"));
        this.brandModels.add(new MD_IRTv_model_class("Westinghouse"));
        this.brandModels.add(new MD_IRTv_model_class("wharfedale"));
        this.brandModels.add(new MD_IRTv_model_class("Zenith"));

        // One random dark color per brand tile
        ArrayList<Integer> colorList = new ArrayList<>();
        for (int i = 0; i < brandModels.size(); i++) {
            // A new Random is made for every tile, and nothing fixes a seed, so the colors change
            // between launches and recreations of the screen.
            Random rnd = new Random();
            // Each RGB channel is drawn from 0 to 149 with full alpha, which keeps tiles dark. For
            // example, draws of 40, 120 and 7 give the opaque color 0xFF287807.
            int color = Color.argb(255, rnd.nextInt(150), rnd.nextInt(150), rnd.nextInt(150));

            colorList.add(color);

        }
        // An anonymous subclass is used so that the adapter's setResultsVisible callback can reach
        // this activity's views.
        brandAdapter = new BrandAdapter(MD_Select_tv_Brands.this, brandModels, colorList, this) {
            @Override
            public void setResultsVisible(boolean hasResults) {
                // With no results, the brand_not_found view replaces the grid; with results, the
                // grid comes back and the not-found view is hidden. Both views are set on every
                // call, so the state can flip either way as the search text changes.
                if (!hasResults) {
                    findViewById(R.id.brand_not_found).setVisibility(View.VISIBLE);
                    brandList.setVisibility(View.GONE);
                } else {
                    findViewById(R.id.brand_not_found).setVisibility(View.GONE);
                    brandList.setVisibility(View.VISIBLE);

                }
            }
        };
        brandList.setAdapter(brandAdapter);
        // Only the remove-ads view goes through onClick; the other buttons get lambdas in
        // onCreate.
        removeAdsView.setOnClickListener(this);
    }

    private ShimmerFrameLayout adLoader, adLoaderSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tv__brands);
        preferences = new TvRemotePrefs(this);
        remoteNativeEnabled = preferences.getBoolean("remoteConfig_IR_RemoteNative", false);
        adLoader = findViewById(R.id.ad_loader);
        adLoaderSecond = findViewById(R.id.ad_loader1);
        activeContext = this;
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_animation);
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_animation);

        // Must come before the ads check and the search listener, since both use views and the
        // adapter that setupViews creates.
        setupViews();
        // The ads area is hidden only when the splash screen's static adsSkipped flag is true;
        // otherwise it keeps its layout visibility.
        if (MD_SplashActivity.adsSkipped) {
            adsLayout.setVisibility(View.GONE);
        }

        searchField.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Every text change reruns the adapter's filter on the whole current text;
                // clearing the box passes an empty string. Matching is decided inside the adapter,
                // which reports its outcome through setResultsVisible.
                brandAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        wifiRemoteButton = findViewById(R.id.wifi_remote);
        // Opens the Wi-Fi remote screen on top of this one. This activity is not finished, so
        // going back returns here.
        wifiRemoteButton.setOnClickListener(view -> {
            Intent wifiRemoteActivity = new Intent(MD_Select_tv_Brands.this, CoreRemoteActivity.class);
            startActivity(wifiRemoteActivity);


        });

        // Both links open the same report dialog.
        findViewById(R.id.no_remote_activity).setOnClickListener(view -> showRemoteNotFoundDialog());
        findViewById(R.id.tell_us_ur_tv_brand).setOnClickListener(view -> showRemoteNotFoundDialog());


        // Called last, once all views exist. The check is asynchronous, and its listener may
        // launch the update flow over this screen.
        requestAppUpdate();
    }

    /**
     * Has the single-View-parameter signature used by layout onClick handlers, and simply defers
     * to onBackPressed.
     */
    public void back_btn_pressed(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View view) {
        // Only the remove-ads id is handled; a click from any other view given this listener does
        // nothing.
        if (view.getId() == R.id.remove_ads) {
            AnalyticsUtils.logEvent(this, "openPremiumActivityFromIRList");

            // The "videoPremium_irRemotesScreenIcon" preference, false when unset, chooses the
            // video premium screen over the picture one. Both branches pass the same
            // "checkActivity" extra, "Choose_tv_type".
            if(preferences.getBoolean("videoPremium_irRemotesScreenIcon",false)){
                Intent intent = new Intent(this, PremiumScreenActivity_Video.class);
                intent.putExtra("checkActivity", "Choose_tv_type");
                startActivity(intent);
            }else{
                Intent intent = new Intent(this, PremiumScreenActivity_Picture.class);
                intent.putExtra("checkActivity", "Choose_tv_type");
                startActivity(intent);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reuses the manager created in requestAppUpdate. Here only updateAvailability() equal to 3 leads to startUpdateFlowForResult,
        // with the same arguments as at startup.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {

                if (appUpdateInfo.updateAvailability() == 3) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, MD_Select_tv_Brands.this, 120);

                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reports the brand only as part of an analytics event name, with spaces turned into
     * underscores. For example, "Dick Smith" logs "noRemoteFound_ComplaintsDick_Smith". The only
     * caller passes a trimmed, non-empty string.
     */
    private void sendRemoteComplaint(String brandName) {
        AnalyticsUtils.logEvent(this, "noRemoteFound_Complaints" + brandName.replace(" ", "_"));
    }

    private void showRemoteNotFoundDialog() {
        // A new dialog is built on every call, so each opening starts with an empty field.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key cannot close the dialog, yet setCanceledOnTouchOutside(true) further down
        // lets an outside tap close it. Try Again also closes it, without reporting anything.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.cant_remote_found_dialog);
        EditText etBrandName = dialog.findViewById(R.id.et_remote_brand_id);

        Button submitButton = dialog.findViewById(R.id.btnSubmit);

        Button tryAgainButton = dialog.findViewById(R.id.btnTryAgain);
        tryAgainButton.setOnClickListener(view -> dialog.dismiss());
        submitButton.setOnClickListener(view -> {
            // Blank or whitespace-only input shows a prompt and leaves the dialog open. The text
            // is trimmed again before it is reported.
            if (TextUtils.isEmpty(etBrandName.getText().toString().trim())) {
                Toast.makeText(MD_Select_tv_Brands.this, "" + getString(R.string.EnterTVModel), Toast.LENGTH_SHORT).show();
                return;
            }
            sendRemoteComplaint(etBrandName.getText().toString().trim());
            Toast.makeText(this, "" + getString(R.string.Submited), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
