package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

/**
 * The start command (README, "Start"): creates the manifest's content providers, then runs the app
 * under Robolectric from the launcher activity of its manifest, lets each screen hand on as a user
 * would (Continue, a language picked and confirmed, a paywall closed once its close button shows) and
 * prints each screen reached, then the last one's visible texts. Named so that surefire runs it only
 * when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final Set<Activity> handled = new HashSet<>();

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new IllegalStateException("No MAIN/LAUNCHER activity in the manifest");
        // A phone creates the manifest's content providers at process start; Robolectric only on first use.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        open(launch);
        for (int step = 0; step < 50; step++) {
            Activity top = screens.peek().get();
            boolean acted = !handled.contains(top) && userMove(top);
            handled.add(top);
            // idleFor advances Robolectric's paused main-looper clock, so tasks posted up to three
            // seconds ahead run at once rather than after real time passes as on a phone.
            idle(3);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
            } else if (top.isFinishing() && screens.size() > 1) {
                screens.pop().pause().stop().destroy();
                screens.peek().restart().resume();
                System.out.println("back to " + screens.peek().get().getClass().getName());
            } else if (!acted) {
                break;
            }
        }
        Activity shown = screens.peek().get();
        System.out.println("Screen reached: " + shown.getClass().getName());
        printTexts(shown.getWindow().getDecorView());
    }

    private void open(Intent intent) throws ClassNotFoundException {
        if (!screens.isEmpty()) {
            ActivityController<? extends Activity> below = screens.peek();
            if (below.get().isFinishing()) screens.pop().pause().stop().destroy();
            else below.pause().stop();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("-> " + type.getName());
        screens.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** What a user does on this screen, found by the views it shows; false when there is nothing to do. */
    private boolean userMove(Activity screen) {
        if (click(screen.getWindow().getDecorView(), "sp_continue")) return true;
        if (click(screen.getWindow().getDecorView(), "relative_lang")) {
            Dialog confirm = ShadowDialog.getLatestDialog();
            return confirm != null && click(confirm.getWindow().getDecorView(), "btnSubmit");
        }
        View close = find(screen.getWindow().getDecorView(), "premiumCrossIMG");
        if (close != null) {
            idle(3);
            return close.isShown() && close.performClick();
        }
        return false;
    }

    private View find(View root, String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private boolean click(View root, String idName) {
        View view = find(root, idName);
        return view != null && view.isShown() && view.performClick();
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
