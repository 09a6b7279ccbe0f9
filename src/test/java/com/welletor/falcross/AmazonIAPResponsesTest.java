/*
 * Tests the AmazonIAP module's Appstore callbacks without an Appstore. A Robolectric shadow
 * replaces the SDK's static PurchasingService calls and writes each request as a string into a
 * shared list. The tests build responses with the SDK's own builders and hand them straight to the
 * module's listener methods. Each test starts from a fresh module and an emptied list, makes a
 * module call with a RecordingPromise, then delivers the matching response. It then checks how the
 * promise settled and the exact sequence of requests the module made.
 */
package com.welletor.falcross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.internal.model.ProductBuilder;
import com.amazon.device.iap.internal.model.ProductDataResponseBuilder;
import com.amazon.device.iap.internal.model.PurchaseResponseBuilder;
import com.amazon.device.iap.internal.model.PurchaseUpdatesResponseBuilder;
import com.amazon.device.iap.internal.model.ReceiptBuilder;
import com.amazon.device.iap.internal.model.UserDataBuilder;
import com.amazon.device.iap.internal.model.UserDataResponseBuilder;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;
import com.facebook.react.BridgeHost;
import com.facebook.react.BridgeHost.RecordingPromise;
import com.facebook.react.bridge.JavaOnlyArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Appstore's part is done here: requests are recorded instead of sent, and responses built
 * with the SDK's own builders are handed to the module's listener callbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AmazonIAPResponsesTest.RecordingPurchasingService.class)
public class AmazonIAPResponsesTest {
    @Implements(PurchasingService.class)
    public static class RecordingPurchasingService {
        /**
         * The list is static, so it outlives each test, and createModule empties it first. Entries
         * are in call order, and the tests compare them exactly.
         */
        static final List<String> requests = new ArrayList<>();

        /**
         * Registration is a no-op, so responses reach the module only through the tests' direct
         * calls to its on...Response methods.
         */
        @Implementation
        protected static void registerListener(Context context, PurchasingListener listener) {
        }

        /**
         * Every shadowed request records its text here and returns a new RequestId.
         */
        private static RequestId request(String request) {
            requests.add(request);
            return new RequestId();
        }

        @Implementation
        protected static RequestId getUserData() { return request("userData"); }

        /**
         * The SKUs are copied into a TreeSet so the recorded text is sorted and has no duplicates:
         * gems, coins, gems is recorded as products [coins, gems].
         */
        @Implementation
        protected static RequestId getProductData(Set<String> skus) { return request("products " + new TreeSet<>(skus)); }

        @Implementation
        protected static RequestId purchase(String sku) { return request("purchase " + sku); }

        /**
         * The reset flag is recorded as true or false.
         */
        @Implementation
        protected static RequestId getPurchaseUpdates(boolean reset) { return request("updates " + reset); }

        @Implementation
        protected static void notifyFulfillment(String receiptId, FulfillmentResult result) {
            // Records the receipt id and the result name, for example fulfil r1 FULFILLED.
            request("fulfil " + receiptId + " " + result);
        }
    }

    private AmazonIAP iap;

    @Before
    public void createModule() {
        // The request list is static and shared across tests, so it is emptied before the module
        // is created.
        RecordingPurchasingService.requests.clear();
        // The module is found by its React name through the app's own packages, so each test gets
        // a new module.
        iap = new BridgeHost(RuntimeEnvironment.getApplication()).module("AmazonIAP");
    }

    private static UserData user(String userId, String marketplace) {
        return new UserDataBuilder().setUserId(userId).setMarketplace(marketplace).build();
    }

    /**
     * Calls loadUserData, then at once delivers a response for user owner in marketplace US with
     * the given status. It returns the promise so the caller can read how it settled.
     */
    private RecordingPromise loadUserData(UserDataResponse.RequestStatus status) {
        RecordingPromise promise = new RecordingPromise();
        iap.loadUserData(promise);
        iap.onUserDataResponse(new UserDataResponseBuilder().setRequestId(new RequestId())
                .setRequestStatus(status).setUserData(user("owner", "US")).build());
        return promise;
    }

    /**
     * Starts a purchase of gems and answers it with receipt r1 for a consumable bought by user
     * buyer in marketplace DE. The test below shows that this DE is not what the module reports.
     */
    private RecordingPromise purchase(PurchaseResponse.RequestStatus status) {
        RecordingPromise promise = new RecordingPromise();
        iap.purchase("gems", promise);
        iap.onPurchaseResponse(new PurchaseResponseBuilder().setRequestId(new RequestId())
                .setRequestStatus(status).setUserData(user("buyer", "DE"))
                .setReceipt(new ReceiptBuilder().setReceiptId("r1").setSku("gems")
                        .setProductType(ProductType.CONSUMABLE).setPurchaseDate(new Date(0)).build())
                .build());
        return promise;
    }

