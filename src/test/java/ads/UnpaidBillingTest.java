package ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.TestPurchases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The premium checks rest on this: the store holds no purchase unless a test records one. */
@RunWith(RobolectricTestRunner.class)
public class UnpaidBillingTest {
    @Test
    public void noPurchasesUntilATestRecordsOne() {
        Context app = RuntimeEnvironment.getApplication();
        BillingClient client = BillingClient.newBuilder(app).enablePendingPurchases().setListener((r, p) -> {}).build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {}

            @Override
            public void onBillingServiceDisconnected() {}
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", owned(client));

        TestPurchases.record(app, "md_premium_weekly_package_id");
        assertEquals("[[md_premium_weekly_package_id]]", owned(client));
    }

    private static String owned(BillingClient client) {
        List<List<String>> products = new ArrayList<>();
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (result, purchases) -> {
                    for (Purchase p : purchases) products.add(p.getProducts());
                });
        shadowOf(Looper.getMainLooper()).idle();
        return products.toString();
    }
}
