/*
 * Bridges Amazon in-app purchasing to React Native as the AmazonIAP module. Each JavaScript call
 * stores its Promise in a field and fires an asynchronous PurchasingService request; the matching
 * PurchasingListener callback, registered in the constructor, later settles that stored promise
 * with a JSON string or rejects it with one of the error-code constants. User data loaded by
 * loadUserData supplies the marketplace added to purchase receipts; if that load has not
 * succeeded, receipts carry no marketplace.
 */
package com.welletor.falcross;

import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AmazonIAP extends ReactContextBaseJavaModule implements PurchasingListener {
    private static final String TAG = "react-native-amazon-iap";

    // Error codes
    private static final String INVALID_SKU = "INVALID_SKU";
    private static final String LOAD_PRODUCTS_FAILED = "LOAD_PRODUCTS_FAILED";
    private static final String PURCHASE_FAILED = "PURCHASE_FAILED";
    private static final String PURCHASES_NOT_SUPPORTED = "PURCHASES_NOT_SUPPORTED";
    private static final String ALREADY_PURCHASED = "ALREADY_PURCHASED";
    private static final String JSON_PARSE_ERROR = "JSON_PARSE_ERROR";

    /**
     * One slot per request kind: a new call overwrites the slot, so only the latest caller's
     * promise is settled by the next response of that kind, and settled promises are not cleared.
     */
    private Promise loadUserDataPromise;
    private Promise loadProductsPromise;
    private Promise purchasePromise;

    /**
     * Set only by a successful user data response; marketplace stays null until then.
     */
    private String marketplace;
    private String userId;

    public AmazonIAP(ReactApplicationContext reactContext) {
        super(reactContext);
        // All responses for this context arrive through the four response callbacks of this
        // instance.
        PurchasingService.registerListener(reactContext, this);
    }

    /**
     * Get customer user id.
     */
    @ReactMethod
    public void loadUserData(final Promise promise) {
        // The promise resolves with the literal string Success, not the user data; the id and
        // marketplace are kept in fields instead.
        loadUserDataPromise = promise;
        PurchasingService.getUserData();
    }

    /**
     * Get a list of available products.
     */
    @ReactMethod
    public void loadProducts(final ReadableArray productSkusArray, final Promise promise) {
        loadProductsPromise = promise;
        // A set drops duplicate SKUs: ["a","a","b"] becomes a request for two products; an empty
        // array still sends a request with an empty set.
        Set<String> productSkus = new HashSet<String>();
        for (int i = 0; i < productSkusArray.size(); i++) {
            productSkus.add(productSkusArray.getString(i));
        }
        Log.d(TAG, "loadProducts called");
        PurchasingService.getProductData(productSkus);
    }

    /**
     * Purchase a product by its sku.
     */
    @ReactMethod
    public void purchase(final String sku, final Promise promise) {
        purchasePromise = promise;
        // The result arrives later in onPurchaseResponse; nothing here checks the SKU first.
        PurchasingService.purchase(sku);
    }

    /**
     * Handle the response to a getUserData() request.
     */
    @Override
    public void onUserDataResponse(final UserDataResponse response) {
        // The request id is read only for logging; it is not matched against any stored request,
        // so a response settles whichever promise is current.
        final String requestId = response.getRequestId().toString();
        final UserDataResponse.RequestStatus userIdRequestStatus = response.getRequestStatus();

        Log.d(TAG, "onGetUserDataResponse: requestId (" + requestId + ") userIdRequestStatus: "
            + userIdRequestStatus + ")");

        // Any status other than the three listed leaves the promise unsettled.
        switch (userIdRequestStatus) {
            case SUCCESSFUL:
                Log.d(TAG, "onUserDataResponse: get user id (" + response.getUserData().getUserId()
                                + ", marketplace (" + response.getUserData().getMarketplace()
                                + ") ");
                userId = response.getUserData().getUserId();
                marketplace = response.getUserData().getMarketplace();
                if (loadUserDataPromise != null) {
                    loadUserDataPromise.resolve("Success");
                }
                break;

            // FAILED and NOT_SUPPORTED share one rejection with code ERROR and leave any earlier
            // user id and marketplace in place.
            case FAILED:
            case NOT_SUPPORTED:
                Log.d(TAG, "onUserDataResponse failed, status code is " + userIdRequestStatus);
                loadUserDataPromise.reject("ERROR", "onUserDataResponse error");
                break;

            default:
                break;
        }
    }

    @Override
    public void onProductDataResponse(final ProductDataResponse response) {
        final ProductDataResponse.RequestStatus status = response.getRequestStatus();
        Log.d(TAG, "onProductDataResponse: RequestStatus (" + status + ")");

        switch (status) {
            case SUCCESSFUL:
                Log.d(TAG, "onProductDataResponse: successful.  The item data map in this response includes the valid SKUs");

                // Unavailable SKUs are only logged as a count here; no separate value is sent for
                // them.
                final Set<String> unavailableSkus = response.getUnavailableSkus();
                Log.d(TAG, "onProductDataResponse: " + unavailableSkus.size()
                        + " unavailable skus");

                if (loadProductsPromise != null) {
                    JSONObject jsonResponse;
                    try {
                        // The whole response, serialized by the Amazon SDK, is the resolved value;
                        // JavaScript receives it as a string and must parse it.
                        jsonResponse = response.toJSON();
                    } catch(JSONException e) {
                        loadProductsPromise.reject(JSON_PARSE_ERROR, "There was an error parsing the product data response.");
                        // This break leaves the switch, so the resolve below is skipped after the
                        // rejection.
                        break;
                    }

                    loadProductsPromise.resolve(jsonResponse.toString());
                }

                break;

            case FAILED:
                Log.d(TAG, "onProductDataResponse: failed, should retry request");
                // Each failure status maps to its own code, LOAD_PRODUCTS_FAILED or
                // PURCHASES_NOT_SUPPORTED, so JavaScript can tell a failed load from an
                // unsupported device.
                if (loadProductsPromise != null) {
                  loadProductsPromise.reject(LOAD_PRODUCTS_FAILED, "Reloading items failed.");
                }
                break;

            case NOT_SUPPORTED:
                Log.d(TAG, "onProductDataResponse: not supported. This device "
                        + "cannot make in-app purchases.");
                if (loadProductsPromise != null) {
                    loadProductsPromise.reject(PURCHASES_NOT_SUPPORTED, "In-app purchases are not supported on this device.");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Retrieve a user's purchase history. Handles paged purchase history: while hasMore is true it
     * requests the next page with getPurchaseUpdates(false), and that page arrives here again. No
     * receipt from these pages reaches JavaScript.
     */
    @Override
    public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse response) {
        Log.d(TAG, "onPurchaseUpdatesResponse: requestId (" + response.getRequestId()
                        + ") purchaseUpdatesResponseStatus ("
                        + response.getRequestStatus()
                        + ") userId ("
                        + response.getUserData().getUserId() + ")");

        final PurchaseUpdatesResponse.RequestStatus status = response.getRequestStatus();
        switch (status) {
            case SUCCESSFUL:
                Log.d(TAG, "onProductDataResponse: success");

                // Paging through the callback ends when a page reports hasMore false or a page
                // fails.
                if (response.hasMore()) {
                    PurchasingService.getPurchaseUpdates(false);
                }
                break;

            case FAILED:
            case NOT_SUPPORTED:
                Log.d(TAG, "onProductDataResponse: failed, should retry request");
                break;

            default:
                break;
        }
    }

    /**
     * Handle purchases of an item.
     */
    @Override
    public void onPurchaseResponse(final PurchaseResponse response) {
        final String requestId = response.getRequestId().toString();
        // This local userId, taken from the response, shadows the field; the field is not used for
        // receipts.
        final String userId = response.getUserData().getUserId();
        final PurchaseResponse.RequestStatus status = response.getRequestStatus();
        Log.d(TAG, "onPurchaseResponse: requestId (" + requestId + ") userId ("
                        + userId + ") purchaseRequestStatus (" + status + ")");

        switch (status) {
            case SUCCESSFUL:
                final Receipt receipt = response.getReceipt();
                Log.d(TAG, "onPurchaseResponse: receipt json:" + receipt.toJSON());

                if (purchasePromise != null) {
                    JSONObject purchaseJson;
                    try {
                        purchaseJson = receipt.toJSON();
                        // Without a successful loadUserData, marketplace is null and org.json's
                        // put removes the key, so the receipt JSON lacks marketplace instead of
                        // holding null.
                        purchaseJson.put("userId", userId);
                        purchaseJson.put("marketplace", marketplace);
                    } catch (JSONException e) {
                        purchasePromise.reject(JSON_PARSE_ERROR, "Error parsing purchase JSON or adding user attributes.");
                        break;
                    }
                  // The promise is resolved before fulfillment is reported, and fulfillment is
                  // sent only when a promise was waiting and the receipt serialized; otherwise
                  // this receipt is not marked fulfilled here.
                  purchasePromise.resolve(purchaseJson.toString());
                  PurchasingService.notifyFulfillment(receipt.getReceiptId(),
                          FulfillmentResult.FULFILLED);
                }
                break;

            // Each non-success status rejects with the matching constant, e.g. INVALID_SKU rejects
            // with code INVALID_SKU and message Invalid SKU.
            case ALREADY_PURCHASED:
                Log.d(TAG, "onPurchaseResponse: already purchased, should never get here for a consumable.");
                if (purchasePromise != null) {
                    purchasePromise.reject(ALREADY_PURCHASED, "This item was already purchased.");
                }
                break;

            case INVALID_SKU:
                Log.d(TAG, "onPurchaseResponse: invalid SKU!  onProductDataResponse should have disabled buy button already.");
                if (purchasePromise != null) {
                    purchasePromise.reject(INVALID_SKU, "Invalid SKU.");
                }
                break;

            case FAILED:
                Log.d(TAG, "onPurchaseResponse: purchase failed");
                if (purchasePromise != null) {
                    purchasePromise.reject(PURCHASE_FAILED, "Purchase failed.");
                }
                break;

            case NOT_SUPPORTED:
                Log.d(TAG, "onPurchaseResponse: purchases not supported");
                if (purchasePromise != null) {
                    purchasePromise.reject(PURCHASES_NOT_SUPPORTED, "In-app purchases are not supported on this device.");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name through NativeModules.
        return "AmazonIAP";
    }
}
