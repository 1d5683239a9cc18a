/*
 * Abstract, filterable RecyclerView adapter listing smart-TV remotes. Rows whose name equals one
 * of four category string resources act as headers: they are drawn on black and taps on them do
 * nothing. Tapping any other row while online may first show an interstitial ad. Then openRemote
 * starts the activity chosen by the row's type string, and SaveRemoteTask writes the composed name
 * to the remote database off the UI thread. getFilter narrows the rows by name prefix and reports
 * whether anything matched through showEmptyState, which subclasses implement. Every position
 * refers to filteredRemotes, not allRemotes.
 */
package app.brands;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote.CoreRemoteActivity;
import com.cybero.tv.remote.control.all.tv.controller.Model.MD_SmartTVModelClass;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.RokuRemote.ConfigureDeviceActivity;
import com.cybero.tv.remote.control.all.tv.controller.SamsungTvRemote.Md_SamsungListActivity;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AnalyticsUtils;
import com.cybero.tv.remote.control.all.tv.controller.Utils.NetworkUtils;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;
import com.cybero.tv.remote.control.all.tv.controller.lgRemote.MD_FindTVActivity;

import java.util.ArrayList;

import ads.AdListener;
import ads.AdManager;
import base.BaseActivity;
import database.IrRemote;
import database.RemoteDatabase;

public abstract class RemoteListAdapter extends RecyclerView.Adapter<RemoteListAdapter.RemoteViewHolder> implements Filterable {
    LayoutInflater inflater;
    Activity activity;
    BaseActivity host;
    /**
     * allRemotes is the unfiltered source every search starts from; filteredRemotes holds what the
     * rows currently show.
     */
    private ArrayList<MD_SmartTVModelClass> allRemotes;
    private ArrayList<MD_SmartTVModelClass> filteredRemotes;
    /**
     * Card colors indexed by row position in the filtered list, so the list must have an entry for
     * every position a non-header row can occupy.
     */
    private final ArrayList<Integer> colors;
    TvRemotePrefs remoteConfig;
    /**
     * Written by openRemote on the UI thread and read afterwards by SaveRemoteTask on a background
     * thread.
     */
    String selectedName;
    int position;

