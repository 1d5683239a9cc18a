/*
 * Shows IR remote brands in a RecyclerView as coloured cards and supports a case-insensitive
 * prefix search through its Filter. Two lists are kept: allBrands is the source for every search,
 * and brands is what is shown; each filter pass builds a result list, and publishResults swaps it
 * into brands before a full rebind. A tap on a row's container goes to openBrandActivity, either
 * directly or, when a preference flag is on, from the closed or failed callback of
 * AdManager.showInterstitial. openBrandActivity logs an analytics event, saves the brand name with
 * an " (IR)" suffix through a background task, and starts the screen that the exact brand name
 * maps to. Subclasses learn whether a search found anything through setResultsVisible, which is
 * called on the UI thread.
 */
package app.brands;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdListener;
import ads.AdManager;
import base.BaseActivity;
import database.IrRemote;
import database.RemoteDatabase;

import com.cybero.tv.remote.control.all.tv.controller.MD_ALBA_MODELS;
import com.cybero.tv.remote.control.all.tv.controller.MD_AOC_MODELS;
import com.cybero.tv.remote.control.all.tv.controller.MD_Akai_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Apex_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Atlanta_DTH_STB_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Bauhn_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Changhong_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_DURA_BRAND_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Daewoo_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Dick_Smith_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Dynex_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Elements_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Emerson_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Funai_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_GOLD_MASTER_STB_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_GOLD_STAR_MODELS;
import com.cybero.tv.remote.control.all.tv.controller.MD_Grundig_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Haier_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Hyundai_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Jensen_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Logik_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_MainAct;
import com.cybero.tv.remote.control.all.tv.controller.MD_Mascom_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Mitsubishi_TV;
import com.cybero.tv.remote.control.all.tv.controller.MD_NEC_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Next_STB_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Nexus_TV_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Niko_TV_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Olevia_TV_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Orange_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Orion_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_PHILCO_MODELS;
import com.cybero.tv.remote.control.all.tv.controller.MD_POLAROID_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_PRIMA_MODELS;
import com.cybero.tv.remote.control.all.tv.controller.MD_Palsonic_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_Pioneer_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_RCA_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_SEG_MODELS;
import com.cybero.tv.remote.control.all.tv.controller.MD_SINOTEC_MODELS;
import com.cybero.tv.remote.control.all.tv.controller.MD_SONIQ_MODELS;
import com.cybero.tv.remote.control.all.tv.controller.MD_SUPRA_MODELS;
import com.cybero.tv.remote.control.all.tv.controller.MD_SYLVANIA_MODELS;
import com.cybero.tv.remote.control.all.tv.controller.MD_TECHNIKA_MODELS;
import com.cybero.tv.remote.control.all.tv.controller.MD_VIDEOCON_STB_MODELS;
import com.cybero.tv.remote.control.all.tv.controller.MD_VIORE_MODELS;
import com.cybero.tv.remote.control.all.tv.controller.MD_WESTING_HOUSE_MODELS;
import com.cybero.tv.remote.control.all.tv.controller.MD_WHAR_FEDALE_MODELS;
import com.cybero.tv.remote.control.all.tv.controller.MD_ZENITH_MODELS;
import com.cybero.tv.remote.control.all.tv.controller.Medion_TV_Models;
import com.cybero.tv.remote.control.all.tv.controller.Model.MD_IRTv_model_class;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AnalyticsUtils;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import java.util.ArrayList;

/**
 * Lists IR brands as coloured cards, filters them by name prefix, and on tap saves the choice and
 * opens that brand's screen. Subclasses decide how the empty state is shown through
 * setResultsVisible.
 */
public abstract class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> implements Filterable {
    /**
     * Source list for every filter pass. The constructor points it at the same list object as
     * brands. After a non-empty query, brands becomes a separate result list, and an empty query
     * hands this same list back to brands.
     */
    private ArrayList<MD_IRTv_model_class> allBrands;
    /**
     * Rows currently on screen. getItemCount, binding, click lookups and openBrandActivity all
     * index into this list, so a position always refers to the filtered view and never to
     * allBrands.
     */
    private ArrayList<MD_IRTv_model_class> brands;
    /**
     * Used to start activities, show toasts, log analytics and open the database. The filter casts
     * it to Activity to post to the UI thread, so the adapter needs an Activity here.
     */
    Context context;
    /**
     * Activity handed to the interstitial call. The constructor also uses it to build the
     * preference reader.
     */
    BaseActivity adContext;
    LayoutInflater inflater;
    /**
     * Card colours indexed by row position rather than by brand. It needs at least as many entries
     * as the shown list has rows, or binding a row past its end throws.
     */
    private ArrayList<Integer> cardColors;
    /**
     * Index of the row bound most recently. It changes on every bind, so it does not say which row
     * was tapped.
     */
    int position;
    /**
     * Read on every tap to decide whether the interstitial path is taken.
     */
    TvRemotePrefs remoteConfig;
    /**
     * Brand name plus " (IR)", written by openBrandActivity and read later by SaveBrandTask on its
     * worker thread. The task therefore saves whatever this field holds when doInBackground
     * actually runs, not when the task was created.
     */
    String selectedBrand;

