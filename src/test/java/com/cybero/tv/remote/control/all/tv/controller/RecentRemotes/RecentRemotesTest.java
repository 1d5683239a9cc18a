/*
 * Checks recent remotes across the database and the list screen. IrPicker picks brands, saved
 * reads stored names through the task DAO via onWorker, and recents opens
 * MD_MyRecentRemoteActivity and polls with until until its RecyclerView has the expected row
 * count. AppState and RecentRemotesState are cleared before each test so every list comes from the
 * database. The tests cover saving only the latest pick, which activity each row reopens with
 * which brand name, deleting, and banner visibility.
 */
package com.cybero.tv.remote.control.all.tv.controller.RecentRemotes;

import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.pick;
import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.row;
import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.until;
import static database.RecentRemotesState.onWorker;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.IrPicker;
import com.cybero.tv.remote.control.all.tv.controller.MD_Akai_Models;
import com.cybero.tv.remote.control.all.tv.controller.MD_MainAct;
import com.cybero.tv.remote.control.all.tv.controller.MD_SplashActivity;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.RokuRemote.ConfigureDeviceActivity;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import database.IrRemote;
import database.RecentRemotesState;
import database.RemoteDatabase;
import database.TaskDao;
import host.AppState;

@RunWith(RobolectricTestRunner.class)
public class RecentRemotesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppState.clear();
        RecentRemotesState.clear();
    }

    private List<String> saved() {
        // DAO reads run through onWorker, which returns the block's result to the test thread.
        return onWorker(() -> {
            List<String> names = new ArrayList<>();
            for (IrRemote r : RemoteDatabase.getInstance(app).getAppDatabase().getTaskDao().getAll()) names.add(r.getName());
            return names;
        });
    }

    /** Opens the recents screen as home's tile does and waits for its list. */
    private Activity recents(int rows) throws InterruptedException {
        Activity screen = Robolectric.buildActivity(MD_MyRecentRemoteActivity.class,
                new Intent(app, MD_MyRecentRemoteActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.md_ir_lv);
        // Polling on the adapter count makes an empty list wait for a set adapter with 0 rows, not
        // just any adapter.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return screen;
    }

    @Test
    public void brandPickedIsListedReopenedAndDeleted() throws Exception {
        // A picked brand is stored with an " (IR)" suffix on its name.
        pick(IrPicker.open(), "akai", 1, "Akai");
        until(() -> saved().equals(Arrays.asList("Akai (IR)")));
        RecentRemotesState.clear(); // as after a restart: the list comes from the database file

        Activity screen = recents(1);
        RecyclerView list = screen.findViewById(R.id.md_ir_lv);
        View row = row(list, 0);
        assertEquals("Akai (IR)", ((TextView) row.findViewById(R.id.ir_tv_name)).getText().toString());
        // Tapping the row reopens MD_Akai_Models with brand_name "Akai".
        row.performClick();
        Intent reopened = shadowOf(screen).getNextStartedActivity();
        assertEquals(MD_Akai_Models.class.getName(), reopened.getComponent().getClassName());
        assertEquals("Akai", reopened.getStringExtra("brand_name"));

        // Deleting removes the entry from both the database and the adapter. The emptied screen
        // shows addRecentLayout and makes the banner INVISIBLE.
        row.findViewById(R.id.delete_ir).performClick();
        until(() -> saved().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.addRecentLayout).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.bannerAdLayout).getVisibility());
    }

    /** The picker keeps only the latest remote chosen; choosing it again changes nothing. */
    @Test
    public void saveKeepsOnlyTheLatestRemote() throws Exception {
        Activity picker = IrPicker.open();
        pick(picker, "akai", 1, "Akai");
        until(() -> saved().equals(Arrays.asList("Akai (IR)")));
        pick(picker, "alba", 1, "Alba");
        until(() -> saved().equals(Arrays.asList("Alba (IR)")));
        // The id of the saved Alba row is kept so the repeated pick can be shown not to insert a
        // new row.
        int id = onWorker(() -> RemoteDatabase.getInstance(app).getAppDatabase().getTaskDao().findByName("Alba (IR)").getId());
        pick(picker, "alba", 1, "Alba");
        // The repeated save is queued on AsyncTask.SERIAL_EXECUTOR. A latch task queued after it
        // runs only once that save is done, so the checks below see its result without polling for
        // a change that should not happen.
        CountDownLatch saveDone = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(saveDone::countDown);
        saveDone.await();
        assertEquals(Arrays.asList("Alba (IR)"), saved());
        assertEquals(id, (int) onWorker(() -> RemoteDatabase.getInstance(app).getAppDatabase().getTaskDao().getAll().get(0).getId()));
    }

    /** Rows show newest first, and each saved name reopens its own remote; a banner asked for that fails to load leaves no slot. */
    @Test
    public void listShowsNewestFirstAndEachNameReopensItsRemote() throws Exception {
        // The banner is switched on and adsSkipped is false, so the screen asks for a banner. That
        // load fails here, and the banner layout must end up GONE.
        new TvRemotePrefs(app).setBoolean("remoteConfig_RecentRemotesBanner", true);
        MD_SplashActivity.adsSkipped = false; // as in a new process: no purchase this run
        onWorker(() -> {
            TaskDao dao = RemoteDatabase.getInstance(app).getAppDatabase().getTaskDao();
            // Rows are inserted oldest to newest, so the screen must list them reversed: Novex,
            // the Roku entry, then Shivaki.
            for (String name : new String[]{"Shivaki (IR)", "SHARP - Roku (Roku)", "Novex (IR)"}) {
                IrRemote r = new IrRemote();
                r.setName(name);
                dao.insert(r);
            }
            return null;
        });
        Activity screen = recents(3);
        until(() -> screen.findViewById(R.id.bannerAdLayout).getVisibility() == View.GONE);
        RecyclerView list = screen.findViewById(R.id.md_ir_lv);
        // IR entries open MD_MainAct with the name minus " (IR)" as brand_name. The "(Roku)" entry
        // opens ConfigureDeviceActivity with no brand_name.
        String[][] expected = {{"Novex (IR)", MD_MainAct.class.getName(), "Novex"},
                {"SHARP - Roku (Roku)", ConfigureDeviceActivity.class.getName(), null},
                {"Shivaki (IR)", MD_MainAct.class.getName(), "Shivaki"}};
        for (int i = 0; i < 3; i++) {
            View row = row(list, i);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.ir_tv_name)).getText().toString());
            row.performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(expected[i][1], opened.getComponent().getClassName());
            assertEquals(expected[i][2], opened.getStringExtra("brand_name"));
        }
    }
}
