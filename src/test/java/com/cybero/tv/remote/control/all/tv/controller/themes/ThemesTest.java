/*
 * Exercises the theme flow against a local ThemesServer that is started before and stopped after
 * each test. The theme grid marks each theme as applied, apply or download. A thumbnail opens
 * MD_SelectThemesActivity with the theme's folder name and position. That screen downloads a
 * theme's files into a directory named after it, applies it through "theme_pref_folder" or resets
 * it. Because server answers arrive on other threads, tests wait with await, which alternates
 * looper time with real sleeps; a remote screen opened afterwards is checked for the theme's
 * image.
 */
package com.cybero.tv.remote.control.all.tv.controller.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cybero.tv.remote.control.all.tv.controller.MD_RCA_Models;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.remote.HaierRemoteFragment35;
import host.AppState;
import media.ThemesServer;

/** The theme grid home opens, and a theme's screen reached with the Intent the grid sends. */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ThemesServer server;

    @Before
    public void startServer() throws Exception {
        AppState.clear();
        // A fresh server for each test, so its requests hold only this test's paths.
        server = new ThemesServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper run until done holds; the server answers on other threads. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round advances the looper by 20 ms and sleeps 10 ms of real time so server and
        // download threads can progress; after at most 1000 rounds, about 10 s real and 20 s of
        // looper time, the final assertTrue fails the test instead of letting it hang.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        // 500 ms of looper time, for short posted work that needs no other thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private MD_SelectThemesActivity open(String folder, int position) {
        // Puts on the same two extras the grid sends, so a test can start on a theme screen
        // without going through the grid.
        Intent intent = new Intent(app, MD_SelectThemesActivity.class)
                .putExtra("themeName", folder).putExtra("themePosition", position);
        return Robolectric.buildActivity(MD_SelectThemesActivity.class, intent).setup().get();
    }

    private static View row(RecyclerView grid, int position, int id) {
        // A row that is not laid out has a null holder and this throws, so callers await the
        // holder first.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void gridOpensAThemeThatIsDownloadedAppliedMarkedAndShownOnARemote() throws Exception {
        ActivityController<Theme_selector_activity> home = Robolectric.buildActivity(Theme_selector_activity.class,
                new Intent(app, Theme_selector_activity.class)).setup();
        // The grid is read from the instance made by the recreate, so it must rebuild its list
        // there.
        home.recreate();
        RecyclerView grid = home.get().findViewById(R.id.themes_recyclerview);
        // The adapter appears once the list has arrived, and row 1's holder exists only after
        // layout.
        await(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(1) != null);
        idle();
        // Three rows; with nothing applied yet, row 0 must be marked applied and row 1, not on
        // disk, must offer download.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(grid, 0, R.id.applied_layout).getVisibility());
        assertEquals(View.VISIBLE, row(grid, 1, R.id.download_layout).getVisibility());

        // Clicking row 1's thumbnail must send folder "ocean" and position 1 as extras.
        row(grid, 1, R.id.theme_thumb).performClick();
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        assertEquals("ocean", open.getStringExtra("themeName"));
        assertEquals(1, open.getIntExtra("themePosition", 0));

        MD_SelectThemesActivity theme = Robolectric.buildActivity(MD_SelectThemesActivity.class, open).setup().get();
        TextView button = theme.findViewById(R.id.btnApply);
        // The button reads download_theme once the screen finds the theme is not on disk; clicking
        // downloads it, and the text turns to apply_theme when the download is done.
        await(() -> button.getText().toString().equals(app.getString(R.string.download_theme)));
        button.performClick();
        await(() -> button.getText().toString().equals(app.getString(R.string.apply_theme)));
        // The download must leave 52 entries in filesDir/ocean.
        assertEquals(52, new File(app.getFilesDir(), "ocean").list().length);
        // The second click applies the theme; the dialog with btnOk appears only after that, and
        // its OK finishes the screen.
        button.performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(theme.isFinishing());
        // thumbnails, previews and images all under <base_url>MD_Tv_Remote_Themes/
        assertTrue(server.requests.contains("/MD_Tv_Remote_Themes/ocean/preview.png"));
        // Every request, grid thumbnails included, must share the one path prefix.
        assertTrue(server.requests.stream().allMatch(p -> p.startsWith("/MD_Tv_Remote_Themes/")));

        // After a pause and resume the grid must show the new state: row 1 applied and row 0 back
        // to apply.
        home.pause().resume().visible();
        await(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.VISIBLE, row(grid, 1, R.id.applied_layout).getVisibility());
        assertEquals(View.VISIBLE, row(grid, 0, R.id.apply_layout).getVisibility());

        // a remote opened now shows the theme's image on its keys (RCA's second tab)
        MD_RCA_Models remote = Robolectric.buildActivity(MD_RCA_Models.class,
                new Intent(app, MD_RCA_Models.class).putExtra("brand_name", "RCA")).setup().get();
        // The fragment is found by class among those the activity holds; its power_bg image must
        // become a BitmapDrawable built from the theme's files.
        ImageView power = remote.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HaierRemoteFragment35).findFirst().get().requireView().findViewById(R.id.power_bg);
        await(() -> power.getDrawable() instanceof BitmapDrawable);
        // Pixel (1,1) of that bitmap must equal the color ThemesServer lists at THEMES[0][3],
        // which ties what the key shows to the served image.
        assertEquals(Color.parseColor(ThemesServer.THEMES[0][3]), ((BitmapDrawable) power.getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void anotherThemeFromTheStripIsTheOneDownloaded() throws Exception {
        MD_SelectThemesActivity screen = open("ocean", 1);
        TextView button = screen.findViewById(R.id.btnApply);
        RecyclerView strip = screen.findViewById(R.id.themesList);
        await(() -> strip.getAdapter() != null);
        // scrollToPosition lays out row 2, so its holder can be found once the await passes.
        strip.scrollToPosition(2);
        await(() -> strip.findViewHolderForAdapterPosition(2) != null);
        strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.theme_thumb).performClick();
        idle();
        // Clicking the strip's third thumbnail must move the pager to page 2, and the apply button
        // then acts on that theme.
        assertEquals(2, ((ViewPager2) screen.findViewById(R.id.viewPager)).getCurrentItem());

        // There is no wait for download_theme here; the click fetches whichever theme the pager
        // shows.
        button.performClick();
        await(() -> button.getText().toString().equals(app.getString(R.string.apply_theme)));
        assertEquals(52, new File(app.getFilesDir(), "forest").list().length);
        // Only forest is fetched; ocean, the theme the screen opened on, is never written.
        assertFalse(new File(app.getFilesDir(), "ocean").exists());
    }

    @Test
    public void resetRemovesTheAppliedTheme() throws Exception {
        AppPrefs.getInstance().putString("theme_pref_folder", "ocean", app);
        MD_SelectThemesActivity screen = open("ocean", 1);
        await(() -> ((ViewPager2) screen.findViewById(R.id.viewPager)).getAdapter() != null);
        screen.findViewById(R.id.resetButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // The default passed to getString is also "none", so this passes whether reset removes the
        // key or stores "none".
        assertEquals("none", AppPrefs.getInstance().getString("theme_pref_folder", "none", app));
    }

    @Test
    public void theDefaultThemeOpensAndAppliesWhileAnUnlistedThemeIsStored() throws Exception {
        // "retired" is a folder the server does not list; applying the default theme must still
        // work with it stored.
        AppPrefs.getInstance().putString("theme_pref_folder", "retired", app);
        MD_SelectThemesActivity screen = open("default", 100);
        await(() -> ((ViewPager2) screen.findViewById(R.id.viewPager)).getAdapter() != null);
        screen.findViewById(R.id.btnApply).performClick();
        idle();
        // Applying the default leaves the stored folder reading "none" even though the value
        // stored before was unknown.
        assertEquals("none", AppPrefs.getInstance().getString("theme_pref_folder", "none", app));
    }

    @Test
    public void theDefaultPageShowsTheAppliedDialogOnlyOnApply() throws Exception {
        MD_SelectThemesActivity screen = open("default", 100);
        ViewPager2 pager = screen.findViewById(R.id.viewPager);
        TextView button = screen.findViewById(R.id.btnApply);
        await(() -> pager.getAdapter() != null);
        // Moving to page 1 and back to 0 without smooth scroll fires the page callbacks; the
        // button must still read apply_theme afterwards, and no OK dialog may come from the page
        // change alone.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        idle();
        assertEquals(app.getString(R.string.apply_theme), button.getText().toString());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.btnOk) != null));
        button.performClick();
        idle();
        // Only the click turns the button to already_applied_text and shows the dialog with btnOk.
        assertEquals(app.getString(R.string.already_applied_text), button.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
    }

    @Test
    public void offlineADownloadedThemeLeavesNoDialogUp() throws Exception {
        // The port is read before the server stops; host and port are then set to loopback and
        // that same port, so anything using these properties reaches a port nothing listens on.
        String port = System.getProperty("tvremote.themes.port");
        server.stop();
        System.setProperty("tvremote.themes.host", "127.0.0.1");
        System.setProperty("tvremote.themes.port", port);
        // Creates filesDir/ocean holding one file, so the theme is already downloaded when the
        // screen opens.
        new File(app.getFilesDir(), "ocean").mkdirs();
        assertTrue(new File(app.getFilesDir(), "ocean/power.png").createNewFile());
        open("ocean", 1);
        // Any dialog shown while the screen tried the server must be dismissed rather than left
        // showing.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Restarted so that the @After stop finds a running server.
        server.start();
    }

}