    @Override
    public long getItemId(int i) {
        // Row ids are just the row index. An id follows a position rather than a brand, so after
        // filtering the same id can belong to a different brand.
        return i;
    }

    @Override
    public void onBindViewHolder(BrandViewHolder tvHolder, @SuppressLint("RecyclerView") int i) {
        // Only records the index. The click handler asks getAdapterPosition for the tapped row
        // instead of reading this field.
        this.position = i;
        // Colour comes from the row's index in the current list, not from the brand item. With
        // three brands shown, row i gets colour i; after filtering down to the third brand, that
        // brand sits at index 0 and takes colour 0.
        tvHolder.cardView.setCardBackgroundColor(cardColors.get(i));
        tvHolder.nameView.setText(brands.get(i).name);
        // String concatenation turns detail into text, so setText gets a CharSequence whatever the
        // field's type. A null reference would appear as the word null.
        tvHolder.priceView.setText("" + brands.get(i).detail);
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each row is inflated from adapter_row_layout with attachToRoot false, because
        // RecyclerView attaches the row view itself.
        return new BrandViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_row_layout, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Counts only the shown list, so a search with no matches gives zero rows while allBrands
        // keeps every brand.
        return brands.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. It keeps no state of its own; it reads and writes
        // the adapter's allBrands and brands fields.
        return new Filter() {
            private void updateEmptyState(FilterResults filterResults) {
                // Any positive count reports true. Zero matches, including an empty full list,
                // reports false.
                setResultsVisible(filterResults.count > 0);
            }

            // Android runs this on a worker thread, so it must not touch views. Its result is
            // handed to publishResults on the UI thread.
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList arrayList = new ArrayList();
                // The constructor already sets allBrands, so this copy of the shown list is made
                // only if allBrands has become null.
                if (allBrands == null) {
                    allBrands = new ArrayList<>(brands);
                }
                // A null or empty query returns allBrands itself, not a copy, so publishResults
                // restores the full list and both fields again share one object.
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.count = allBrands.size();
                    filterResults.values = allBrands;
                } else {
                    // The query and each name are lowercased with the default locale, and only the
                    // start of the name is compared. For example, "sa" matches SAMSUNG, SAMSUNG 2,
                    // Saba, Sansui and Sanyo, but not HiSense, where "sa" occurs only in the
                    // middle.
                    String charSequence2 = charSequence.toString().toLowerCase();
                    for (int i = 0; i < allBrands.size(); i++) {
                        if (allBrands.get(i).name.toLowerCase().startsWith(charSequence2.toString())) {
                            // Each match keeps the original item, so every field bound from it
                            // stays the same once a query is active.
                            arrayList.add(allBrands.get(i));
                        }
                    }
                    // The count is the number of matches, which updateEmptyState turns into the
                    // has-results flag.
                    filterResults.count = arrayList.size();
                    filterResults.values = arrayList;
                }
                // The empty-state update is posted from the worker thread before publishResults
                // runs, so the subclass may change visibility just before the list itself is
                // replaced. The cast to Activity fails if context is any other kind of Context.
                final FilterResults filterResults_f = filterResults;
                ((Activity) context).runOnUiThread(() -> updateEmptyState(filterResults_f));

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list with the result list; the cast is unchecked.
                // notifyDataSetChanged rebinds every row, which also recolours rows by their new
                // positions and changes their position-based ids.
                brands = (ArrayList<MD_IRTv_model_class>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Called on the UI thread after each filter pass, with true when at least one brand matched.
     * Each subclass decides what to show for each state.
     */
    public abstract void setResultsVisible(boolean hasResults);

    /**
     * Holds one row's views and reacts to taps. Only the container layout has the listener, so
     * taps on other parts of the card do not reach onClick.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        LinearLayout container;
        TextView priceView;
        CardView cardView;

        public BrandViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            container = itemView.findViewById(R.id.llContainer);
            priceView = itemView.findViewById(R.id.tvPrice);
            cardView = itemView.findViewById(R.id.cardView);
            // The holder itself is the listener, so getAdapterPosition inside onClick refers to
            // the row this holder is bound to at tap time.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // The interstitial path runs only when this preference is true. If the preference
                // is missing, the default false sends the tap straight to openBrandActivity.
                if (remoteConfig.getBoolean("remoteConfig_IR_RemoteInterstitial", false)) {
                    // getAdapterPosition returns -1 when the holder is not currently placed in the
                    // list. brands.get then throws IndexOutOfBoundsException, the catch below
                    // swallows it, and the tap is ignored.
                    final MD_IRTv_model_class tapped = brands.get(getAdapterPosition());
                    AdManager.getInstance().showInterstitial(adContext, new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // The brand is taken at the tap and looked up again when the ad
                            // callback fires, so filtering or rebinding done while the ad was on
                            // screen does not change it. The surrounding try/catch does not cover
                            // this call, because the callback runs after onClick has returned.
                            int pos = brands.indexOf(tapped);
                            if (pos != -1) openBrandActivity(pos);
                        }

                        @Override
                        public void onAdFailed() {
                            // A failed ad still opens the brand while it is listed, so the user is
                            // not left on this screen because of an ad error.
                            int pos = brands.indexOf(tapped);
                            if (pos != -1) openBrandActivity(pos);
                        }

                        @Override
                        public void onAdShown() {

                        }
                    });

                } else {
                    // Without the ad the brand opens at once. An out-of-range position thrown from
                    // inside openBrandActivity is also caught below, so a stale tap does nothing
                    // instead of crashing.
                    openBrandActivity(getAdapterPosition());
                }
            } catch (IndexOutOfBoundsException e) {

            }
        }
    }

    private void openBrandActivity(int pos) {
        // The event name is the brand name with a fixed suffix; LG logs "LG_ir_remote_selected".
        AnalyticsUtils.logEvent(context, brands.get(pos).name + "_ir_remote_selected");
        // The stored label adds " (IR)", so LG is saved and looked up as "LG (IR)".
        selectedBrand = brands.get(pos).name + " (IR)";
        // Saving starts before the switch, so a brand that falls through to the default toast is
        // still saved. execute returns at once; the database work runs off the UI thread.
        new SaveBrandTask().execute();
        // A String switch compares with equals, so names must match exactly, including case and
        // spaces: SAMSUNG opens MD_MainAct, while a name spelled Samsung would reach the default
        // toast. Brands with their own model screens start that activity; the rest share
        // MD_MainAct and tell it the brand through the brand_name extra.
        switch (brands.get(pos).name) {
            // Every case passes its own label as the brand_name extra. Adding a brand therefore
            // takes its exact list name as a new case plus a choice of target screen.
            case "HiSense":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "HiSense"));
                break;
            case "SAMSUNG":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "SAMSUNG"));
                break;
            case "Hitachi":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Hitachi"));
                break;
            // Goes to a brand-specific model screen instead of MD_MainAct, but still sends the
            // brand_name extra in the same way.
            case "Zenith":
                context.startActivity(new Intent(context, MD_ZENITH_MODELS.class).putExtra("brand_name", "Zenith"));
                break;
            case "Skywirth":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Skywirth"));
                break;
            case "Micromax":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Micromax"));
                break;
            case "TataSKY STB":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "TataSKY STB"));
                break;
            case "Technika":
                context.startActivity(new Intent(context, MD_TECHNIKA_MODELS.class).putExtra("brand_name", "Technika"));
                break;
            case "EchoStar STB":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "EchoStar STB"));
                break;
            case "Isymphony":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Isymphony"));
                break;
            case "Hyundai":
                context.startActivity(new Intent(context, MD_Hyundai_Models.class).putExtra("brand_name", "Hyundai"));
                break;
            case "Mystery":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Mystery"));
                break;
            case "NEXT STB":
                context.startActivity(new Intent(context, MD_Next_STB_Models.class).putExtra("brand_name", "NEXT STB"));
                break;
            case "Changhong":
                context.startActivity(new Intent(context, MD_Changhong_Models.class).putExtra("brand_name", "Changhong"));
                break;
            case "AudioSonic":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "AudioSonic"));
                break;
            case "Videocon STB":
                context.startActivity(new Intent(context, MD_VIDEOCON_STB_MODELS.class).putExtra("brand_name", "Videocon STB"));
                break;
            case "Reliance STB":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Reliance STB"));
                break;
            case "Shivaki":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Shivaki"));
                break;
            case "Sinotec":
                context.startActivity(new Intent(context, MD_SINOTEC_MODELS.class).putExtra("brand_name", "Sinotec"));
                break;
            case "Blaupunkt":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Blaupunkt"));
                break;
            case "Mitsubishi":
                context.startActivity(new Intent(context, MD_Mitsubishi_TV.class).putExtra("brand_name", "Mitsubishi"));
                break;
            // A separate label from SAMSUNG. Both go to MD_MainAct, but each sends a different
            // brand_name value.
            case "SAMSUNG 2":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "SAMSUNG 2"));
                break;
            case "Chanllenger TV":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Chanllenger TV"));
                break;
            case "Chanllenger STB":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Chanllenger STB"));
                break;
            case "Medion TV":
                // The target screen's class name lacks the MD_ prefix the other screens use, so it
                // must be looked up by that exact name.
                context.startActivity(new Intent(context, Medion_TV_Models.class).putExtra("brand_name", "Medion TV"));
                break;
            case "Magnavox":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Magnavox"));
                break;
            case "LG":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "LG"));
                break;
            case "VU":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "VU"));
                break;
            case "AOC":
                context.startActivity(new Intent(context, MD_AOC_MODELS.class).putExtra("brand_name", "AOC"));
                break;
            case "BBK":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "BBK"));
                break;
            case "BGH":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "BGH"));
                break;
            case "CCE":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "CCE"));
                break;
            case "Ilo":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Ilo"));
                break;
            case "JVC":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "JVC"));
                break;
            case "NEC":
                context.startActivity(new Intent(context, MD_NEC_Models.class).putExtra("brand_name", "NEC"));
                break;
            case "OKI":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "OKI"));
                break;
            case "RCA":
                context.startActivity(new Intent(context, MD_RCA_Models.class).putExtra("brand_name", "RCA"));
                break;
            case "SEG":
                context.startActivity(new Intent(context, MD_SEG_MODELS.class).putExtra("brand_name", "SEG"));
                break;
            case "TCL":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "TCL"));
                break;
            case "UMC":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "UMC"));
                break;
            case "Element":
                context.startActivity(new Intent(context, MD_Elements_Models.class).putExtra("brand_name", "Element"));
                break;
            case "ASUS":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "ASUS"));
                break;
            case "Acer":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Acer"));
                break;
            case "Aiwa":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Aiwa"));
                break;
            case "Akai":
                context.startActivity(new Intent(context, MD_Akai_Models.class).putExtra("brand_name", "Akai"));
                break;
            case "Alba":
                context.startActivity(new Intent(context, MD_ALBA_MODELS.class).putExtra("brand_name", "Alba"));
                break;
            case "Apex":
                context.startActivity(new Intent(context, MD_Apex_Models.class).putExtra("brand_name", "Apex"));
                break;
            case "Atec":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Atec"));
                break;
            case "Beko":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Beko"));
                break;
            case "Bush":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Bush"));
                break;
            case "DEXP":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "DEXP"));
                break;
            case "Dell":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Dell"));
                break;
            case "Ecco":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Ecco"));
                break;
            case "Niko":
                context.startActivity(new Intent(context, MD_Niko_TV_Models.class).putExtra("brand_name", "Niko"));
                break;
            case "Promac":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Promac"));
                break;
            case "Noblex":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Noblex"));
                break;
            case "SONY":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "SONY"));
                break;
            case "Saba":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Saba"));
                break;
            case "Teac":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Teac"));
                break;
            case "Veon":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Veon"));
                break;
            case "Venturer":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Venturer"));
                break;
            case "Vestel":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Vestel"));
                break;
            case "Mitsai":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Mitsai"));
                break;
            case "Mascom":
                context.startActivity(new Intent(context, MD_Mascom_Models.class).putExtra("brand_name", "Mascom"));
                break;
            case "Olevia":
                context.startActivity(new Intent(context, MD_Olevia_TV_Models.class).putExtra("brand_name", "Olevia"));
                break;
            case "Sansui":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Sansui"));
                break;
            case "Emerson":
                context.startActivity(new Intent(context, MD_Emerson_Models.class).putExtra("brand_name", "Emerson"));
                break;
            case "Bauhn":
                context.startActivity(new Intent(context, MD_Bauhn_Models.class).putExtra("brand_name", "Bauhn"));
                break;
            case "Colby":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Colby"));
                break;
            case "Denon":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Denon"));
                break;
            case "Dynex":
                context.startActivity(new Intent(context, MD_Dynex_Models.class).putExtra("brand_name", "Dynex"));
                break;
            case "Funai":
                context.startActivity(new Intent(context, MD_Funai_Models.class).putExtra("brand_name", "Funai"));
                break;
            case "Haier":
                context.startActivity(new Intent(context, MD_Haier_Models.class).putExtra("brand_name", "Haier"));
                break;
            case "Humax":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Humax"));
                break;
            case "Kendo":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Kendo"));
                break;
            case "Kogan":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Kogan"));
                break;
            case "Kolin":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Kolin"));
                break;
            case "Konka":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Konka"));
                break;
            case "Loewe":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Loewe"));
                break;
            case "Logik":
                context.startActivity(new Intent(context, MD_Logik_Models.class).putExtra("brand_name", "Logik"));
                break;
            case "Nexus":
                context.startActivity(new Intent(context, MD_Nexus_TV_Models.class).putExtra("brand_name", "Nexus"));
                break;
            case "Nikai":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Nikai"));
                break;
            case "Novex":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Novex"));
                break;
            case "Onida":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Onida"));
                break;
            case "Orion":
                context.startActivity(new Intent(context, MD_Orion_Models.class).putExtra("brand_name", "Orion"));
                break;
            case "Prima":
                context.startActivity(new Intent(context, MD_PRIMA_MODELS.class).putExtra("brand_name", "Prima"));
                break;
            case "SHARP":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "SHARP"));
                break;
            case "Rubin":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Rubin"));
                break;
            case "Sanyo":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Sanyo"));
                break;
            case "Scott":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Scott"));
                break;
            case "Seiki":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Seiki"));
                break;
            case "Singer":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Singer"));
                break;
            case "Soniq":
                context.startActivity(new Intent(context, MD_SONIQ_MODELS.class).putExtra("brand_name", "Soniq"));
                break;
            case "Supra":
                context.startActivity(new Intent(context, MD_SUPRA_MODELS.class).putExtra("brand_name", "Supra"));
                break;
            case "Viore":
                context.startActivity(new Intent(context, MD_VIORE_MODELS.class).putExtra("brand_name", "Viore"));
                break;
            case "Vivax":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Vivax"));
                break;
            case "Vizio":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Vizio"));
                break;
            case "Wansa":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Wansa"));
                break;
            case "Comcast STB":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Comcast STB"));
                break;
            case "PHILIPS":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "PHILIPS"));
                break;
            case "NFusion STB":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "NFusion STB"));
                break;
            case "Telefunken":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Telefunken"));
                break;
            case "Thomson":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Thomson"));
                break;
            case "Durabrand":
                context.startActivity(new Intent(context, MD_DURA_BRAND_Models.class).putExtra("brand_name", "Durabrand"));
                break;
            case "Panasonic":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Panasonic"));
                break;
            case "Continental":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Continental"));
                break;
            case "Admiral":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Admiral"));
                break;
            case "Toshiba":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Toshiba"));
                break;
            case "Polaroid":
                context.startActivity(new Intent(context, MD_POLAROID_Models.class).putExtra("brand_name", "Polaroid"));
                break;
            case "Insignia":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Insignia"));
                break;
            case "Polytron":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Polytron"));
                break;
            case "Broksonic":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Broksonic"));
                break;
            case "Atlanta DTH/STB":
                context.startActivity(new Intent(context, MD_Atlanta_DTH_STB_Models.class).putExtra("brand_name", "Atlanta DTH/STB"));
                break;
            case "ELENBERG":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "ELENBERG"));
                break;
            case "Telstra STB":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Telstra STB"));
                break;
            // Orange STB and Orange are different labels. This one goes to MD_MainAct, while
            // Orange further down opens MD_Orange_Models.
            case "Orange STB":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Orange STB"));
                break;
            case "Arcelik":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Arcelik"));
                break;
            case "Dick Smith":
                context.startActivity(new Intent(context, MD_Dick_Smith_Models.class).putExtra("brand_name", "Dick Smith"));
                break;
            case "AudioVox":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "AudioVox"));
                break;
            case "Jensen":
                context.startActivity(new Intent(context, MD_Jensen_Models.class).putExtra("brand_name", "Jensen"));
                break;
            case "Palsonic":
                context.startActivity(new Intent(context, MD_Palsonic_Models.class).putExtra("brand_name", "Palsonic"));
                break;
            case "Pioneer":
                context.startActivity(new Intent(context, MD_Pioneer_Models.class).putExtra("brand_name", "Pioneer"));
                break;
            case "Fujitsu":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Fujitsu"));
                break;
            case "Proscan":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Proscan"));
                break;
            case "Orange":
                context.startActivity(new Intent(context, MD_Orange_Models.class).putExtra("brand_name", "Orange"));
                break;
            case "Westinghouse":
                context.startActivity(new Intent(context, MD_WESTING_HOUSE_MODELS.class).putExtra("brand_name", "Westinghouse"));
                break;
            case "Horizon STB":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Horizon STB"));
                break;
            // This label is all lowercase, so only a list entry named exactly wharfedale reaches
            // this screen.
            case "wharfedale":
                context.startActivity(new Intent(context, MD_WHAR_FEDALE_MODELS.class).putExtra("brand_name", "wharfedale"));
                break;
            case "Sylvania":
                context.startActivity(new Intent(context, MD_SYLVANIA_MODELS.class).putExtra("brand_name", "Sylvania"));
                break;
            case "GoldMaster STB":
                context.startActivity(new Intent(context, MD_GOLD_MASTER_STB_Models.class).putExtra("brand_name", "GoldMaster STB"));
                break;
            case "Grundig":
                context.startActivity(new Intent(context, MD_Grundig_Models.class).putExtra("brand_name", "Grundig"));
                break;
            case "Symphonic":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Symphonic"));
                break;
            case "Condor":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Condor"));
                break;
            case "Daewoo":
                context.startActivity(new Intent(context, MD_Daewoo_Models.class).putExtra("brand_name", "Daewoo"));
                break;
            case "Philco":
                context.startActivity(new Intent(context, MD_PHILCO_MODELS.class).putExtra("brand_name", "Philco"));
                break;
            case "Elekta":
                context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Elekta"));
                break;
            case "GoldStar":
                context.startActivity(new Intent(context, MD_GOLD_STAR_MODELS.class).putExtra("brand_name", "GoldStar"));
                break;
            // Any name without a case only gets a short toast. The analytics event and the save
            // task above have already run for it.
            default:
                Toast.makeText(context, "" + brands.get(pos).name + " Comming Soon", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Background task that records selectedBrand in the remote database. openBrandActivity creates
     * and runs a new instance for each brand it opens.
     */
    class SaveBrandTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void aVoid) {
            // Adds nothing to the base call, so nothing on the UI thread reacts when the save
            // finishes.
            super.onPostExecute(aVoid);
        }

        // Stores the selected remote unless it is already saved
        @Override
        protected Void doInBackground(Void... voids) {
            // Looks up the full saved label, such as "LG (IR)". When that label is found, nothing
            // is deleted or inserted, so reopening the same brand leaves the stored data
            // untouched.
            if (RemoteDatabase.getInstance(context).getAppDatabase().getTaskDao().findByName(selectedBrand) == null) {
                IrRemote irRemote = new IrRemote();
                irRemote.setName(selectedBrand);
                // deleteAll runs only on this not-found path and always before insert, so the new
                // row is added after the DAO's delete and is never removed by it.
                RemoteDatabase.getInstance(context).getAppDatabase().getTaskDao().deleteAll();
                RemoteDatabase.getInstance(context).getAppDatabase().getTaskDao().insert(irRemote);
            }
            return null;
        }
    }

    /**
     * The brand list is stored in allBrands and brands as one shared object. arrayList2 supplies
     * card colours by position, so three brands need at least three colours. The preference reader
     * is built from adContext, which must already be usable when the adapter is created.
     */
    public BrandAdapter(Context context, ArrayList<MD_IRTv_model_class> arrayList, ArrayList<Integer> arrayList2, BaseActivity adContext) {
        this.allBrands = arrayList;
        this.brands = arrayList;
        // Kept on the adapter, but onCreateViewHolder inflates from the parent view's context
        // instead.
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.adContext = adContext;
        this.cardColors = arrayList2;
        // Created once per adapter and read on every tap for the interstitial flag.
        remoteConfig = new TvRemotePrefs(adContext);
    }
}
