/*
 * Tests the smart-TV picker, MD_Select_smart_tv_Brands, through Ui: the fixed buttons, how many
 * grid columns headers take during a search, the remote-interstitial flag, the no-Wi-Fi dialog,
 * and the brand-not-found report dialog. The helper started clicks a button, runs what is queued
 * on the main looper, and returns the class of the activity started, or null. Because
 * getNextStartedActivity removes the Intent it returns, several calls on one picker each see only
 * their own start.
 */
package smart;

import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote.CoreRemoteActivity;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Video;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.RokuRemote.ConfigureDeviceActivity;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmartPickerTest {
    private static String started(Activity picker, int button) {
        picker.findViewById(button).performClick();
        // Runs the main-looper tasks that the click posted, so a start delayed onto the main
        // thread is recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(picker).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void wifiLinkAutoConnectAndPremiumOpenTheirScreens() {
        Activity picker = Ui.picker(true);
        // The three buttons are tapped in turn on one picker; each started call consumes the
        // Intent that its own tap produced.
        assertEquals(ConfigureDeviceActivity.class.getName(), started(picker, R.id.wifi_remote));
        assertEquals(CoreRemoteActivity.class.getName(), started(picker, R.id.auto_connect_btn));
        assertEquals(PremiumScreenActivity_Video.class.getName(), started(picker, R.id.remove_ads));
    }

    @Test
    public void headersTakeTheWholeRowAlsoInASearchAndOpenNothing() throws Exception {
        Activity picker = Ui.picker(true);
        assertNull(Ui.tap(picker, "roku", 2)); // taps the section header, above one brand
        ((EditText) picker.findViewById(R.id.etSearch)).setText("sa");
        RecyclerView grid = picker.findViewById(R.id.rokuProducts);
        // For "sa" the count of seven includes section headers as well as brand tiles.
        until(() -> grid.getAdapter().getItemCount() == 7);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        assertEquals(1, spans.getSpanSize(0)); // Samsung (Android)
        // A header takes three columns where a brand tile takes one, so headers fill the whole row
        // even while a search is active.
        assertEquals(3, spans.getSpanSize(4)); // the Samsung section's header
    }

    @Test
    public void withTheInterstitialOnTheRemoteOpensOnceTheAdFails() throws Exception {
        // The remote-config flag is stored before the picker is built, so the picker reads it at
        // setup. Both the tile and the auto-connect button must still reach CoreRemoteActivity.
        new TvRemotePrefs(RuntimeEnvironment.getApplication()).setBoolean("remoteConfig_Smart_RemoteInterstitial", true);
        Activity picker = Ui.picker(true);
        assertEquals(CoreRemoteActivity.class.getName(), Ui.tap(picker, "sony", 1).getComponent().getClassName());
        assertEquals(CoreRemoteActivity.class.getName(), started(picker, R.id.auto_connect_btn));
    }

    @Test
    public void offlineTapShowsTheNoWifiDialogInstead() throws Exception {
        // picker(false) gives the active network no Wi-Fi transport, so the tap starts nothing and
        // Ui.tap returns null.
        assertNull(Ui.tap(Ui.picker(false), "sony", 1));
        // isShown requires the OK view to be displayed, not merely present in the dialog's layout.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).isShown());
    }

    @Test
    public void noMatchShowsBrandNotFoundAndTheReportNeedsAName() throws Exception {
        Activity picker = Ui.picker(true);
        ((EditText) picker.findViewById(R.id.etSearch)).setText("zz");
        View notFound = picker.findViewById(R.id.brand_not_found);
        until(() -> notFound.getVisibility() == View.VISIBLE);
        // With no match, the grid itself is hidden rather than left showing no tiles.
        assertEquals(View.GONE, picker.findViewById(R.id.rokuProducts).getVisibility());

        picker.findViewById(R.id.tell_us_ur_tv_brand).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSubmit).performClick();
        // Submitting with an empty brand name keeps the dialog open.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_remote_brand_id)).setText("Acme TV");
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertFalse(dialog.isShowing());
        // The brand "Acme TV" is logged as the event noRemoteFound_ComplaintsAcme_TV, with the
        // space turned into an underscore. The trailing space in the expected prefix makes sure
        // the event name ends right after the brand.
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.startsWith("Logging event: noRemoteFound_ComplaintsAcme_TV ")));
    }
}
