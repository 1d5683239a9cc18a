package ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cybero.tv.remote.control.all.tv.controller.MD_SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsLayerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder calls = new StringBuilder();
    /** Records the callbacks; goes on to the next screen as the callers do. */
    private final AdListener caller = new AdListener() {
        @Override
        public void onAdShown() {
            calls.append("shown ");
        }

        @Override
        public void onAdClosed() {
            calls.append("closed ");
        }

        @Override
        public void onAdFailed() {
            calls.append("failed ");
            activity.startActivity(new Intent("next"));
        }
    };

    @Test
    public void failedInterstitialLoadCallsOnAdFailedOnceAndTheCallerGoesOn() {
        AdManager.getInstance().showInterstitial(activity, caller);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("failed ", calls.toString());
        assertEquals("next", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void paidUserGetsNoInterstitialTheCallerGoesOnAtOnce() {
        MD_SplashActivity.adsSkipped = true;
        AdManager.getInstance().showInterstitial(activity, caller);
        MD_SplashActivity.adsSkipped = false;

        assertEquals("failed ", calls.toString());
    }

    @Test
    public void initializerCallsBackOnce() {
        AdsInitializer.getInstance().reset();
        AdsInitializer.getInstance().initialize(activity, success -> calls.append(success).append(' '));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("true ", calls.toString());
    }
}
