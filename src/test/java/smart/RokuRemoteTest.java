/*
 * Drives the Roku path end to end against FakeRoku. The picker's "Onn" tile opens
 * ConfigureDeviceActivity, which then starts MainActivity on its own. The remote screen must show
 * the device name, the active app and its icon served by the fake, and a VolumeUp tap must reach
 * the fake as the only key it receives. RemoteService is created by hand, and its binder is
 * registered with the shadow application so that the activities' binds receive it.
 */
package smart;

import static com.cybero.tv.remote.control.all.tv.controller.IrPicker.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.RokuRemote.ConfigureDeviceActivity;
import com.cybero.tv.remote.control.all.tv.controller.RokuRemote.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import database.RecentRemotesState;
import database.RemoteDatabase;
import service.RemoteService;

@RunWith(RobolectricTestRunner.class)
public class RokuRemoteTest {
    @Test
    public void pickerRokuRowFindsTheRokuAndTheRemoteSendsItsKeys() throws Exception {
        try (FakeRoku roku = new FakeRoku()) {
            // Robolectric binds no service by itself: hand it the RemoteService's binder.
            Application app = RuntimeEnvironment.getApplication();
            RemoteService service = Robolectric.buildService(RemoteService.class).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteService.class), service.onBind(null));
            // The "Onn" search must leave exactly one tile, and that tile is tapped.
            Intent opened = Ui.tapSmartBrand("Onn");
            assertEquals(ConfigureDeviceActivity.class.getName(), opened.getComponent().getClassName());
            // The query runs through RecentRemotesState.onWorker, and its result is compared with
            // null. The configure screen is built only once the "Onn (Roku)" row exists, because
            // that row may appear after the tap returns.
            until(() -> RecentRemotesState.onWorker(() ->
                    RemoteDatabase.getInstance(app).getAppDatabase().getTaskDao().findByName("Onn (Roku)")) != null);
            Activity configure = Robolectric.buildActivity(ConfigureDeviceActivity.class, opened).setup().get();
            // Nothing is clicked here: the configure screen starts the next activity by itself.
            // peek leaves the Intent queued for the getNextStartedActivity call below.
            until(() -> shadowOf(configure).peekNextStartedActivity() != null);
            Intent next = shadowOf(configure).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

            Activity remote = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            TextView name = remote.findViewById(R.id.roku_device_name);
            TextView activeApp = remote.findViewById(R.id.roku_active_app);
            ImageView icon = remote.findViewById(R.id.roku_app_icon);
            // All three must hold at the same check: the "Living room" name, the "Channel one" app
            // and an icon drawable, which all come from the fake.
            until(() -> "Living room".contentEquals(name.getText()) && "Channel one".contentEquals(activeApp.getText()) && icon.getDrawable() != null);
            remote.findViewById(R.id.roku_keys).findViewWithTag("VolumeUp").performClick();
            until(() -> !roku.received.isEmpty());
            // Comparing with a singleton list proves that exactly one key arrived, not only that
            // VolumeUp was among the keys.
            assertEquals(Collections.singletonList("VolumeUp"), roku.received);
        }
    }
}
