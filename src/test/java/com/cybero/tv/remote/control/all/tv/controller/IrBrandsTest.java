/*
 * Exercises the IR brand picker, MD_Select_tv_Brands, and the model screens it opens. IrPicker
 * does the searching and tapping, then starts whatever screen the tap queued. setUp clears
 * AppState, RecentRemotesState and ShadowConsumerIrManager before every test, so recorded infrared
 * transmits and similar state start empty each time. tabs reads a screen's tab titles and checks
 * them against its ViewPager adapter, so a passing title list also proves that tabs and pages
 * agree in order and count.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.name;
import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.pick;
import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.screen;
import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote.CoreRemoteActivity;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Picture;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;
import com.cybero.tv.remote.control.all.tv.controller.themes.Theme_selector_activity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.remote.ShadowConsumerIrManager;
import database.RecentRemotesState;
import host.AppState;

@RunWith(RobolectricTestRunner.class)
public class IrBrandsTest {
    @Before
    public void setUp() {
        AppState.clear();
        RecentRemotesState.clear();
        ShadowConsumerIrManager.reset();
    }

    /**
     * Walks the TabLayout by index and asserts each title equals the adapter's page title at the
     * same index. It then compares the counts, so an extra page without a tab fails too.
     */
    static List<String> tabs(Activity screen) {
        TabLayout tabLayout = screen.findViewById(R.id.tablayout);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(tabLayout.getTabAt(i).getText().toString());
            assertEquals(pager.getAdapter().getPageTitle(i), titles.get(i));
        }
        assertEquals(pager.getAdapter().getCount(), titles.size());
        return titles;
    }

    @Test
    public void pickedBrandOpensItsScreenWhosePagesFollowTheTabsAndSendInfrared() throws Exception {
        // with the interstitial and the native ad asked for: neither loads here, and the brand opens all the same
        TvRemotePrefs prefs = new TvRemotePrefs(RuntimeEnvironment.getApplication());
        prefs.setBoolean("remoteConfig_IR_RemoteInterstitial", true);
        prefs.setBoolean("remoteConfig_IR_RemoteNative", true);
        MD_SplashActivity.adsSkipped = false; // as in a new process: no purchase this run
        // Searching "son" must leave exactly two tiles before Soniq is tapped. Soniq has a screen
        // of its own, MD_SONIQ_MODELS, which gets the brand as brand_name.
        Intent opened = pick(IrPicker.open(), "son", 2, "Soniq");
        assertEquals(MD_SONIQ_MODELS.class.getName(), opened.getComponent().getClassName());
        assertEquals("Soniq", opened.getStringExtra("brand_name"));

        Activity screen = screen(opened);
        // Soniq's pages are SONIQ-GENERIC, then SONIQ-1. With the native ad asked for but never
        // loading, ads_layout stays visible while its ad_loader is hidden.
        assertEquals(Arrays.asList("SONIQ-GENERIC", "SONIQ-1"), tabs(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ads_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ad_loader).getVisibility());
        TabLayout tabLayout = screen.findViewById(R.id.tablayout);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Selection is checked in both directions: a tab selects its page, and setting the page
        // selects its tab.
        tabLayout.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabLayout.getSelectedTabPosition());

        // The fragment from getItem(0) must already have a view, or requireView throws. Pressing
        // its power key must record exactly one infrared transmit.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        page.requireView().findViewById(R.id.power).performClick();
        assertEquals(1, ShadowConsumerIrManager.getTransmits().size());
        screen.findViewById(R.id.theme_btn).performClick(); // the layout's android:onClick
        assertEquals(Theme_selector_activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.back_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void brandWithoutItsOwnScreenOpensTheSharedRemoteNamedAfterIt() throws Exception {
        // Sony has no screen of its own. The "sony" search leaves one tile, and tapping it starts
        // MD_MainAct, which shows SONY as its title and four pages. With no ad prefs set,
        // ads_layout is gone.
        Intent opened = pick(IrPicker.open(), "sony", 1, "SONY");
        assertEquals(MD_MainAct.class.getName(), opened.getComponent().getClassName());

        Activity screen = screen(opened);
        assertEquals("SONY", ((TextView) screen.findViewById(R.id.brand_title)).getText().toString());
        assertEquals(Arrays.asList("SONY-GENERIC", "SONY-1", "SONY-2", "SONY-3"), tabs(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.ads_layout).getVisibility());
        screen.findViewById(R.id.theme_btn).performClick();
        assertEquals(Theme_selector_activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.back_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchKeepsTheBrandsStartingWithItsTextWhateverTheCaseAndShowsWhenNoneDoes() throws Exception {
        Activity picker = IrPicker.open();
        RecyclerView grid = picker.findViewById(R.id.lvProducts);
        EditText search = picker.findViewById(R.id.etSearch);
        // The filter is a prefix match that ignores case: "sA" keeps five brands, in list order,
        // including both SAMSUNG entries.
        search.setText("sA");
        until(() -> grid.getAdapter().getItemCount() == 5);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 5; i++) shown.add(name(grid, i));
        assertEquals(Arrays.asList("Saba", "SAMSUNG", "SAMSUNG 2", "Sansui", "Sanyo"), shown);

        // A text that no brand starts with empties the grid, hides it and shows brand_not_found.
        // Clearing the text restores all 137 brands and swaps the two views back.
        search.setText("qq");
        until(() -> grid.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.brand_not_found).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        search.setText("");
        until(() -> grid.getAdapter().getItemCount() == 137);
        assertEquals(View.GONE, picker.findViewById(R.id.brand_not_found).getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void wifiLinkAndPremiumButtonOpenTheirScreens() {
        // Both buttons start their screens directly. The starts are read in order from the
        // picker's queue: CoreRemoteActivity first, then PremiumScreenActivity_Picture.
        Activity picker = IrPicker.open();
        picker.findViewById(R.id.wifi_remote).performClick();
        assertEquals(CoreRemoteActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        picker.findViewById(R.id.remove_ads).performClick();
        Intent premium = shadowOf(picker).getNextStartedActivity();
        assertEquals(PremiumScreenActivity_Picture.class.getName(), premium.getComponent().getClassName());
    }

    @Test
    public void brandNotFoundReportIsLoggedOnlyWithAName() {
        // The first submit, with an empty name, leaves the dialog open. The padded name is logged
        // under the FA tag after the noRemoteFound_Complaints prefix, with its leading space
        // dropped, its inner space turned into an underscore and a space following.
        Activity picker = IrPicker.open();
        picker.findViewById(R.id.no_remote_activity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_remote_brand_id)).setText(" Dick Smith ");
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.startsWith("Logging event: noRemoteFound_ComplaintsDick_Smith ")));
    }
}
