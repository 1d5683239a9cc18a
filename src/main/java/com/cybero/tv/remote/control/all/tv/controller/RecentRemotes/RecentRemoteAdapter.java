/*
 * Lists saved IrRemote entries in a RecyclerView, one row per entry showing its name, with a row
 * tap that opens a remote screen and a per-row button that deletes the entry. The list passed in
 * is held and edited in place: a delete removes the entry from that list, deletes it through the
 * RemoteDatabase DAO on an AsyncTask, and calls OnListEmptyListener once no rows remain. A tap
 * routes on the stored name: names in rokuBrands open ConfigureDeviceActivity, a switch maps exact
 * names to an activity and usually a brand_name extra, and any other name opens CoreRemoteActivity
 * when NetworkUtils.isOnline passes, or calls showNoWifiDialog when it does not. The hosting
 * BaseActivity inflates rows, starts every activity, reaches the database and is cast to the
 * listener, so it must implement OnListEmptyListener.
 */
package com.cybero.tv.remote.control.all.tv.controller.RecentRemotes;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote.CoreRemoteActivity;
import com.cybero.tv.remote.control.all.tv.controller.Medion_TV_Models;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.RokuRemote.ConfigureDeviceActivity;
import com.cybero.tv.remote.control.all.tv.controller.SamsungTvRemote.Md_SamsungListActivity;
import com.cybero.tv.remote.control.all.tv.controller.lgRemote.MD_FindTVActivity;

import base.BaseActivity;
import database.IrRemote;
import database.RemoteDatabase;

import java.util.Arrays;
import java.util.List;

/**
 * The row count is always the live size of the caller's list, so any change made to that list
 * outside this class needs a matching notify call to keep RecyclerView in step with it.
 */
public class RecentRemoteAdapter extends RecyclerView.Adapter<RecentRemoteAdapter.RemoteViewHolder> {
    /**
     * Used to inflate rows, start each target activity, get the database instance and run the
     * network check; the same object is cast to the listener below.
     */
    private final BaseActivity context;
    /**
     * The same List instance the caller passed in; rows are removed from it directly, so the
     * caller's reference sees deletions too.
     */
    private final List<IrRemote> remotes;
    /**
     * Receives onListEmpty when a delete leaves the list with no entries; it is the context object
     * itself, not a separate listener.
     */
    private final RecentRemoteAdapter.OnListEmptyListener listener;

    public RecentRemoteAdapter(BaseActivity context, List<IrRemote> remotes) {
        this.context = context;
        // The cast runs at construction, so an activity that does not implement
        // OnListEmptyListener fails here with ClassCastException rather than at its first delete.
        // A non-null context casts to a non-null reference, so the later null check only matters
        // when context itself is null.
        this.listener = (OnListEmptyListener) context;
        this.remotes = remotes;
    }

    @Override
    public void onBindViewHolder(RemoteViewHolder holder, int position) {
        // Only the name is bound here; the click and delete handlers are attached once per holder
        // in its constructor and find their item by adapter position at click time, so nothing
        // else needs rebinding when a holder is reused.
        IrRemote remote = remotes.get(position);

        // Set the title
        holder.title.setText(remote.getName());
    }

