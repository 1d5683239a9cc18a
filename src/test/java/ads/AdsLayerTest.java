package ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cybero.tv.remote.control.all.tv.controller.MD_SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsLayerTest {
    @Test
    public void paidUserGetsNoInterstitialTheCallerGoesOnAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder calls = new StringBuilder();
        MD_SplashActivity.adsSkipped = true;
        AdManager.getInstance().showInterstitial(activity, new AdListener() {
            @Override
            public void onAdClosed() {
                calls.append("closed ");
            }

            @Override
            public void onAdFailed() {
                calls.append("failed ");
            }
        });
        MD_SplashActivity.adsSkipped = false;

        assertEquals("failed ", calls.toString());
    }
}
