/*
 * Talks to the delivery-options endpoints through a Retrofit interface created for each request.
 * Each public call builds a JSON body where the endpoint takes one, with the cart defaulting to an
 * empty array. send then enqueues the call, parses a successful body with Gson into the requested
 * class and posts the result or a failure message to the main looper. Parsed dates use the same
 * yyyy-MM-dd form as dateFormat.
 */
package app.delivery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.qualaro.model.DeliveryResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import network.ApiCallback;
import network.HttpClientProvider;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The delivery-options service (shipping, local delivery, store pickup): locations for a zip code or a place,
 * the stores, their time slots and the dates that can be booked. Answers reach the callback on the main thread;
 * a failure carries the service's message, or "generic" when there is none.
 */
public class ZapietApi {

    /** The service's date form. */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Gson reads default_date with this pattern. A date in another form makes parsing throw, and
     * send reports that as "generic".
     */
    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
    /**
     * The content type of every POST body that json() builds.
     */
    private static final MediaType JSON = MediaType.get("application/json");

    /**
     * Each path has a leading slash, so Retrofit resolves it from the host of the base URL and
     * drops any path that base URL carries.
     */
    interface Service {
        @POST("/zapiet/v1/locations/search")
        Call<ResponseBody> search(@Body RequestBody body);

        @GET("/zapiet/v1/dates")
        Call<ResponseBody> dates(@Query("token") String token, @Query("type") String type);

        /**
         * The page goes in the query string and the cart in the body.
         */
        @POST("/zapiet/v1/stores")
        Call<ResponseBody> stores(@Query("page") int page, @Body RequestBody body);

        @GET("/zapiet/v1/stores/slots")
        Call<ResponseBody> storeSlots(@Query("lookup_key") String lookupKey);

        @GET("/zapiet/v1/stores/dates")
        Call<ResponseBody> storeDates(@Query("lookup_key") String lookupKey);
    }

    /**
     * One weekday's slots as Gson fills them. times starts empty, so a reply without a times key
     * gives an empty list.
     */
    public static class TimeSlot {
        String id;
        String day;
        List<String> times = new ArrayList<>();

        public String getId() {
            return id;
        }

        /** The weekday, in lower case ("monday"). */
        public String getDay() {
            return day;
        }

        public List<String> getTimes() {
            return times;
        }
    }

    /**
     * A pickup store. addressLine2, state and blackoutDays keep their defaults when the reply
     * omits those keys.
     */
    public static class StoreLocation {
        String id;
        public String company;
        @SerializedName("address_line_1")
        public String addressLine1;
        @SerializedName("address_line_2")
        public String addressLine2 = "";
        public String city;
        String state = "";
        @SerializedName("postal_code")
        public String postalCode;
        public String country;
        @SerializedName("lookup_key")
        public String lookupKey;
        /**
         * Weekday names, compared case-insensitively by isBlackoutDay.
         */
        @SerializedName("blackout_days")
        List<String> blackoutDays = new ArrayList<>();

        public String getId() {
            return id;
        }

        public String getCompany() {
            return company;
        }

        public String getAddressLine1() {
            return addressLine1;
        }

        public String getAddressLine2() {
            return addressLine2;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getCountry() {
            return country;
        }
    }

    /**
     * One reply shape serves the search, store-list and store-slot calls. Its lists start empty
     * when their keys are missing.
     */
    public static class DeliveryLocationsResult {
        public String token;
        public List<StoreLocation> locations = new ArrayList<>();
        @SerializedName("time_slots")
        public List<TimeSlot> timeSlots = new ArrayList<>();
        @SerializedName("default_time_slot")
        public TimeSlot defaultTimeSlot;
        /**
         * Parsed with the yyyy-MM-dd pattern registered on gson.
         */
        @SerializedName("default_date")
        public Date defaultDate;
        @SerializedName("delivery_dates")
        public List<String> deliveryDates = new ArrayList<>();
    }

    /** Whether the store takes no pickups on the weekday ("sunday"). */
    public static boolean isBlackoutDay(StoreLocation location, String weekday) {
        // A linear scan. For example, blackoutDays ["Sunday"] with "sunday" gives true, and an
        // empty list always gives false.
        for (String day : location.blackoutDays) {
            if (day.equalsIgnoreCase(weekday)) {
                return true;
            }
        }
        return false;
    }

