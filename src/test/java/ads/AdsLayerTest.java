package ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsLayerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void failedInterstitialLoadCallsOnAdFailedOnceAndTheCallerGoesOn() {
        AdManager.getInstance().showInterstitial(activity, new AdListener() {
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
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("failed ", calls.toString());
        assertEquals("next", shadowOf(activity).getNextStartedActivity().getAction());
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
