/*
 * Lists recently used IR remotes with the last row returned shown first. The list is loaded from
 * RemoteDatabase on a background thread, and the screen switches between the list and an
 * empty-state layout. onCreate decides whether to load a banner ad, binds the views, and then
 * starts the loader. The adapter reports back through onListEmpty. Both the add button and the
 * back button simply navigate back.
 */
package com.cybero.tv.remote.control.all.tv.controller.RecentRemotes;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.MD_SplashActivity;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.BannerAdLoader;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import base.BaseActivity;

import java.util.Collections;
import java.util.List;

import database.IrRemote;
import database.RemoteDatabase;

public class MD_MyRecentRemoteActivity extends BaseActivity implements RecentRemoteAdapter.OnListEmptyListener {

    private RecyclerView recentList;
    /**
     * Assigned on the worker thread, then read on the main thread in onPostExecute; it is the same
     * list object that is handed to the adapter.
     */
    private List<IrRemote> recentRemotes;
    private Button addRecentButton;
    ConstraintLayout emptyLayout;
    TvRemotePrefs remoteConfig;

    private void loadRecentRemotes() {
        // doInBackground runs the DAO query off the main thread, and onPostExecute updates the
        // views on the main thread.
        class RecentRemotesLoader extends AsyncTask<Void, Void, List<IrRemote>> {

            @Override
            protected List<IrRemote> doInBackground(Void... voids) {
                recentRemotes = RemoteDatabase.getInstance(getApplicationContext()).getAppDatabase().getTaskDao().getAll();
                return recentRemotes;
            }

            @Override
            protected void onPostExecute(List<IrRemote> list) {
                super.onPostExecute(list);
                // Reverses in place, so a query result [A, B, C] is shown as [C, B, A];
                // recentRemotes refers to the same reversed list.
                Collections.reverse(list);
                if (recentRemotes.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    recentList.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recentList.setVisibility(View.GONE);
                }
                // A fresh adapter is built on every load and receives this activity, which the
                // adapter uses for its empty-list callback.
                RecentRemoteAdapter adapter = new RecentRemoteAdapter(MD_MyRecentRemoteActivity.this, list);
                recentList.setAdapter(adapter);
            }
        }

        RecentRemotesLoader recentRemotesLoader = new RecentRemotesLoader();
        recentRemotesLoader.execute();

    }

    @Override
    public void onListEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        recentList.setVisibility(View.GONE);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_activity_my_remote);
        remoteConfig = new TvRemotePrefs(this);
        LinearLayout bannerAdLayout = findViewById(R.id.bannerAdLayout);
        TextView bannerAdTextView = findViewById(R.id.bannerAdTextView);
        // The banner is hidden when adsSkipped is set, or when the config key is false or missing
        // (it defaults to false). INVISIBLE keeps the space the banner would use.
        if (MD_SplashActivity.adsSkipped || !remoteConfig.getBoolean("remoteConfig_RecentRemotesBanner", false)) {
            bannerAdLayout.setVisibility(View.INVISIBLE);
            bannerAdTextView.setVisibility(View.INVISIBLE);
        } else {
            new BannerAdLoader(this).loadBanner(bannerAdLayout, bannerAdTextView);
        }
        // A theme without an action bar makes this call fail; the exception is ignored.
        try {
            getSupportActionBar().hide();
        } catch (Exception ignored) {

        }
        recentList = findViewById(R.id.md_ir_lv);
        addRecentButton = findViewById(R.id.addRecentButton);
        emptyLayout = findViewById(R.id.addRecentLayout);
        recentList.setLayoutManager(new LinearLayoutManager(this));
        // With no recent remotes, this button leads back to the previous screen.
        addRecentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Started only after the views are bound, because onPostExecute writes to emptyLayout and
        // recentList.
        loadRecentRemotes();
        findViewById(R.id.md_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


}