    /** The checkout method of a delivery mode: 0 shipping, 1 local delivery, 2 store pickup. */
    public static String checkoutMethod(int mode) {
        // Any mode other than 1 or 2, negatives included, falls back to "shipping". For example, 2
        // gives "pickup" and 5 gives "shipping".
        switch (mode) {
            case 1:
                return "delivery";
            case 2:
                return "pickup";
            default:
                return "shipping";
        }
    }

    /**
     * A null type or zipcode drops that key, because JSONObject.put removes a name that is set to
     * null.
     */
    public static void searchLocations(Context context, String type, String zipcode, ApiCallback<DeliveryLocationsResult> callback, JSONArray cartItems) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", type);
            body.put("zipcode", zipcode);
            // A null cart is sent as an empty array, so the cart key is always present.
            body.put("cart", cartItems == null ? new JSONArray() : cartItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(service().search(json(body)), DeliveryLocationsResult.class, callback);
    }

    /**
     * Searches by coordinates instead of a zip code, with the type fixed to "delivery".
     */
    public static void searchNearby(Context context, LatLng latLng, ApiCallback<DeliveryLocationsResult> callback, JSONArray cartItems) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", "delivery");
            body.put("latitude", latLng.latitude);
            body.put("longitude", latLng.longitude);
            body.put("cart", cartItems == null ? new JSONArray() : cartItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(service().search(json(body)), DeliveryLocationsResult.class, callback);
    }

    /**
     * The token and the type go in the query string, and the reply is parsed into a
     * DeliveryResponse.
     */
    public static void fetchAvailableDates(ApiCallback<DeliveryResponse> callback, String token, String type) {
        send(service().dates(token, type), DeliveryResponse.class, callback);
    }

    /**
     * page picks the result page, while the cart travels in the body.
     */
    public static void fetchStores(ApiCallback<DeliveryLocationsResult> callback, int page, JSONArray cartItems) {
        JSONObject body = new JSONObject();
        try {
            body.put("cart", cartItems == null ? new JSONArray() : cartItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(service().stores(page, json(body)), DeliveryLocationsResult.class, callback);
    }

    /**
     * Takes the lookup_key that a StoreLocation carries; the slots come back in timeSlots.
     */
    public static void fetchStoreTimeSlots(Context context, String lookupKey, ApiCallback<DeliveryLocationsResult> callback) {
        send(service().storeSlots(lookupKey), DeliveryLocationsResult.class, callback);
    }

    /**
     * Calls the stores/dates endpoint for the lookup key and parses the reply into a
     * DeliveryResponse.
     */
    public static void fetchSlots(ApiCallback<DeliveryResponse> callback, String lookupKey) {
        send(service().storeDates(lookupKey), DeliveryResponse.class, callback);
    }

    /**
     * Creates a new Service proxy from HttpClientProvider's Retrofit on every request.
     */
    private static Service service() {
        return HttpClientProvider.INSTANCE.buildRetrofit().create(Service.class);
    }

    /**
     * Sends the JSONObject's text as-is under the application/json type.
     */
    private static RequestBody json(JSONObject body) {
        return RequestBody.create(body.toString(), JSON);
    }

    /**
     * Generic over the target class, so every endpoint shares one parse path and one error path.
     */
    private static <T> void send(Call<ResponseBody> call, Class<T> type, ApiCallback<T> callback) {
        // Results are posted to the main looper explicitly, so callbacks run on the main thread
        // whatever executor Retrofit uses.
        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it. Parsing happens before the
                        // post, so only the finished result crosses threads.
                        T result = gson.fromJson(response.body().string(), type);
                        main.post(() -> callback.onSuccess(result));
                    } else {
                        // The error body must be a JSON object. For example, {"message":"No
                        // slots"} passes "No slots", {} passes "generic", and plain text throws
                        // JSONException, which is also reported as "generic".
                        String message = new JSONObject(response.errorBody().string()).optString("message", "generic");
                        main.post(() -> callback.onFailure(message));
                    }
                } catch (IOException | JSONException | RuntimeException e) {
                    main.post(() -> callback.onFailure("generic"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures and cancellations alike are reported as "generic", since no
                // service message exists.
                main.post(() -> callback.onFailure("generic"));
            }
        });
    }
}
