package smart;

import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.row;
import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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

import helpers.PermissionHelper;
import tvconnection.RemoteManager;

@RunWith(RobolectricTestRunner.class)
public class SamsungRemoteTest {
    @Test
    public void pickerSamsungRowFindsTheTvAndTheRemoteSendsTheCommandJson() throws Exception {
        try (FakeSamsungTv tv = new FakeSamsungTv()) {
            Intent opened = Ui.tapSmartBrand("Samsung (T");
            assertEquals(Md_SamsungListActivity.class.getName(), opened.getComponent().getClassName());
            Activity list = Robolectric.buildActivity(Md_SamsungListActivity.class, opened).setup().get();
            assertEquals(View.VISIBLE, list.findViewById(R.id.new_visible_layout).getVisibility());
            RecyclerView rows = list.findViewById(R.id.mdRecyclerview_id);
            until(() -> rows.getAdapter().getItemCount() == 1);
            row(rows, 0).performClick();
            until(() -> shadowOf(list).peekNextStartedActivity() != null);
            Intent next = shadowOf(list).getNextStartedActivity();
            assertEquals(Md_SamsungRemoteActivity.class.getName(), next.getComponent().getClassName());

            Activity remote = Robolectric.buildActivity(Md_SamsungRemoteActivity.class, next).setup().get();
            remote.findViewById(R.id.md_vol_up_id).performClick();
            until(() -> !tv.received.isEmpty());
            assertEquals("{\"method\":\"ms.remote.control\",\"params\":{\"Cmd\":\"Click\",\"DataOfCmd\":\"KEY_VOLUP\","
                    + "\"Option\":false,\"TypeOfRemote\":\"SendRemoteKey\"}}", tv.received.get(0));
            remote.onBackPressed();
            assertNull(RemoteManager.getInstance().getConnection());
        }
    }

    @Test
    public void premiumUserGetsNoAdSpaceOnTheTvList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new PermissionHelper(app).setSubscribed(true);
        try (FakeSamsungTv tv = new FakeSamsungTv()) {
            Activity list = Robolectric.buildActivity(Md_SamsungListActivity.class, new Intent(app, Md_SamsungListActivity.class)).setup().get();
            assertEquals(View.GONE, list.findViewById(R.id.new_visible_layout).getVisibility());
            RecyclerView rows = list.findViewById(R.id.mdRecyclerview_id);
            until(() -> rows.getAdapter().getItemCount() == 1); // the search has ended
        }
    }
}
