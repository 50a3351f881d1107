/*
 * Adds, removes and lists wishlist products for the signed-in user through the backend wishlist
 * endpoints, reporting results through two callback interfaces. addToWishlist and
 * removeFromWishlist differ only in the action path they pass to sendWishlistRequest, which builds
 * the URL, signs it and maps the response status to success or failure. fetchWishlist turns the
 * returned data array into Product objects plus a share link. Failures are also logged as Growave
 * integration errors, and nothing is sent when nobody is signed in.
 */
package addons;

import com.qualaro.model.AppConstants;
import com.qualaro.model.Product;
import com.qualaro.model.UserSession;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppHelper;
import helpers.IntegrationConstants;

import analytics.EventSource;

import app.config.LogLevel;

import network.ApiCallback;
import network.ApiClient;

import utils.ViewUtils;

public class Wishlist {

    /**
     * Result of an add or remove request; at most one method is called per request.
     */
    public interface WishlistCallback {
        void success();
        void failure();
    }

    /**
     * Result of fetchWishlist: onLoaded gets the products and the share URL, which is an empty
     * string when the response has none.
     */
    public interface WishlistListener {
        void onLoaded(ArrayList<Product> products, String shareUrl);
        void onError();
    }

    /**
     * variantId adds a variant_id parameter only when it is non-null. The Authorization header is
     * a hash of this exact URL, so the URL must not change after it has been signed.
     */
    private static void sendWishlistRequest(String productId, String variantId, String action, WishlistCallback callback) {
            if(UserSession.getCurrentUser() != null){
            String URL = "";
            if(variantId != null) {
               URL = AppConstants.BASE_API_URL + "/v4/wishlist/" + action + "?email=" + UserSession.getCurrentUser().email +
                        "&product_id=" + productId + "&variant_id=" + variantId + "&appid=" + AppConstants.APP_ID;
            }
            else{
                URL = AppConstants.BASE_API_URL + "/v4/wishlist/" + action + "?email=" + UserSession.getCurrentUser().email +
                        "&product_id=" + productId + "&appid=" + AppConstants.APP_ID;
            }
            // Copied to a final local so the anonymous callback can include it in the logged
            // event.
            final String requestUrl = URL;
            JSONObject headers = new JSONObject();
            try {
                headers.put("Authorization", ViewUtils.encodeAuthorization(ViewUtils.hashValue(URL)));
                ApiClient.sendRequest(URL, headers, new ApiCallback<JSONObject>() {
                    @Override
                    public void onFailure(String error) {
                        callback.failure();
                        AppHelper.Companion.logIntegrationEvent(IntegrationConstants.Integration.GROWAVE.getValue(), requestUrl, 0,
                                true, error, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, LogLevel.ERROR, EventSource.ERROR_TRACKER);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // A response without a status field calls neither callback method. Any
                            // status other than success calls failure and logs the server's
                            // message.
                            if(response.has("status")) {
                                if (response.optString("status").equalsIgnoreCase("success")) {
                                    callback.success();
                                } else {
                                    callback.failure();
                                    AppHelper.Companion.logIntegrationEvent(IntegrationConstants.Integration.GROWAVE.getValue(), requestUrl, 0,
                                            true, response.optString("message", AppConstants.EMPTY_STRING), AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, LogLevel.ERROR, EventSource.ERROR_TRACKER);
                                }
                            }
                        }
                        catch (Exception e){
                            callback.failure();
                            e.printStackTrace();
                        }
                    }
                });
            } catch (NoSuchAlgorithmException | JSONException e) {
                // A hashing or header error is only printed, and the callback gets no call.
                e.printStackTrace();
            }
        }
    }

    public static void fetchWishlist(WishlistListener listener){
        if(UserSession.getCurrentUser() != null) {
            String url = AppConstants.BASE_API_URL + "/v4/wishlist/getwishlist?" + "email=" + UserSession.getCurrentUser().email +
                    "&appid=" + AppConstants.APP_ID;
            JSONObject headers = new JSONObject();
            try {
                headers.put("Authorization", ViewUtils.encodeAuthorization(ViewUtils.hashValue(url)));
                ApiClient.sendRequest(url, headers, new ApiCallback<JSONObject>() {
                    @Override
                    public void onFailure(String error) {
                        listener.onError();
                        AppHelper.Companion.logIntegrationEvent(IntegrationConstants.Integration.GROWAVE.getValue(), url, 0,
                                true, error, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, LogLevel.ERROR, EventSource.ERROR_TRACKER);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            if(response.has("status")) {
                                if (response.optString("status").equalsIgnoreCase("success")) {
                                    ArrayList<Product> products = new ArrayList<>();
                                    // Each entry becomes a Product with id, title, image and
                                    // handle, and the variant id is stored in the option string
                                    // field.
                                    if (response.has("data")) {
                                        JSONArray productList = response.getJSONArray("data");
                                        for (int i = 0 ; i < productList.length(); i++) {
                                            JSONObject productObj = productList.getJSONObject(i);
                                            Product product = new Product();
                                            product.setProductID(productObj.optString("productId"));
                                            product.setName(productObj.optString("title"));
                                            product.setImageUrl(productObj.optString("image"));
                                            product.setHandle(productObj.optString("handle"));
                                            product.setOptionString(productObj.optString("variant_id"));
                                            products.add(product);
                                        }
                                    }
                                    String shareURL = "";
                                    if(response.has("share_url")){
                                        shareURL = response.optString("share_url");
                                    }
                                    listener.onLoaded(products, shareURL);
                                } else {
                                    listener.onError();
                                    AppHelper.Companion.logIntegrationEvent(IntegrationConstants.Integration.GROWAVE.getValue(), url, 0,
                                            true, response.optString("message", AppConstants.EMPTY_STRING), AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, LogLevel.ERROR, EventSource.ERROR_TRACKER);
                                }
                            } else {
                                // Without a status field only the event is logged, and the
                                // listener gets neither onLoaded nor onError.
                                AppHelper.Companion.logIntegrationEvent(IntegrationConstants.Integration.GROWAVE.getValue(), url, 0,
                                        true, response.optString("message", AppConstants.EMPTY_STRING), AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, LogLevel.ERROR, EventSource.ERROR_TRACKER);
                            }
                        }
                        catch (Exception e){
                            // A malformed data array or entry calls onError instead of onLoaded.
                            listener.onError();
                            e.printStackTrace();
                        }
                    }
                });
            } catch (NoSuchAlgorithmException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the action path addproducttowishlist; when no user is signed in nothing is sent and the
     * callback is not called.
     */
    public static void addToWishlist(String productId, String variantId, WishlistCallback callback) {
        String action = "addproducttowishlist";
        sendWishlistRequest(productId, variantId,action,  callback);
    }

    /**
     * Same request as addToWishlist with the removeproductfromwishlist action path.
     */
    public static void removeFromWishlist(String productId, String variantId, WishlistCallback callback) {
        String action = "removeproductfromwishlist";
        sendWishlistRequest(productId, variantId, action, callback);
    }
}
