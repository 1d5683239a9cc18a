/*
 * Puts the smart-TV picker into a known state and acts on it as a user would. picker clears the
 * recent-remote state and, when asked, marks the active network as Wi-Fi through shadows before
 * building the activity. tap types a search, waits for the grid to reach the given tile count,
 * clicks the first tile, runs the main looper, and returns the Intent the picker started, or null.
 * tapSmartBrand combines the two for searches that leave exactly one tile.
 */
package smart;

import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.row;
import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.MD_Select_smart_tv_Brands;
import com.cybero.tv.remote.control.all.tv.controller.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import database.RecentRemotesState;

/** What a user does on the smart-TV picker (home's smart-TV tile opens it). */
final class Ui {
    /** Opens the picker with the Intent home sends, no remote saved yet; on Wi-Fi when asked. */
    static Activity picker(boolean wifi) {
        // Cleared first, so that a remote saved earlier does not carry into this picker.
        RecentRemotesState.clear();
        if (wifi) {
            ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            // Wi-Fi is given as a transport of the active network's capabilities; with wifi false
            // nothing is set here. WifiManager is not touched, which LgRemoteTest does on its own.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        }
        return Robolectric.buildActivity(MD_Select_smart_tv_Brands.class,
                new Intent(RuntimeEnvironment.getApplication(), MD_Select_smart_tv_Brands.class)).setup().get();
    }

    /** Searches until that many tiles are left and taps the first; returns what the picker starts. */
    static Intent tap(Activity picker, String search, int tiles) throws InterruptedException {
        ((EditText) picker.findViewById(R.id.etSearch)).setText(search);
        RecyclerView grid = picker.findViewById(R.id.rokuProducts);
        // The count includes section headers, as the "roku" search shows by giving two tiles for a
        // single brand.
        until(() -> grid.getAdapter().getItemCount() == tiles);
        // The click goes to the llContainer view inside the tile, not to the row view itself; on a
        // header row this starts nothing.
        row(grid, 0).findViewById(R.id.llContainer).performClick();
        ShadowLooper.idleMainLooper(); // an interstitial answers on the main thread
        // Returns null when nothing was started; otherwise it removes the Intent from the queue,
        // so a second read does not see it again.
        return shadowOf(picker).getNextStartedActivity();
    }

    /** On Wi-Fi, taps the one brand the search leaves. */
    static Intent tapSmartBrand(String search) throws InterruptedException {
        return tap(picker(true), search, 1);
    }
}
