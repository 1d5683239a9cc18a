/*
 * Shows the remote's screens as a single-choice list and reports each choice to the host activity.
 * The host must implement NavigationDrawerCallbacks, since onAttach casts the context to it. The
 * last screen chosen among positions 0 to 3 survives recreation and is chosen again on every
 * resume, so the host redraws it each time. The first three entries stay disabled until
 * updateConnectionState is given 1. setUp supplies the DrawerLayout for the open and close
 * methods, which do nothing before it.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.cybero.tv.remote.control.all.tv.controller.R;

/**
 * The remote's screens: 0 d-pad, 1 trackpad, 2 gamepad, 3 devices, 4 help. Choosing one (also
 * on each resume, for the last one chosen) tells the host, which shows that screen.
 */
public class NavigationDrawerFragment extends Fragment {
    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    private NavigationDrawerCallbacks callbacks;
    private DrawerLayout drawerLayout;
    private ListView list;
    /**
     * Starts at 3 and is restored from "selected_position", so with no saved choice the host first
     * gets position 3.
     */
    private int current = 3;
    private int connectionState = 7;
    private boolean remoteOn;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = (NavigationDrawerCallbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            current = savedInstanceState.getInt("selected_position", 3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(inflater.getContext());
        list.setBackgroundColor(0xFFFFFFFF);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The activated row layout shows the item checked by selectItem.
        list.setAdapter(new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_activated_1,
                getResources().getStringArray(R.array.navigation_drawer_items)) {
            // Reads connectionState on every call, so refreshItems must run after it changes for
            // the rows to redraw.
            @Override
            public boolean isEnabled(int position) {
                // the input screens need a connected TV
                return position > 2 || connectionState == 1;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> selectItem(position));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        selectItem(current);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_position", current);
    }

    @Override
    public void onDetach() {
        callbacks = null;
        super.onDetach();
    }

    public void setUp(DrawerLayout drawerLayout, ActionBar actionBar, boolean locked) {
        this.drawerLayout = drawerLayout;
        // An unlocked request leaves the drawer's current lock mode as it is; nothing here unlocks
        // it.
        if (locked) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void refreshItems() {
        if (list != null) {
            ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
        }
    }

    public void setRemoteOn(boolean on) {
        remoteOn = on;
        refreshItems();
    }

    public void selectItem(int position) {
        // Position 4 is reported to the host but not stored, so a resume returns to the screen
        // chosen before it.
        if (position <= 3) {
            current = position;
        }
        if (list != null) {
            list.setItemChecked(position, true);
        }
        // The drawer closes on every choice, including the one made from onResume.
        setDrawerOpen(false);
        // callbacks is null after onDetach, and a choice made then is not reported.
        if (callbacks != null) {
            callbacks.onNavigationDrawerItemSelected(position);
        }
    }

    public void updateConnectionState(int state) {
        connectionState = state;
        refreshItems();
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void setDrawerOpen(boolean open) {
        if (drawerLayout == null) {
            return;
        }
        if (open) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }
}