    @Test
    public void purchaseResolvesReceiptWithUserAndMarketplaceThenFulfils() throws JSONException {
        // Before any user data has loaded, the receipt JSON carries the purchase's userId but no
        // marketplace key, even though the response said DE.
        JSONObject beforeUserData = new JSONObject((String) purchase(PurchaseResponse.RequestStatus.SUCCESSFUL).value);
        assertEquals("r1", beforeUserData.getString("receiptId"));
        assertEquals("buyer", beforeUserData.getString("userId"));
        assertFalse(beforeUserData.has("marketplace"));

        // A successful user-data load resolves the plain string Success.
        assertEquals("Success", loadUserData(UserDataResponse.RequestStatus.SUCCESSFUL).value);
        JSONObject receipt = new JSONObject((String) purchase(PurchaseResponse.RequestStatus.SUCCESSFUL).value);
        assertEquals("buyer", receipt.getString("userId"));
        // The marketplace now comes from the loaded user data (US), not from the purchase response
        // (DE).
        assertEquals("US", receipt.getString("marketplace"));
        // Each successful purchase is followed by exactly one FULFILLED notification for its
        // receipt, in call order.
        assertEquals(List.of("purchase gems", "fulfil r1 FULFILLED", "userData", "purchase gems",
                "fulfil r1 FULFILLED"), RecordingPurchasingService.requests);
    }

    @Test
    public void failedPurchasesRejectWithTheirCodesAndFulfilNothing() {
        // Each failing status maps to its own rejection code: FAILED becomes PURCHASE_FAILED and
        // NOT_SUPPORTED becomes PURCHASES_NOT_SUPPORTED.
        assertEquals("ALREADY_PURCHASED", purchase(PurchaseResponse.RequestStatus.ALREADY_PURCHASED).code);
        assertEquals("INVALID_SKU", purchase(PurchaseResponse.RequestStatus.INVALID_SKU).code);
        assertEquals("PURCHASE_FAILED", purchase(PurchaseResponse.RequestStatus.FAILED).code);
        assertEquals("PURCHASES_NOT_SUPPORTED", purchase(PurchaseResponse.RequestStatus.NOT_SUPPORTED).code);
        // Only the four purchase requests were made, so no receipt is fulfilled when a purchase
        // fails.
        assertEquals(Collections.nCopies(4, "purchase gems"), RecordingPurchasingService.requests);
    }

    @Test
    public void failedUserDataRejects() {
        // Both failing user-data statuses reject with the generic ERROR code.
        assertEquals("ERROR", loadUserData(UserDataResponse.RequestStatus.FAILED).code);
        assertEquals("ERROR", loadUserData(UserDataResponse.RequestStatus.NOT_SUPPORTED).code);
    }

    private static Product product(String sku, String price) {
        return new ProductBuilder().setSku(sku).setProductType(ProductType.CONSUMABLE).setPrice(price)
                .setTitle(sku).setDescription(sku).setSmallIconUrl("icon").build();
    }

    private RecordingPromise loadProducts(ProductDataResponse.RequestStatus status) {
        RecordingPromise promise = new RecordingPromise();
        // Asks for gems, coins and gems again. The answer holds both products, gems at $1 and
        // coins at $2, and an empty set of unavailable SKUs.
        iap.loadProducts(JavaOnlyArray.of("gems", "coins", "gems"), promise);
        Map<String, Product> products = Map.of("gems", product("gems", "$1"), "coins", product("coins", "$2"));
        iap.onProductDataResponse(new ProductDataResponseBuilder().setRequestId(new RequestId())
                .setRequestStatus(status).setProductData(products).setUnavailableSkus(Set.of()).build());
        return promise;
    }

    @Test
    public void loadProductsResolvesResponseJsonOrRejects() throws JSONException {
        // On success the promise resolves a JSON string of the whole response, with products under
        // productData keyed by SKU.
        JSONObject response = new JSONObject((String) loadProducts(ProductDataResponse.RequestStatus.SUCCESSFUL).value);
        assertEquals("$2", response.getJSONObject("productData").getJSONObject("coins").getString("price"));
        // The first request is the product query, and the shadow's sorting makes its text
        // independent of set order.
        assertEquals("products [coins, gems]", RecordingPurchasingService.requests.get(0));

        // FAILED and NOT_SUPPORTED reject with different codes. NOT_SUPPORTED shares
        // PURCHASES_NOT_SUPPORTED with purchase.
        assertEquals("LOAD_PRODUCTS_FAILED", loadProducts(ProductDataResponse.RequestStatus.FAILED).code);
        assertEquals("PURCHASES_NOT_SUPPORTED", loadProducts(ProductDataResponse.RequestStatus.NOT_SUPPORTED).code);
    }

    @Test
    public void purchaseUpdatesArePagedWithoutReachingJavaScript() {
        // A purchase is left open so the test can show that update responses do not settle it.
        RecordingPromise pending = new RecordingPromise();
        iap.purchase("gems", pending);
        // Two pages are delivered: the first says more follows, the second is the last.
        for (boolean hasMore : new boolean[] {true, false}) {
            iap.onPurchaseUpdatesResponse(new PurchaseUpdatesResponseBuilder().setRequestId(new RequestId())
                    .setRequestStatus(PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL)
                    .setUserData(user("owner", "US")).setReceipts(List.of()).setHasMore(hasMore).build());
        }
        // Only the page with hasMore true makes the module ask for the next page, with reset
        // false. The last page requests nothing.
        assertEquals(List.of("purchase gems", "updates false"), RecordingPurchasingService.requests);
        // Neither update page settled the pending purchase promise.
        assertFalse(pending.settled);
    }
}
