/*
 * Robolectric tests of the LG webOS path against a FakeLgTv. The picker's LG tile opens
 * MD_FindTVActivity, whose search should list the fake as one row; tapping that row starts
 * MD_mainActLG with the TV's address, and key taps on that remote must reach the fake. Before each
 * test, Wi-Fi is switched on through the shadowed WifiManager. After each test, the shared
 * DeviceDiscovery instance is stopped so that no search carries over into the next test. Every
 * fake is opened in try-with-resources, so it is closed even when an assertion fails.
 */
package smart;

import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.row;
import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.lgRemote.MD_FindTVActivity;
import com.cybero.tv.remote.control.all.tv.controller.lgRemote.MD_mainActLG;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import discovery.DeviceDiscovery;

@RunWith(RobolectricTestRunner.class)
public class LgRemoteTest {
    /**
     * Runs before every test, so withWifiOffNoSearchRuns has to switch Wi-Fi off again in its own
     * body, and before it builds any activity.
     */
    @Before
    public void wifiOn() {
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
    }

    @After
    public void stopSearch() {
        // DeviceDiscovery is reached through getInstance, so one instance serves every test, and a
        // search left running would still be going when the next test's fake TV opens.
        DeviceDiscovery.getInstance().stop();
    }

    @Test
    public void pickerWebOsRowListsTheTvAndItsRemoteSendsKeys() throws Exception {
        try (FakeLgTv tv = new FakeLgTv()) {
            // Robolectric records a started activity but never runs it, so the test builds
            // MD_FindTVActivity itself from the Intent that the picker started.
            Intent opened = Ui.tapSmartBrand("LG");
            assertEquals(MD_FindTVActivity.class.getName(), opened.getComponent().getClassName());
            Activity find = Robolectric.buildActivity(MD_FindTVActivity.class, opened).setup().get();
            RecyclerView rows = find.findViewById(R.id.recycler_view);
            // The rows arrive after setup returns. Exactly one row means the fake was found once
            // and not listed twice.
            until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
            row(rows, 0).performClick();
            Intent next = shadowOf(find).getNextStartedActivity();
            // The fake listens on loopback, so the address handed on to the remote screen is
            // 127.0.0.1.
            assertEquals("127.0.0.1", next.getStringExtra("tv_ip"));

            Activity remote = Robolectric.buildActivity(MD_mainActLG.class, next).setup().get();
            // The key taps below happen only after the fake reports its pointer connection open.
            until(() -> tv.pointerOpen);
            // Keys are found by view tag inside lg_keys, so the tag strings must match the ones
            // the layout sets.
            remote.findViewById(R.id.lg_keys).findViewWithTag("VOLUMEUP").performClick();
            until(() -> tv.received.size() == 1);
            remote.findViewById(R.id.lg_keys).findViewWithTag("POWER").performClick();
            until(() -> tv.received.size() == 2);
            assertEquals("VOLUMEUP", tv.received.get(0));
            // POWER does not travel by its tag name as VOLUMEUP does; it arrives as the ssap
            // turnOff URI, so the two keys take different routes to the TV.
            assertEquals("ssap://system/turnOff", tv.received.get(1));
        }
    }

    /** The TV search screen, as the picker's webOS row opens it. */
    private static Activity find() {
        // Built from a plain Intent with no extras, unlike the one that the picker sends.
        return Robolectric.buildActivity(MD_FindTVActivity.class, new Intent(RuntimeEnvironment.getApplication(), MD_FindTVActivity.class)).setup().get();
    }

    @Test
    public void searchKeepsOnlySupportedTvs() throws Exception {
        try (FakeLgTv tv = new FakeLgTv()) {
            // The server header is set before the search starts; a TV that reports this NetCast
            // header must be left out of the list.
            tv.server = "Linux/3.10 UPnP/1.0 NetCast/4.0";
            Activity find = find();
            View none = find.findViewById(R.id.no_devices_found_layout);
            // The no-devices layout becoming visible marks the end of the search; only then is the
            // adapter checked for zero rows.
            until(() -> none.getVisibility() == View.VISIBLE);
            assertEquals(0, ((RecyclerView) find.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        }
    }

    @Test
    public void refreshSearchesAgainAndListsTheTv() throws Exception {
        try (FakeLgTv tv = new FakeLgTv()) {
            Activity find = find();
            RecyclerView rows = find.findViewById(R.id.recycler_view);
            until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
            DeviceDiscovery.getInstance().stop(); // the first search is over
            find.findViewById(R.id.refresh).performClick();
            View list = find.findViewById(R.id.rvContatiner);
            // Checked at once, with no wait: the click itself hides the list container while the
            // new search runs.
            assertEquals(View.GONE, list.getVisibility());
            until(() -> list.getVisibility() == View.VISIBLE);
            // Once the list is back, the progress bar is gone too, so a refresh ends in the same
            // state as the first search.
            assertEquals(View.GONE, find.findViewById(R.id.progress_bar).getVisibility());
        }
    }

    @Test
    public void withWifiOffNoSearchRuns() throws Exception {
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        try (FakeLgTv tv = new FakeLgTv()) {
            Activity find = find();
            // Checked straight after setup, with no wait, because with Wi-Fi off the empty state
            // is shown without any search.
            assertEquals(View.VISIBLE, find.findViewById(R.id.no_devices_found_layout).getVisibility());
            assertEquals(View.GONE, find.findViewById(R.id.progress_bar).getVisibility());
        }
    }
}