    @Override
    public RemoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is still
        // passed so the row layout's parameters are resolved against the list.
        View view = LayoutInflater.from(context).inflate(R.layout.recent_ir_list, parent, false);
        return new RemoteViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reads the list size live, so after the delete handler removes an item this already
        // returns one less by the time notifyItemRemoved reaches the view.
        return remotes.size();
    }

    /**
     * Handlers are set once here and reused as the holder is rebound to other rows, so they look
     * up the item through getAdapterPosition when clicked instead of keeping a reference to one
     * item.
     */
    class RemoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        ImageView deleteButton;

        public RemoteViewHolder(View itemView) {
            super(itemView);

            // Initialize views
            title = itemView.findViewById(R.id.ir_tv_name);
            // Both ids must exist in recent_ir_list: findViewById returns null otherwise, and the
            // setOnClickListener call below would then throw while the holder is being created.
            deleteButton = itemView.findViewById(R.id.delete_ir);

            // Set onClickListener on the entire item view
            itemView.setOnClickListener(this);

            // Set onClickListener on the deleteButton
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Order matters here. The item is read before removal so the DAO gets the
                    // right object, the list shrinks before notifyItemRemoved so getItemCount
                    // already agrees, and getAdapterPosition still returns the old index because
                    // the view has not been notified yet. Example: with three rows, deleting index
                    // 1 reads remotes[1], removes it leaving size 2, then announces removal at
                    // index 1.
                    try {
                        // If the holder has no current position, getAdapterPosition gives -1 and
                        // get throws; the catch then leaves both the list and the database
                        // untouched.
                        IrRemote remote = remotes.get(getAdapterPosition());
                        // Starts the background delete and returns at once; the entry leaves the
                        // list without waiting for it, so the database row can outlive the visible
                        // row for a short time.
                        deleteRemote(remote);
                        remotes.remove(getAdapterPosition());
                        // Fires when this removal just emptied the list, before the removal is
                        // announced to RecyclerView. Example: with one row left, deleting it gives
                        // size 0 and the activity is told right away.
                        if (remotes.size() <= 0 && listener != null) listener.onListEmpty();
                        outerAdapter().notifyItemRemoved(getAdapterPosition());
                    } catch (Exception e) {
                        // If an exception occurs, do nothing
                    }
                }
            });
        }

        /**
         * Lets the anonymous delete listener reach the enclosing adapter, because a bare this
         * inside that listener refers to the View.OnClickListener.
         */
        final RecentRemoteAdapter outerAdapter() {
            return RecentRemoteAdapter.this;
        }

        @Override
        public void onClick(View view) {
            // Handles taps on the row outside the delete button, which has its own listener and so
            // takes its own clicks; the position is read at tap time.
            openRemote(getAdapterPosition()); // Handle item click
        }
    }

    /**
     * The local task class captures remote, which Java requires to be effectively final; each call
     * builds and runs one new task, since an AsyncTask instance can only be executed once.
     */
    private void deleteRemote(IrRemote remote) {
        // Deletes the remote from the database off the main thread
        class DeleteRemoteTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                // Runs on an AsyncTask worker thread, so an exception thrown here is raised there
                // and not inside the try/catch of the click handler that started it.
                RemoteDatabase.getInstance(context).
                        getAppDatabase().
                        getTaskDao().
                        delete(remote);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Only calls super, so nothing on the main thread reacts when the delete finishes;
                // the list and the view were already updated before the task ran.
                super.onPostExecute(aVoid);
            }
        }
        // execute() hands doInBackground to AsyncTask's background executor and returns before the
        // delete happens.
        new DeleteRemoteTask().execute();
    }

    /**
     * Implemented by the hosting activity, which the constructor casts; called at most once per
     * delete, and only when that delete leaves zero entries.
     */
    public interface OnListEmptyListener {
        /**
         * Runs on the main thread from inside the delete click handler, before notifyItemRemoved
         * is sent for the last row.
         */
        void onListEmpty();
    }

    /**
     * Holds the name of the most recently tapped remote; each tap overwrites it, and it is read
     * only within openRemote.
     */
    private String brandName;

    /**
     * Exact names, each ending in " (Roku)", that open ConfigureDeviceActivity. They are checked
     * before the switch, so a string listed here wins over any switch case with the same text.
     */
    String[] rokuBrands = {"TCL (Roku)","Roku Stick (Roku)","SHARP - Roku (Roku)","AOC (Roku)","Hisense (Roku)","Sanyo (Roku)","JVC (Roku)","RCA (Roku)","Magnavox (Roku)","Haier (Roku)","Razor Forge (Roku)","Westinghouse (Roku)","ATVIO (Roku)","InFocus (Roku)","Element (Roku)","Hitachi (Roku)","Onn (Roku)","Polaroid (Roku)"};

    /**
     * Routing uses exact, case-sensitive String equality on the stored name, and the text in
     * parentheses decides the target, so "TCL (Roku)" and "TCL (IR)" reach different activities.
     */
    private void openRemote(int positionn) {

        // positionn is the holder's adapter position taken at the moment of the tap.
        brandName = remotes.get(positionn).getName();

        // Arrays.asList wraps the array as a fixed-size list and contains compares with equals, so
        // only an exact match counts. Example: "Hisense (Roku)" matches here, while "HiSense (IR)"
        // does not and goes on to the switch.
        if (Arrays.asList(rokuBrands).contains(brandName)) {
            // Device brand is in the Roku brand list, open ConfigureDeviceActivity
            context.startActivity(new Intent(context, ConfigureDeviceActivity.class));
        } else {

            // A null name is not in the Roku list and then throws NullPointerException here,
            // because a switch on a String dereferences it. Each case that adds brand_name passes
            // the stored name with its " (IR)" suffix cut off, so "SONY (IR)" becomes "SONY".
            switch (brandName) {
                // Opens MD_FindTVActivity; unlike the "(IR)" cases it sends no brand_name extra.
                case "LG (WebOS)":
                    context.startActivity(new Intent(context, MD_FindTVActivity.class));
                    break;

                // This name has two parenthesised parts and must match in full; it opens
                // Md_SamsungListActivity with no brand_name extra.
                case "Samsung (Tizen) (Samsung)":
                    context.startActivity(new Intent(context, Md_SamsungListActivity.class));
                    break;
                // MD_MainAct is shared by many brands below and is told which one through the
                // brand_name extra. "Hitachi (Roku)" never gets here because the Roku check runs
                // first.
                case "Hitachi (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Hitachi"));
                    break;
                case "SONY (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "SONY"));
                    break;
                case "SAMSUNG (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "SAMSUNG"));
                    break;
                case "Toshiba (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Toshiba"));
                    break;
                // "JVC (Roku)" and "JVC (IR)" are separate names; only this one opens MD_MainAct
                // with brand_name "JVC".
                case "JVC (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "JVC"));
                    break;
                case "Panasonic (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Panasonic"));
                    break;
                case "Acer (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Acer"));
                    break;
                case "Aiwa (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Aiwa"));
                    break;
                // Brands with their own activity, such as MD_Akai_Models here, still get
                // brand_name, so their target receives the same extra that MD_MainAct does.
                case "Akai (IR)":
                    context.startActivity(new Intent(context, MD_Akai_Models.class).putExtra("brand_name", "Akai"));
                    break;
                case "Alba (IR)":
                    context.startActivity(new Intent(context, MD_ALBA_MODELS.class).putExtra("brand_name", "Alba"));
                    break;
                case "Arcelik (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Arcelik"));
                    break;
                case "ASUS (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "ASUS"));
                    break;
                case "Atec (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Atec"));
                    break;
                // The extra keeps the slash and the STB label, so brand_name is "Atlanta DTH/STB"
                // and not just "Atlanta".
                case "Atlanta DTH/STB (IR)":
                    context.startActivity(new Intent(context, MD_Atlanta_DTH_STB_Models.class).putExtra("brand_name", "Atlanta DTH/STB"));
                    break;
                case "AudioSonic (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "AudioSonic"));
                    break;
                case "AudioVox (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "AudioVox"));
                    break;
                // "Magnavox (Roku)" is caught by the Roku list, so only the "(IR)" name reaches
                // this case.
                case "Magnavox (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Magnavox"));
                    break;
                case "Admiral (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Admiral"));
                    break;
                case "Apex (IR)":
                    context.startActivity(new Intent(context, MD_Apex_Models.class).putExtra("brand_name", "Apex"));
                    break;
                case "BBK (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "BBK"));
                    break;
                case "Beko (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Beko"));
                    break;
                case "BGH (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "BGH"));
                    break;
                case "Blaupunkt (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Blaupunkt"));
                    break;
                case "Broksonic (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Broksonic"));
                    break;
                case "Bauhn (IR)":
                    context.startActivity(new Intent(context, MD_Bauhn_Models.class).putExtra("brand_name", "Bauhn"));
                    break;
                case "Bush (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Bush"));
                    break;
                case "CCE (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "CCE"));
                    break;
                // "Chanllenger STB (IR)" and "Chanllenger TV (IR)" are separate cases, and each
                // sends its full label as brand_name to the same MD_MainAct.
                case "Chanllenger STB (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Chanllenger STB"));
                    break;
                case "Chanllenger TV (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Chanllenger TV"));
                    break;
                case "Continental (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Continental"));
                    break;
                case "Changhong (IR)":
                    context.startActivity(new Intent(context, MD_Changhong_Models.class).putExtra("brand_name", "Changhong"));
                    break;
                case "Colby (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Colby"));
                    break;
                case "Comcast STB (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Comcast STB"));
                    break;
                case "Condor (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Condor"));
                    break;
                case "Daewoo (IR)":
                    context.startActivity(new Intent(context, MD_Daewoo_Models.class).putExtra("brand_name", "Daewoo"));
                    break;
                case "Dell (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Dell"));
                    break;
                case "Denon (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Denon"));
                    break;
                case "DEXP (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "DEXP"));
                    break;
                case "Dick Smith (IR)":
                    context.startActivity(new Intent(context, MD_Dick_Smith_Models.class).putExtra("brand_name", "Dick Smith"));
                    break;
                case "Durabrand (IR)":
                    context.startActivity(new Intent(context, MD_DURA_BRAND_Models.class).putExtra("brand_name", "Durabrand"));
                    break;
                case "Dynex (IR)":
                    context.startActivity(new Intent(context, MD_Dynex_Models.class).putExtra("brand_name", "Dynex"));
                    break;
                case "EchoStar STB (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "EchoStar STB"));
                    break;
                case "Ecco (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Ecco"));
                    break;
                case "Elekta (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Elekta"));
                    break;
                // "Element (IR)" opens MD_Elements_Models, while "Element (Roku)" is routed by the
                // Roku list to ConfigureDeviceActivity.
                case "Element (IR)":
                    context.startActivity(new Intent(context, MD_Elements_Models.class).putExtra("brand_name", "Element"));
                    break;
                case "ELENBERG (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "ELENBERG"));
                    break;
                case "Emerson (IR)":
                    context.startActivity(new Intent(context, MD_Emerson_Models.class).putExtra("brand_name", "Emerson"));
                    break;
                case "Fujitsu (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Fujitsu"));
                    break;
                case "Funai (IR)":
                    context.startActivity(new Intent(context, MD_Funai_Models.class).putExtra("brand_name", "Funai"));
                    break;
                case "GoldStar (IR)":
                    context.startActivity(new Intent(context, MD_GOLD_STAR_MODELS.class).putExtra("brand_name", "GoldStar"));
                    break;
                // GoldMaster STB has its own activity, separate from the GoldStar one in the case
                // above, even though both names begin with "Gold".
                case "GoldMaster STB (IR)":
                    context.startActivity(new Intent(context, MD_GOLD_MASTER_STB_Models.class).putExtra("brand_name", "GoldMaster STB"));
                    break;

                case "Grundig (IR)":
                    context.startActivity(new Intent(context, MD_Grundig_Models.class).putExtra("brand_name", "Grundig"));
                    break;
                // Only the "(IR)" form reaches MD_Haier_Models; "Haier (Roku)" is matched earlier
                // by the Roku list.
                case "Haier (IR)":
                    context.startActivity(new Intent(context, MD_Haier_Models.class).putExtra("brand_name", "Haier"));
                    break;
                // The capital S matters: "HiSense (IR)" matches this case, while a name spelled
                // "Hisense (IR)" would match no case and fall through to default.
                case "HiSense (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "HiSense"));
                    break;
                case "Horizon STB (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Horizon STB"));
                    break;
                case "Humax (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Humax"));
                    break;
                case "Hyundai (IR)":
                    context.startActivity(new Intent(context, MD_Hyundai_Models.class).putExtra("brand_name", "Hyundai"));
                    break;
                case "Ilo (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Ilo"));
                    break;
                case "Insignia (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Insignia"));
                    break;
                case "Isymphony (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Isymphony"));
                    break;
                case "Jensen (IR)":
                    context.startActivity(new Intent(context, MD_Jensen_Models.class).putExtra("brand_name", "Jensen"));
                    break;
                case "Kendo (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Kendo"));
                    break;
                case "Kogan (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Kogan"));
                    break;
                case "Kolin (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Kolin"));
                    break;
                case "Konka (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Konka"));
                    break;
                // "LG (IR)" opens MD_MainAct with brand_name "LG", while "LG (WebOS)" opens
                // MD_FindTVActivity.
                case "LG (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "LG"));
                    break;
                case "Loewe (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Loewe"));
                    break;
                case "Logik (IR)":
                    context.startActivity(new Intent(context, MD_Logik_Models.class).putExtra("brand_name", "Logik"));
                    break;
                case "Mascom (IR)":
                    context.startActivity(new Intent(context, MD_Mascom_Models.class).putExtra("brand_name", "Mascom"));
                    break;
                // Medion_TV_Models lacks the MD_ prefix of the other per-brand classes but follows
                // the same pattern, with brand_name "Medion TV".
                case "Medion TV (IR)":
                    context.startActivity(new Intent(context, Medion_TV_Models.class).putExtra("brand_name", "Medion TV"));
                    break;
                case "Micromax (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Micromax"));
                    break;
                case "Mitsai (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Mitsai"));
                    break;
                case "Mitsubishi (IR)":
                    context.startActivity(new Intent(context, MD_Mitsubishi_TV.class).putExtra("brand_name", "Mitsubishi"));
                    break;
                case "Mystery (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Mystery"));
                    break;
                case "NEC (IR)":
                    context.startActivity(new Intent(context, MD_NEC_Models.class).putExtra("brand_name", "NEC"));
                    break;
                case "NFusion STB (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "NFusion STB"));
                    break;
                case "NEXT STB (IR)":
                    context.startActivity(new Intent(context, MD_Next_STB_Models.class).putExtra("brand_name", "NEXT STB"));
                    break;
                case "Nexus (IR)":
                    context.startActivity(new Intent(context, MD_Nexus_TV_Models.class).putExtra("brand_name", "Nexus"));
                    break;
                case "Niko (IR)":
                    context.startActivity(new Intent(context, MD_Niko_TV_Models.class).putExtra("brand_name", "Niko"));
                    break;
                case "Nikai (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Nikai"));
                    break;
                case "Noblex (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Noblex"));
                    break;
                case "Novex (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Novex"));
                    break;
                case "OKI (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "OKI"));
                    break;
                case "Olevia (IR)":
                    context.startActivity(new Intent(context, MD_Olevia_TV_Models.class).putExtra("brand_name", "Olevia"));
                    break;
                case "Onida (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Onida"));
                    break;
                case "Orange (IR)":
                    context.startActivity(new Intent(context, MD_Orange_Models.class).putExtra("brand_name", "Orange"));
                    break;
                // "Orange STB (IR)" goes to the shared MD_MainAct, while "Orange (IR)" in the case
                // above opens MD_Orange_Models.
                case "Orange STB (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Orange STB"));
                    break;
                case "Orion (IR)":
                    context.startActivity(new Intent(context, MD_Orion_Models.class).putExtra("brand_name", "Orion"));
                    break;
                case "Palsonic (IR)":
                    context.startActivity(new Intent(context, MD_Palsonic_Models.class).putExtra("brand_name", "Palsonic"));
                    break;
                case "Philco (IR)":
                    context.startActivity(new Intent(context, MD_PHILCO_MODELS.class).putExtra("brand_name", "Philco"));
                    break;
                case "PHILIPS (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "PHILIPS"));
                    break;
                case "Pioneer (IR)":
                    context.startActivity(new Intent(context, MD_Pioneer_Models.class).putExtra("brand_name", "Pioneer"));
                    break;
                case "Polaroid (IR)":
                    context.startActivity(new Intent(context, MD_POLAROID_Models.class).putExtra("brand_name", "Polaroid"));
                    break;
                case "Polytron (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Polytron"));
                    break;
                case "Prima (IR)":
                    context.startActivity(new Intent(context, MD_PRIMA_MODELS.class).putExtra("brand_name", "Prima"));
                    break;
                case "Promac (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Promac"));
                    break;
                case "Proscan (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Proscan"));
                    break;
                case "Reliance STB (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Reliance STB"));
                    break;
                // "RCA (Roku)" is matched by the Roku list first, so this case only sees the
                // "(IR)" name and opens MD_RCA_Models.
                case "RCA (IR)":
                    context.startActivity(new Intent(context, MD_RCA_Models.class).putExtra("brand_name", "RCA"));
                    break;
                case "Rubin (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Rubin"));
                    break;
                case "Sanyo (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Sanyo"));
                    break;
                case "Saba (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Saba"));
                    break;
                case "Sansui (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Sansui"));
                    break;
                // "SAMSUNG 2 (IR)", "SAMSUNG (IR)" and "Samsung (Tizen) (Samsung)" are three
                // distinct names; the first two both open MD_MainAct but with different brand_name
                // values.
                case "SAMSUNG 2 (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "SAMSUNG 2"));
                    break;
                case "Scott (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Scott"));
                    break;
                case "SEG (IR)":
                    context.startActivity(new Intent(context, MD_SEG_MODELS.class).putExtra("brand_name", "SEG"));
                    break;
                case "Seiki (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Seiki"));
                    break;
                case "Shivaki (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Shivaki"));
                    break;
                case "SHARP (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "SHARP"));
                    break;
                case "Singer (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Singer"));
                    break;
                case "Sinotec (IR)":
                    context.startActivity(new Intent(context, MD_SINOTEC_MODELS.class).putExtra("brand_name", "Sinotec"));
                    break;
                case "Skywirth (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Skywirth"));
                    break;
                case "Soniq (IR)":
                    context.startActivity(new Intent(context, MD_SONIQ_MODELS.class).putExtra("brand_name", "Soniq"));
                    break;
                case "Supra (IR)":
                    context.startActivity(new Intent(context, MD_SUPRA_MODELS.class).putExtra("brand_name", "Supra"));
                    break;
                case "Sylvania (IR)":
                    context.startActivity(new Intent(context, MD_SYLVANIA_MODELS.class).putExtra("brand_name", "Sylvania"));
                    break;
                case "Symphonic (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Symphonic"));
                    break;
                case "TataSKY STB (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "TataSKY STB"));
                    break;
                case "Technika (IR)":
                    context.startActivity(new Intent(context, MD_TECHNIKA_MODELS.class).putExtra("brand_name", "Technika"));
                    break;
                // "TCL (IR)" opens MD_MainAct with brand_name "TCL", while "TCL (Roku)" opens
                // ConfigureDeviceActivity.
                case "TCL (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "TCL"));
                    break;
                case "Teac (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Teac"));
                    break;
                case "Telefunken (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Telefunken"));
                    break;
                case "Telstra STB (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Telstra STB"));
                    break;
                case "Thomson (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Thomson"));
                    break;
                case "UMC (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "UMC"));
                    break;
                case "Venturer (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Venturer"));
                    break;
                case "Vestel (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Vestel"));
                    break;
                case "Videocon STB (IR)":
                    context.startActivity(new Intent(context, MD_VIDEOCON_STB_MODELS.class).putExtra("brand_name", "Videocon STB"));
                    break;
                case "Vivax (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Vivax"));
                    break;
                case "Viore (IR)":
                    context.startActivity(new Intent(context, MD_VIORE_MODELS.class).putExtra("brand_name", "Viore"));
                    break;
                case "Vizio (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Vizio"));
                    break;
                case "VU (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "VU"));
                    break;
                case "Wansa (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Wansa"));
                    break;
                // "Westinghouse (Roku)" is matched by the Roku list first; only the "(IR)" name
                // opens MD_WESTING_HOUSE_MODELS.
                case "Westinghouse (IR)":
                    context.startActivity(new Intent(context, MD_WESTING_HOUSE_MODELS.class).putExtra("brand_name", "Westinghouse"));
                    break;
                // The lowercase name must match exactly: a stored "Wharfedale (IR)" would match no
                // case and go to default.
                case "wharfedale (IR)":
                    context.startActivity(new Intent(context, MD_WHAR_FEDALE_MODELS.class).putExtra("brand_name", "wharfedale"));
                    break;
                case "Zenith (IR)":
                    context.startActivity(new Intent(context, MD_ZENITH_MODELS.class).putExtra("brand_name", "Zenith"));
                    break;
                // Case order in a String switch does not affect matching, so this case at the end
                // works the same as any other; "AOC (Roku)" is still routed earlier by the Roku
                // list.
                case "AOC (IR)":
                    context.startActivity(new Intent(context, MD_AOC_MODELS.class).putExtra("brand_name", "AOC"));
                    break;
                case "Veon (IR)":
                    context.startActivity(new Intent(context, MD_MainAct.class).putExtra("brand_name", "Veon"));
                    break;
                // Any name matched by neither the Roku list nor a case lands here, including names
                // saved with a suffix that no case uses.
                default:
                    // CoreRemoteActivity opens only when NetworkUtils.isOnline returns true for
                    // the hosting activity.
                    if (com.cybero.tv.remote.control.all.tv.controller.Utils.NetworkUtils.isOnline(context)) {
                        context.startActivity(new Intent(context, CoreRemoteActivity.class));
                    } else {
                        // Otherwise showNoWifiDialog is called with the hosting activity and no
                        // activity is started.
                        com.cybero.tv.remote.control.all.tv.controller.Utils.NetworkUtils.showNoWifiDialog(context);

                    }
                    break;
            }
        }
    }
}
