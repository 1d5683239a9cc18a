/*
 * Shows a two-page tabbed pager in which every page is a RemoteFragment, and binds to
 * RemoteService for as long as the activity lives. onCreate builds the adapter, attaches it to the
 * ViewPager and links the TabLayout, which reads tab labels from getPageTitle. It then starts the
 * bind. The ServiceConnection callbacks store the service reference and set serviceBound, which
 * onDestroy reads to decide whether to unbind.
 */
package com.cybero.tv.remote.control.all.tv.controller.RokuRemote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.RokuRemote.fragments.RemoteFragment;
import service.RemoteService;
import base.BaseRemoteActivity;

public class MainActivity extends BaseRemoteActivity {
    private SectionsPagerAdapter adapter;
	private ViewPager viewPager;

    /**
     * Set only by onServiceConnected and cleared by onServiceDisconnected or onDestroy, so
     * unbindService runs only after a connection has been reported.
     */
    boolean serviceBound = false;
    private RemoteService remoteService;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast works only if RemoteService's onBind returns its LocalBinder; any other
            // binder type throws ClassCastException here.
            RemoteService.LocalBinder binder = (RemoteService.LocalBinder) service;
            remoteService = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            serviceBound = false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_roku);
        // getSupportActionBar returns null when the theme has no action bar; the resulting
        // exception is caught and logged so the rest of setup still runs.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            Log.d("TAG", "onCreate: "+e.getMessage());
        }
        PreferenceManager.getDefaultSharedPreferences(this);
        Intent intent = getIntent();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // FragmentPagerAdapter keeps each page fragment it creates in this fragment manager and
        // reuses it when the page is shown again.
        this.adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        this.viewPager = (ViewPager) findViewById(R.id.container);
        this.viewPager.setAdapter(this.adapter);
        // Keeps up to three pages on each side of the current one alive. With getCount() returning 2,
        // both pages stay created after the first layout.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int value) {
            }

            @Override
            public void onPageSelected(int value) {
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(this.viewPager);
        // BIND_AUTO_CREATE starts the service if it is not running. Binding is asynchronous, so
        // remoteService stays null until onServiceConnected fires.
        bindService(new Intent(this, RemoteService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_roku, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    protected void onSetup() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key reaches the default handling below, whatever page is shown.
        if (!(this.viewPager.getCurrentItem() == 3)) {
        }
        return super.onKeyDown(keyCode,  event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning true marks settings and search as handled; any other id goes to the
        // superclass.
        if (id == R.id.action_settings) {
            return true;
        }
        if (id == R.id.action_search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem runs only when the manager holds no fragment for that position yet, and each
            // call returns a new RemoteFragment.
            if (position == 0) {
                return new RemoteFragment();
            }
            if (position == 1) {
                return new RemoteFragment();
            }
            return new RemoteFragment();
        }

        @Override
        public int getCount() {
            // The pager shows positions 0 and 1 only, so it never requests the titles for cases 2
            // and 3.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Maps a page position to its string resource. Positions outside 0 to 3 get a null
            // title.
            switch (position) {
                case 0:
                    return MainActivity.this.getString(R.string.title_devices);
                case 1:
                    return MainActivity.this.getString(R.string.title_remote);
                case 2:
                    return MainActivity.this.getString(R.string.title_channels);
                case 3:
                    return MainActivity.this.getString(R.string.title_store);
                default:
                    return null;
            }
        }
    }
}
