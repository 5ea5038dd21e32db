package app.ixsavex.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Play Billing stand-in: connects, describes products, answers unpaid; only a test's own call gives a purchase. */
@RunWith(RobolectricTestRunner.class)
public class BillingStandInTest {
    private final List<BillingResult> results = new ArrayList<>();
    private final List<List<Purchase>> updates = new ArrayList<>();
    private final List<SkuDetails> details = new ArrayList<>();
    private Activity activity;
    private BillingClient client;

    @Before
    public void connect() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        client = BillingClient.newBuilder(activity).enablePendingPurchases().setListener((result, purchases) -> {
            results.add(result);
            updates.add(purchases);
        }).build();
        List<BillingResult> setup = new ArrayList<>();
        client.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                setup.add(billingResult);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BillingClient.BillingResponseCode.OK, setup.get(0).getResponseCode());
        assertTrue(client.isReady());
    }

    @After
    public void forget() {
        BillingClient.clearPurchasesForTest();
    }

    private SkuDetails describe(String sku) {
        details.clear();
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(Arrays.asList(sku, "weekly_subscription"))
                .setType(BillingClient.SkuType.SUBS).build(), (result, list) -> details.addAll(list));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, details.size());
        assertEquals(sku, details.get(0).getSku());
        assertFalse(details.get(0).getPrice().isEmpty());
        return details.get(0);
    }

    @Test
    public void answersUnpaid() {
        SkuDetails monthly = describe("monthly_subscription");
        Purchase.PurchasesResult owned = client.queryPurchases(BillingClient.SkuType.SUBS);
        assertEquals(BillingClient.BillingResponseCode.OK, owned.getResponseCode());
        assertTrue(owned.getPurchasesList().isEmpty());

        BillingResult launched = client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(monthly).build());
        assertEquals(BillingClient.BillingResponseCode.OK, launched.getResponseCode());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, results.get(0).getResponseCode());
        assertNull(updates.get(0));

        client.endConnection();
        assertFalse(client.isReady());
    }

    @Test
    public void aTestGivesAPurchase() throws Exception {
        Purchase purchase = new Purchase("{\"productId\":\"monthly_subscription\",\"purchaseToken\":\"token-1\","
                + "\"purchaseState\":1,\"acknowledged\":false}", "signature");
        BillingClient.givePurchaseForTest(purchase);
        assertEquals(Arrays.asList(purchase), client.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList());

        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(describe("monthly_subscription")).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BillingClient.BillingResponseCode.OK, results.get(0).getResponseCode());
        assertEquals(Arrays.asList(purchase), updates.get(0));
        assertFalse(updates.get(0).get(0).isAcknowledged());

        List<BillingResult> acknowledged = new ArrayList<>();
        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                acknowledged::add);
        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken("other").build(), acknowledged::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BillingClient.BillingResponseCode.OK, acknowledged.get(0).getResponseCode());
        assertEquals(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, acknowledged.get(1).getResponseCode());
    }
}