    /**
     * The position indexes filteredRemotes. The selection event is logged before the header check,
     * so a header passed in is logged but opens nothing.
     */
    private void openRemote(int position) {

        AnalyticsUtils.logEvent(activity, filteredRemotes.get(position).getName() + "_smart_remote_selected");
        if (!filteredRemotes.get(position).getName().equals("" + activity.getString(R.string.RokuRemotes)) &&
                !filteredRemotes.get(position).getName().equals("" + activity.getString(R.string.WebOSRemotes)) &&
                !filteredRemotes.get(position).getName().equals("" + activity.getString(R.string.SamsungRemotes)) &&
                !filteredRemotes.get(position).getName().equals("" + activity.getString(R.string.AndroidRemotes))) {
            // Each known type appends its own suffix to the row name and starts its matching
            // activity. A type matching no case starts nothing and leaves selectedName as an
            // earlier call set it, yet the save below still runs.
            switch (filteredRemotes.get(position).getType()) {
                case "roku":
                    selectedName = "" + filteredRemotes.get(position).getName() + " (Roku)";
                    AnalyticsUtils.logEvent(activity, "roku_smart_remote_selected");
                    activity.startActivity(new Intent(activity, ConfigureDeviceActivity.class));
                    break;
                case "android":
                    selectedName = "" + filteredRemotes.get(position).getName() + " (Android)";
                    AnalyticsUtils.logEvent(activity, "android_smart_remote_selected");
                    activity.startActivity(new Intent(activity, CoreRemoteActivity.class));
                    break;
                case "lg":
                    selectedName = "" + filteredRemotes.get(position).getName() + " (WebOS)";
                    AnalyticsUtils.logEvent(activity, "lg_smart_remote_selected");
                    activity.startActivity(new Intent(activity, MD_FindTVActivity.class));
                    break;
                case "samsung":
                    selectedName = "" + filteredRemotes.get(position).getName() + " (Samsung)";
                    AnalyticsUtils.logEvent(activity, "samsung_smart_remote_selected");
                    activity.startActivity(new Intent(activity, Md_SamsungListActivity.class));
                    break;
            }
            // Runs after the activity is started, so the database write happens off the UI thread
            // while the new screen opens.
            new SaveRemoteTask().execute();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RemoteViewHolder holder, @SuppressLint("RecyclerView") int position) {
        this.position = position;
        if (filteredRemotes.get(position).getName().equals("" + activity.getString(R.string.RokuRemotes)) ||
                filteredRemotes.get(position).getName().equals("" + activity.getString(R.string.AndroidRemotes)) ||
                filteredRemotes.get(position).getName().equals("" + activity.getString(R.string.SamsungRemotes)) ||
                filteredRemotes.get(position).getName().equals("" + activity.getString(R.string.WebOSRemotes))) {
            Log.d("HELLOW", "" + filteredRemotes.get(position).getName());
            holder.nameView.setText(filteredRemotes.get(position).getName());
            holder.priceView.setText("" + filteredRemotes.get(position).getPrice());
            int color = Color.argb(255, 0, 0, 0);
            holder.card.setCardBackgroundColor(color);
            holder.nameView.setSelected(false);
        } else {
            Log.d("HELLOW", "" + filteredRemotes.get(position).getName());
            // Colors follow the filtered position, not the remote. After a search leaves a remote
            // at row 0, it takes colors.get(0) whatever its index in allRemotes was.
            holder.card.setCardBackgroundColor(colors.get(position));
            holder.nameView.setText(filteredRemotes.get(position).getName());
            holder.priceView.setText("" + filteredRemotes.get(position).getPrice());
            // Headers get selected false and other rows true, so only non-header name views are in
            // the selected state.
            holder.nameView.setSelected(true);
        }
    }

    @Override
    public RemoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_layout, parent, false);
        return new RemoteViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // No null check, so filteredRemotes must never be null; publishResults always assigns a
        // list built by performFiltering.
        return filteredRemotes.size();
    }

    public RemoteListAdapter(Activity activity, ArrayList<MD_SmartTVModelClass> allRemotes, ArrayList<Integer> colors, BaseActivity host) {
        this.allRemotes = allRemotes;
        // Both fields start as the same list object; the two only differ once a filter publishes a
        // new list.
        filteredRemotes = allRemotes;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.host = host;
        this.colors = colors;
        // Preferences are built from the host activity and read on every tap to decide whether an
        // interstitial comes first.
        remoteConfig = new TvRemotePrefs(host);

    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call. performFiltering runs on a worker thread and
        // publishResults on the UI thread, so only publishResults swaps the shown list.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<MD_SmartTVModelClass> filteredList = new ArrayList<>();
                // If the source list is null, the currently shown rows become the source.
                if (allRemotes == null) allRemotes = new ArrayList<>(filteredRemotes);
                // A null or empty query restores the full list object itself, not a copy.
                if (constraint == null || constraint.length() == 0) {
                    results.count = allRemotes.size();
                    results.values = allRemotes;
                } else {
                    // The match is a case-insensitive prefix test using the default locale. For
                    // the query "AL", "Alpha" matches but "Metal" does not, since the test is
                    // "startsWith", not contains.
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < allRemotes.size(); i++) {
                        if (allRemotes.get(i).getName().toLowerCase().startsWith(constraint.toString())) {
                            // Matches keep the original model, so every field is preserved.
                            filteredList.add(allRemotes.get(i));
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                }
                // showEmptyState touches views, so it is posted to the UI thread. It may run
                // before publishResults has replaced the rows.
                activity.runOnUiThread(() -> notifyEmpty(results));

                return results;
            }

            private void notifyEmpty(FilterResults results) {
                // found is true when at least one remote matched, or when the unfiltered list is
                // non-empty.
                showEmptyState(results.count > 0);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast holds because performFiltering only ever stores an ArrayList
                // of models in values.
                filteredRemotes = (ArrayList<MD_SmartTVModelClass>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Implemented by subclasses to toggle an empty-results view.
     */
    public abstract void showEmptyState(boolean found);

    /** The row shown at this position. */
    public MD_SmartTVModelClass getItem(int position) {
        return filteredRemotes.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Ids equal positions, so they are not stable across filtering.
        return position;

    }

    class RemoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        LinearLayout container;
        TextView priceView;
        CardView card;

        public RemoteViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            container = itemView.findViewById(R.id.llContainer);
            priceView = itemView.findViewById(R.id.tvPrice);
            card = itemView.findViewById(R.id.cardView);
            // Only the container listens for taps.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (NetworkUtils.isOnline(activity)) {
                // Any Exception or Error in the tap handling is swallowed, so the tap just does
                // nothing. That includes getAdapterPosition returning -1 during a layout change.
                try {
                    // Header rows fall into the empty branch and open nothing.
                    if (filteredRemotes.get(getAdapterPosition()).getName().equals("" + activity.getString(R.string.RokuRemotes)) ||
                            filteredRemotes.get(getAdapterPosition()).getName().equals("" + activity.getString(R.string.WebOSRemotes)) ||
                            filteredRemotes.get(getAdapterPosition()).getName().equals("" + activity.getString(R.string.SamsungRemotes)) ||
                            filteredRemotes.get(getAdapterPosition()).getName().equals("" + activity.getString(R.string.AndroidRemotes))) {
                    } else {
                        // With the flag missing or false, the remote opens at once with no ad.
                        if (remoteConfig.getBoolean("remoteConfig_Smart_RemoteInterstitial", false)) {
                            // The remote is taken at the tap and looked up again when the ad
                            // callback fires, so filtering done while the ad loads or shows does
                            // not change it.
                            final MD_SmartTVModelClass tapped = filteredRemotes.get(getAdapterPosition());
                            AdManager.getInstance().showInterstitial(host, new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    // indexOf finds the tapped model's current row, using the
                                    // model's equals. If a search has since removed it, the result
                                    // is -1 and nothing opens.
                                    int pos = filteredRemotes.indexOf(tapped);
                                    if (pos != -1) openRemote(pos);
                                }

                                @Override
                                public void onAdFailed() {
                                    int pos = filteredRemotes.indexOf(tapped);
                                    if (pos != -1) openRemote(pos);
                                }

                                @Override
                                public void onAdShown() {

                                }
                            });
                        } else {
                            // Without an ad, the position is read and used right away.
                            openRemote(getAdapterPosition());
                        }
                    }
                } catch (Exception | Error ignored) {
                }

            } else {
                // Offline taps open nothing and show the no-connection dialog.
                NetworkUtils.showNoWifiDialog(activity);

            }
        }
    }

    /**
     * Saves the remote chosen last, reading selectedName when doInBackground runs.
     */
    class SaveRemoteTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            IrRemote remote = RemoteDatabase.getInstance(activity).getAppDatabase().getTaskDao().findByName(selectedName);
            // An existing entry with the same name leaves the table untouched.
            if (remote == null) {
                IrRemote irRemote = new IrRemote();
                irRemote.setName(selectedName);

                // All rows are deleted before the insert, so after a new save the table holds only
                // this remote.
                RemoteDatabase.getInstance(activity).getAppDatabase().getTaskDao().deleteAll();
                RemoteDatabase.getInstance(activity).getAppDatabase().getTaskDao().insert(irRemote);


            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
