/*
 * Robolectric tests of the Samsung path against FakeSamsungTv. The picker's tile opens
 * Md_SamsungListActivity, and listWithTheTv waits until that list shows the single fake TV.
 * Tapping its row starts Md_SamsungRemoteActivity, which must send the volume-up command as one
 * exact JSON string; pressing back must then leave RemoteManager without a connection. The other
 * tests cover a TV that refuses the app and a subscribed user, for whom the ad space is hidden.
 */
package smart;

import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.row;
import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.SamsungTvRemote.Md_SamsungListActivity;
import com.cybero.tv.remote.control.all.tv.controller.SamsungTvRemote.Md_SamsungRemoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import helpers.PermissionHelper;
import tvconnection.RemoteManager;

@RunWith(RobolectricTestRunner.class)
public class SamsungRemoteTest {
    @Test
    public void pickerSamsungRowFindsTheTvAndTheRemoteSendsTheCommandJson() throws Exception {
        try (FakeSamsungTv tv = new FakeSamsungTv()) {
            // The "Samsung (T" search is narrow enough to leave one tile, whereas "sa" leaves
            // seven in SmartPickerTest.
            Intent opened = Ui.tapSmartBrand("Samsung (T");
            assertEquals(Md_SamsungListActivity.class.getName(), opened.getComponent().getClassName());
            Activity list = listWithTheTv(opened);
            // For a user who has not subscribed, this ad layout is shown;
            // premiumUserGetsNoAdSpaceOnTheTvList expects GONE instead.
            assertEquals(View.VISIBLE, list.findViewById(R.id.new_visible_layout).getVisibility());
            row(list.findViewById(R.id.mdRecyclerview_id), 0).performClick();
            // The remote screen does not start on the click itself, so the test waits. peek keeps
            // the Intent queued for the getNextStartedActivity call below.
            until(() -> shadowOf(list).peekNextStartedActivity() != null);
            Intent next = shadowOf(list).getNextStartedActivity();
            assertEquals(Md_SamsungRemoteActivity.class.getName(), next.getComponent().getClassName());

            Activity remote = Robolectric.buildActivity(Md_SamsungRemoteActivity.class, next).setup().get();
            remote.findViewById(R.id.md_vol_up_id).performClick();
            until(() -> !tv.received.isEmpty());
            // The whole message is compared as one string, so the key order, the KEY_VOLUP value
            // and "Option":false must all match exactly.
            assertEquals("{\"method\":\"ms.remote.control\",\"params\":{\"Cmd\":\"Click\",\"DataOfCmd\":\"KEY_VOLUP\","
                    + "\"Option\":false,\"TypeOfRemote\":\"SendRemoteKey\"}}", tv.received.get(0));
            remote.onBackPressed();
            // The back press alone has to drop the connection held by the shared RemoteManager
            // instance.
            assertNull(RemoteManager.getInstance().getConnection());
        }
    }

    /** The TV list started with the picker's Intent, once it shows the one TV. */
    private static Activity listWithTheTv(Intent intent) throws InterruptedException {
        Activity list = Robolectric.buildActivity(Md_SamsungListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.mdRecyclerview_id);
        // getAdapter() is read without a null check, so the test relies on setup() having already
        // attached the adapter.
        until(() -> rows.getAdapter().getItemCount() == 1);
        return list;
    }

    private static Intent listIntent() {
        // A plain Intent, used by tests that open the list directly and skip the picker.
        return new Intent(RuntimeEnvironment.getApplication(), Md_SamsungListActivity.class);
    }

    @Test
    public void aTvThatRefusesTheAppLeavesTheListWithANotice() throws Exception {
        try (FakeSamsungTv tv = new FakeSamsungTv()) {
            // Set before the list is built, so the fake refuses the app on the first row tap.
            tv.allow = false;
            Activity list = listWithTheTv(listIntent());
            row(list.findViewById(R.id.mdRecyclerview_id), 0).performClick();
            // The refusal shows up only as a toast, so the test waits for one before reading its
            // text.
            until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Please try again later", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, list.findViewById(R.id.permission_allow_layout).getVisibility());
            // After a refusal the permission layout is hidden again and no remote screen was
            // started.
            assertNull(shadowOf(list).getNextStartedActivity());
        }
    }

    @Test
    public void premiumUserGetsNoAdSpaceOnTheTvList() throws Exception {
        // The subscription flag is set before the fake and the list exist, so the list reads it
        // during setup.
        new PermissionHelper(RuntimeEnvironment.getApplication()).setSubscribed(true);
        try (FakeSamsungTv tv = new FakeSamsungTv()) {
            assertEquals(View.GONE, listWithTheTv(listIntent()).findViewById(R.id.new_visible_layout).getVisibility());
        }
    }
}
