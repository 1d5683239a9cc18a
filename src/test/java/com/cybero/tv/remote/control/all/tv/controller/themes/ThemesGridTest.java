package com.cybero.tv.remote.control.all.tv.controller.themes;

import static com.cybero.tv.remote.control.all.tv.controller.themes.ThemesTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import host.AppState;
import media.ThemesServer;

/** #11: the theme grid home opens, to a theme applied and marked. */
@RunWith(RobolectricTestRunner.class)
public class ThemesGridTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ThemesServer server;

    @Before
    public void startServer() throws Exception {
        AppState.clear();
        server = new ThemesServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static View row(RecyclerView grid, int position, int id) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void gridOpensAThemeThatIsThenDownloadedAppliedAndMarked() throws Exception {
        ActivityController<Theme_selector_activity> home = Robolectric.buildActivity(Theme_selector_activity.class,
                new Intent(app, Theme_selector_activity.class)).setup();
        home.recreate();
        RecyclerView grid = home.get().findViewById(R.id.themes_recyclerview);
        await(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(1) != null);
        ThemesTest.idle();
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(grid, 0, R.id.applied_layout).getVisibility());
        assertEquals(View.VISIBLE, row(grid, 1, R.id.download_layout).getVisibility());

        row(grid, 1, R.id.theme_thumb).performClick();
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        assertEquals("ocean", open.getStringExtra("themeName"));
        assertEquals(1, open.getIntExtra("themePosition", 0));

        MD_SelectThemesActivity theme = Robolectric.buildActivity(MD_SelectThemesActivity.class, open).setup().get();
        TextView button = theme.findViewById(R.id.btnApply);
        await(() -> button.getText().toString().equals(app.getString(R.string.download_theme)));
        button.performClick();
        await(() -> button.getText().toString().equals(app.getString(R.string.apply_theme)));
        button.performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();

        home.pause().resume().visible();
        await(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.VISIBLE, row(grid, 1, R.id.applied_layout).getVisibility());
        assertEquals(View.VISIBLE, row(grid, 0, R.id.apply_layout).getVisibility());
    }
}
