/*
 * Drives the checkout delivery-option chooser shown on the cart screen, with three modes: 0 for
 * shipping, 1 for local delivery and 2 for store pickup. Each constructor first runs a setup
 * method, which reads the delivery_options add-on config into fields and then calls
 * setDeliveryMode with the configured default, so that config step must come first.
 * setDeliveryMode resets the section and starts the search for the chosen mode through ZapietApi,
 * and each successful search stores its result in storeLocations. A date picked in the picker is
 * matched against the time slots in storeLocations, then saved through saveDateTime into
 * deliveryData and trackingData, and the time spinner adds the chosen time. validateSelection and
 * buildAddress read that shared state when the caller moves on to checkout.
 */
package app.delivery;

import dialogs.ErrorDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;

import co.tapcart.app.id_LQlxpVYk5f.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.qualaro.model.AppConfig;
import com.qualaro.model.AppConstants;
import com.qualaro.model.CustomerAddress;
import com.qualaro.model.DeliveryResponse;
import com.qualaro.model.Product;
import com.qualaro.model.UserSession;
import com.qualaro.robin.activity.CartActivity;
import com.qualaro.robin.activity.StoreListActivity;
import com.qualaro.robin.fragment.CartFragmentNew;
import com.qualaro.robin.kotlin.MyApplicationKt;
import com.qualaro.widget.other.FontEditText;
import com.qualaro.widget.other.FontTextView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import cart.CartDatabase;
import cart.CartProvider;

import app.delivery.ZapietApi.DeliveryLocationsResult;
import app.delivery.ZapietApi.StoreLocation;
import app.delivery.ZapietApi.TimeSlot;

import localization.LocalizedStrings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiCallback;

import utils.PriceFormatter;
import utils.TranslationUtils;
import utils.ViewUtils;

/**
 * Holds all of the chooser's state in instance fields that the click handlers, date listener and
 * network callbacks share; every view lookup happens at call time rather than being cached at
 * construction.
 */
public class ZapietDeliveryOptions {

    /**
     * Shared across instances; the code shown here only ever writes false to it, in
     * validateSelection, and only on paths that reach the end of that method rather than returning
     * early.
     */
    public static boolean validationInProgress;

    /**
     * Replaced by each successful search or store fetch. The date listener reads its timeSlots,
     * defaultTimeSlot and defaultDate, and the pickup code indexes its locations list.
     * loadTimeSlots instead overwrites timeSlots and deliveryDates on the object already held, so
     * the locations list survives.
     */
    public DeliveryLocationsResult storeLocations;
    /**
     * Selected mode: 0 shipping, 1 local delivery, 2 store pickup. setDeliveryMode writes it, and
     * loadDeliveryOptions sets it from the config "default" key only when that key is 0, 1 or 2.
     */
    public int deliveryModeValue = 0;
    /**
     * Null means nothing is saved yet; clearDateTime sets it back to null. saveDateTime replaces
     * it with a new object, saveStorePickupInfo creates one if it is null, and the time spinner
     * adds a time key. validateSelection decides by its presence and by the keys it holds.
     */
    public JSONObject deliveryData = null;
    /**
     * Short-key copy of the choice (FT method, LID location id, DD date, DT time). It is created
     * only in saveDateTime, and clearDateTime leaves it alone.
     */
    public JSONObject trackingData = null;
    /**
     * Rebuilt in both setup methods and again in loadTimeSlots; the search callbacks pass the
     * current instance to ViewUtils.applyDeliveryResponse.
     */
    DatePickerDialog datePicker;
    /**
     * Last date handed to saveDateTime; the date listeners declare a local variable of the same
     * name, so only saveDateTime writes this field.
     */
    Date selectedDate = null;
    /**
     * Time string last picked in the spinner; the spinner listener sets it alongside the time key
     * in deliveryData.
     */
    String selectedTimeSlot = "";
    Calendar calendar;
    DatePickerDialog.OnDateSetListener dateSetListener;
    CartProvider cartProvider;
    ListView storeListView;
    /**
     * Stays null until setDeliveryMode reaches one of its three branches; dismissMinOrderWarning
     * skips its per-mode checks while it is null.
     */
    Integer deliveryMode;
    LinearLayout dateTimeLayout;
    private Activity activity;
    private Context context;
    private ModeListener modeListener;
    private StoreLocationAdapter storeAdapter;
    /**
     * Image URLs for the unselected and selected look of each mode button; an empty string makes
     * loadDeliveryImages skip the Glide load for that button.
     */
    private String shippingOffImage = "";
    private String shippingOnImage = "";
    private String storePickupOffImage = "";
    private String storePickupOnImage = "";
    private String localDeliveryOffImage = "";
    private String localDeliveryOnImage = "";
    /**
     * Button image size in pixels; loadDeliveryOptions sets it from the config "image_size" value
     * in dp, or to 40dp when that leaves it at 0.
     */
    private int imageSize = 0;
    /**
     * The datetime* flags decide whether the date section appears after a successful search for
     * that mode, and whether validateSelection requires a date. The hideTimeslot* flags decide
     * whether the time spinner is skipped, with only the date being saved.
     */
    private Boolean datetimeLocalDelivery = true;
    private Boolean datetimeStorePicker = true;
    private Boolean fetchSlotsForShipping = false;
    private Boolean datetimeShipping = false;
    private Boolean hideTimeslotShipping = false;
    private Boolean hideTimeslotLocalDelivery = false;
    private Boolean hideTimeslotStorePickup = false;
    private Boolean hideZipcodeLocalDelivery = false;
    /**
     * Set to true by any successful local-delivery or shipping search, and to false by a failed
     * search and by every setDeliveryMode. validateSelection checks it for local delivery when no
     * date is required.
     */
    private Boolean deliveryValid = false;
    private boolean darkMode = false;
    private String accentColor = "";
    /**
     * When true, setDeliveryMode switches the zipcode field to plain text input for local
     * delivery.
     */
    private boolean textPincodeEnabled = false;
    private String mapApiKey = "";
    private String autoSearchCountryCode = "";
    private String placeholderColor = "";
    private Boolean autoSearchDeliveryEnabled = false;
    /**
     * Index into storeLocations.locations, with -1 for no pickup location. It is set by a list
     * tap, by a successful store fetch (0), and by showStoreAddress.
     */
    private int selectedLocationIndex = -1;

    LinearLayout zipcodeLayout;
    private View rootView = null;
    /**
     * Chooses which fragment manager setupPlacesAutocomplete searches for the autocomplete
     * fragment: the cart fragment's child manager, or the activity's support manager.
     */
    private boolean usingFragment;
    private CartFragmentNew cartFragment;
    private boolean minOrderStorePickupEnabled = false;
    private boolean minOrderDeliveryEnabled = false;
    /**
     * Minimum subtotals, compared with CartActivity.subtotal; below the value, the mode's entry
     * controls are replaced by the warning card.
     */
    private float minOrderStorePickupValue;
    private float minOrderDeliveryValue;
    /**
     * Warning texts with the {{amount}} placeholder. The replaced text is written back into the
     * same field, but loadMinOrderConfig reloads these fields on every setDeliveryMode, which
     * restores the placeholder.
     */
    private String minOrderStorePickupText = "";
    private String minOrderDeliveryText = "";
    private String extraNoteValue = "";
    FontTextView minOrderText;
    FontTextView extraNoteText;
    CardView minOrderView;
    CardView autoSearchView;
    private JSONObject deliveryOptionsJson;
    private AlertDialog progressDialog;
    /**
     * Token replaced with PriceFormatter.formatPrice of the minimum value; for example, a text
     * "Spend {{amount}} more" becomes that sentence with the formatted minimum.
     */
    String amountPlaceholder = "{{amount}}";

    /**
     * Cart lines sent with each search, rebuilt from CartDatabase before every zipcode,
     * coordinate, store or hidden-zipcode search. The shipping search in setDeliveryMode passes
     * this field without rebuilding it, so it carries whatever the last search built, or null if
     * none has run.
     */
    JSONArray cartItemsJson;
    /**
     * Time in elapsedRealtime milliseconds of the last accepted tap on the date field, used by
     * showDatePicker to ignore taps that come less than a second apart.
     */
    private long lastClickTime = 0;

    /**
     * SimpleDateFormat pattern for the dates saved in deliveryData and trackingData, replaced by
     * the config "output_date_format". The date field's own text always uses "MMM dd, yyyy".
     */
    private String outputDateFormat = "MMM dd, yyyy";
    /**
     * When true, store pickup opens StoreListActivity instead of listing stores inline, and the
     * chosen store comes back through showStoreAddress.
     */
    private boolean storePickupSeparatePage = false;


    /**
     * Activity-hosted variant: views are looked up through the activity, so its layout must
     * already hold every zapiet view id used below.
     */
    public ZapietDeliveryOptions(AppCompatActivity activity, Context context) {
        usingFragment = false;
        this.activity = activity;
        this.context = context;
        this.cartProvider = new CartProvider(context);
        setupLayoutFromActivity();
        this.usingFragment = false;
    }

    /**
     * Does nothing when no dialog exists or is showing; every exception is printed and dropped, so
     * search callbacks can call it freely.
     */
    private void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the add-on config into fields and sets the mode buttons' visibility and image sizes.
     * Every read sits in one try block, so the first missing required key (read with
     * getJSONObject, getBoolean, getString or getInt) stops the rest; values already read are
     * kept, and the later ones keep their defaults.
     */
    private void loadDeliveryOptions() {
        try {
            // The app accent is the default; a non-empty "bg_color" later replaces it.
            accentColor = AppConstants.ACCENT_COLOR;
            LinearLayout sPickupLay = activity.findViewById(R.id.zapiet_store_pickup_layout);
            LinearLayout shippingLay = activity.findViewById(R.id.zapiet_shipping_layout);
            LinearLayout localDeliveryLay = activity.findViewById(R.id.zapiet_local_delivery_layout);
            ImageView shippingImage = activity.findViewById(R.id.zapiet_shipping_image);
            ImageView localDeliveryImage = activity.findViewById(R.id.zapiet_local_delivery_image);
            ImageView storePickupImage = activity.findViewById(R.id.zapiet_store_pickup_image);
            dateTimeLayout = activity.findViewById(R.id.zapiet_date_time_linearlayout);
            LinearLayout dateLinear = activity.findViewById(R.id.date_linear);
            autoSearchView = activity.findViewById(R.id.autoSearchView);
            zipcodeLayout = activity.findViewById(R.id.zapiet_zipcode_layout);

            // Without "delivery_options", every field keeps its declared default and all three
            // mode buttons keep their layout visibility.
            if (AppConfig.addonConfigJson.has("delivery_options")) {

                // Once "images" is present, all six keys are required; a missing one throws and
                // skips everything after it.
                if (AppConfig.addonConfigJson.getJSONObject("delivery_options").has("images")) {
                    JSONObject shippingImages = AppConfig.addonConfigJson.getJSONObject("delivery_options").getJSONObject("images");
                    this.shippingOffImage = shippingImages.getString("shipping_off");
                    this.shippingOnImage = shippingImages.getString("shipping_on");
                    this.storePickupOffImage = shippingImages.getString("store_pickup_off");
                    this.storePickupOnImage = shippingImages.getString("store_pickup_on");
                    this.localDeliveryOffImage = shippingImages.getString("local_delivery_off");
                    this.localDeliveryOnImage = shippingImages.getString("local_delivery_on");
                }

                if (AppConfig.addonConfigJson.getJSONObject("delivery_options").has("credentials")) {
                    JSONObject credentials = AppConfig.addonConfigJson.getJSONObject("delivery_options").getJSONObject("credentials");
                    if (credentials.has("mapApiKey")) {
                        mapApiKey = credentials.getString("mapApiKey");
                    }
                }

                // "placeholder_color" is applied to the date hint in setupLayoutFromActivity, and
                // "autoSearchCountryCode" restricts the Places widget.
                if (AppConfig.addonConfigJson.getJSONObject("delivery_options").has("config")) {
                    JSONObject config = AppConfig.addonConfigJson.getJSONObject("delivery_options").getJSONObject("config");
                    if (config.has("autoSearchCountryCode")) {
                        autoSearchCountryCode = config.getString("autoSearchCountryCode");
                    }
                    if (config.has("placeholder_color")) {
                        placeholderColor = config.getString("placeholder_color");
                    }
                }

                // optBoolean returns false when "fetchTimeSlotsApiForShipping" is missing, so that
                // flag never aborts the read.
                if (AppConfig.addonConfigJson.getJSONObject("delivery_options").has("flags")) {
                    JSONObject config = AppConfig.addonConfigJson.getJSONObject("delivery_options").getJSONObject("flags");
                    if (config.has("autoSearchDeliveryEnabled")) {
                        autoSearchDeliveryEnabled = config.getBoolean("autoSearchDeliveryEnabled");
                    }
                    fetchSlotsForShipping = config.optBoolean("fetchTimeSlotsApiForShipping", false);
                }

                // Required: a missing "options" object throws here and leaves every option below
                // at its default, including the mode visibility.
                JSONObject options = AppConfig.addonConfigJson.getJSONObject("delivery_options").getJSONObject("options");
                if (options.has("hidezipcode_local_delivery")) {
                    hideZipcodeLocalDelivery = options.getBoolean("hidezipcode_local_delivery");
                }

                if (options.has("datetime_store_picker")) {
                    datetimeStorePicker = options.getBoolean("datetime_store_picker");
                }
                if (options.has("datetime_local_delivery")) {
                    datetimeLocalDelivery = options.getBoolean("datetime_local_delivery");
                }

                datetimeShipping = options.optBoolean("datetime_shipping", false);
                hideTimeslotShipping = options.optBoolean("hidetimeslot_shipping", false);

                if (options.has("hidetimeslot_local_delivery")) {
                    hideTimeslotLocalDelivery = options.getBoolean("hidetimeslot_local_delivery");
                }
                if (options.has("hidetimeslot_store_pickup")) {
                    hideTimeslotStorePickup = options.getBoolean("hidetimeslot_store_pickup");
                }
                if (options.has("storepickup_separate_page_enabled")) {
                    storePickupSeparatePage = options.getBoolean("storepickup_separate_page_enabled");
                }

                // The size is given in dp and converted to pixels; it is applied to the three
                // image views only when the result is above 0.
                if (options.has("image_size")) {
                    int size = ViewUtils.dpToPx(options.getInt("image_size"));
                    this.imageSize = size;
                    if (size > 0) {
                        ViewGroup.LayoutParams lp;

                        lp = shippingImage.getLayoutParams();
                        lp.height = size;
                        lp.width = size;
                        shippingImage.setLayoutParams(lp);

                        lp = localDeliveryImage.getLayoutParams();
                        lp.height = size;
                        lp.width = size;
                        localDeliveryImage.setLayoutParams(lp);

                        lp = storePickupImage.getLayoutParams();
                        lp.height = size;
                        lp.width = size;
                        storePickupImage.setLayoutParams(lp);
                    }
                }

                // Covers a missing "image_size" and a value of 0; the fallback is used for Glide's
                // override size but is not written to the views' layout params.
                if (this.imageSize == 0) {
                    this.imageSize = ViewUtils.dpToPx(40d);
                }
                // Each of the three "*_enabled" keys is required and toggles its button between
                // VISIBLE and GONE.
                Boolean localDeliveryEnabled = options.getBoolean("local_delivery_enabled");
                if (localDeliveryEnabled) {
                    localDeliveryLay.setVisibility(View.VISIBLE);
                } else {
                    localDeliveryLay.setVisibility(View.GONE);
                }
                Boolean shippingEnabled = options.getBoolean("shipping_enabled");
                if (shippingEnabled) {
                    shippingLay.setVisibility(View.VISIBLE);
                } else {
                    shippingLay.setVisibility(View.GONE);
                }
                Boolean storePickupEnabled = options.getBoolean("store_pickup_enabled");
                if (storePickupEnabled) {
                    sPickupLay.setVisibility(View.VISIBLE);
                } else {
                    sPickupLay.setVisibility(View.GONE);
                }
                // "dark_mode", "output_date_format" and "default" are required; when dark mode is
                // true, setDeliveryMode leaves the text and icon colours untouched.
                darkMode = options.getBoolean("dark_mode");
                outputDateFormat = options.getString("output_date_format");
                int defaultMode = options.getInt("default");
                // Only 0, 1 and 2 are copied; any other value, such as 5, leaves deliveryModeValue
                // at 0, its initial value.
                switch (defaultMode) {
                    case 0:
                        deliveryModeValue = 0;
                        break;
                    case 1:
                        deliveryModeValue = 1;
                        break;
                    case 2:
                        deliveryModeValue = 2;
                        break;
                }

                // An empty "bg_color" keeps the accent colour set at the top of this method.
                if (options.has("bg_color")) {
                    if (options.getString("bg_color").length() > 0) {
                        accentColor = options.getString("bg_color");
                    }
                }

                // Read last, so a missing "text_pincode_enabled" loses only this value.
                textPincodeEnabled = options.getBoolean("text_pincode_enabled");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When the feature is off, both containers are hidden and nothing else is wired. Otherwise it
     * sets the labels, loads the config, applies the default mode (which starts that mode's
     * search), then wires the mode buttons and builds the date listener and picker.
     */
    private void setupLayoutFromActivity() {
        LinearLayout layout = this.activity.findViewById(R.id.zapiet_choose_delivery_option_layout);
        RelativeLayout container = this.activity.findViewById(R.id.zapietContainer);

        if (AppConfig.zapietDeliveryOptionsEnabled) {
            layout.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);

            LinearLayout storePickup = activity.findViewById(R.id.zapiet_store_pickup_layout);
            LinearLayout shipping = activity.findViewById(R.id.zapiet_shipping_layout);
            LinearLayout localDelivery = activity.findViewById(R.id.zapiet_local_delivery_layout);
            FontTextView shippingTextView = activity.findViewById(R.id.zapiet_shipping_text);
            FontTextView localDeliveryTextView = activity.findViewById(R.id.zapiet_local_delivery_text);
            FontTextView storePickupTextView = activity.findViewById(R.id.zapiet_store_pickup_text);
            LinearLayout timeLayout = activity.findViewById(R.id.time_layout);
            FontEditText dateEditText = activity.findViewById(R.id.date_editText);
            dateEditText.setTypeface(AppConstants.TYPEFACE_DEFAULT);
            dateEditText.setHint(TranslationUtils.translate(LocalizedStrings.INSTANCE.getHintDate(), context.getResources().getString(R.string.hint_date)));
            shippingTextView.setText(TranslationUtils.translate(LocalizedStrings.INSTANCE.getShippingText(), context.getString(R.string.shipping_text)));
            localDeliveryTextView.setText(TranslationUtils.translate(LocalizedStrings.INSTANCE.getDeliverySlotText(), context.getString(R.string.delivery_slot_text)));
            storePickupTextView.setText(TranslationUtils.translate(LocalizedStrings.INSTANCE.getStorePickupText(), context.getString(R.string.store_pickup_text)));

            // Must run before setDeliveryMode so that deliveryModeValue, the flags and the accent
            // colour come from config.
            ZapietDeliveryOptions.this.loadDeliveryOptions();
            ZapietDeliveryOptions.this.setDeliveryMode(deliveryModeValue);
            // Today's date is used only as the initial selection of every picker built from
            // dateSetListener.
            calendar = Calendar.getInstance();

            shipping.setOnClickListener(this::onShippingClick);
            localDelivery.setOnClickListener(this::onLocalDeliveryClick);
            storePickup.setOnClickListener(this::onStorePickupClick);


            // Turns a picked date into a saved choice: it finds the weekday, looks for slots whose
            // getDay equals it, applies the default-date override and the pickup blackout check,
            // then either saves the date alone or fills the time spinner and saves.
            dateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                    // An English weekday name comes from Locale.US. On API 26 and up, LocalDate
                    // takes a 1-based month, hence monthOfYear + 1 (0 becomes January). Older
                    // devices use the Date constructor, which takes years since 1900 and a 0-based
                    // month.
                    String weekday = null;
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            DateTimeFormatter fd = DateTimeFormatter.ofPattern("EEEE", Locale.US);
                            LocalDate date = LocalDate.of(year, monthOfYear + 1, dayOfMonth);
                            weekday = date.format(fd);

                        } else {
                            SimpleDateFormat dd = new SimpleDateFormat("EEEE", Locale.US);
                            weekday = dd.format(new Date(year - 1900, monthOfYear, dayOfMonth));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The lookup key is the weekday name with only its first letter lowercased,
                    // for example "Monday" becomes "monday", because the slots' getDay values are
                    // compared with equals. If neither formatter produced a name, weekday is still
                    // null here and this line throws.
                    weekday = weekday.substring(0, 1).toLowerCase() + weekday.substring(1);

                    // Calendar.getInstance keeps the current time of day; only year, month and day
                    // are changed, so the saved Date carries the current time.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, monthOfYear);
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    Date selectedDate = cal.getTime();

                    // Formatted with the same ZapietApi.dateFormat used on defaultDate, so the two
                    // strings can be compared for the same calendar day.
                    String searchDate = ZapietApi.dateFormat.format(selectedDate);

                    // Every slot whose day matches is handled, not just the first; when several
                    // match, the last one that reaches saveDateTime decides the saved data. Any
                    // return inside ends the whole scan.
                    for (int i = 0; i < storeLocations.timeSlots.size(); ++i) {
                        if (storeLocations.timeSlots.get(i) != null) {
                            TimeSlot timeSlot = storeLocations.timeSlots.get(i);
                            if (weekday.equals(timeSlot.getDay())) {
                                // For the date equal to defaultDate, defaultTimeSlot replaces the
                                // weekday slot, but only while
                                // AppConfig.instorePickupLocalDeliveryEnabled is false.
                                if (!AppConfig.instorePickupLocalDeliveryEnabled
                                        && storeLocations.defaultTimeSlot != null
                                        && searchDate.equals(ZapietApi.dateFormat.format(storeLocations.defaultDate))) {
                                    timeSlot = storeLocations.defaultTimeSlot;
                                }
                                // In pickup mode, a blackout weekday for the selected location
                                // shows an error and saves nothing; this relies on
                                // selectedLocationIndex pointing into storeLocations.locations.
                                if (deliveryModeValue == 2 && ZapietApi.isBlackoutDay(storeLocations.locations.get(selectedLocationIndex), weekday)) {
                                    ErrorDialog dialog = new ErrorDialog();
                                    dialog.show(activity, context.getResources().getString(R.string.title_message_text), context.getResources().getString(R.string.store_pickup_blackout_error_message));
                                    return;
                                }

                                // The hide flag of the current mode decides the branch; for
                                // example, pickup with hideTimeslotStorePickup true saves the date
                                // without any time key.
                                Boolean hideSlot = false;
                                if (deliveryModeValue == 2) {
                                    hideSlot = hideTimeslotStorePickup;
                                } else if (deliveryModeValue == 1) {
                                    hideSlot = hideTimeslotLocalDelivery;
                                } else if (deliveryModeValue == 0) {
                                    hideSlot = hideTimeslotShipping;
                                }
                                // The time row is hidden and only the date is saved;
                                // validateSelection accepts the missing time key because the same
                                // flag is set.
                                if (hideSlot) {
                                    timeLayout.setVisibility(View.GONE);
                                    SimpleDateFormat dd = new SimpleDateFormat("MMM dd, yyyy");
                                    dateEditText.setText(dd.format(selectedDate));
                                    try {
                                        saveDateTime(selectedDate, timeSlot);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // setupTimeSpinner returns false for a slot with no times, and
                                    // the date is then rejected with the unavailable-slot dialog;
                                    // no date is saved.
                                    if (setupTimeSpinner(timeSlot)) {
                                        SimpleDateFormat dd = new SimpleDateFormat("MMM dd, yyyy");
                                        dateEditText.setText(dd.format(selectedDate));
                                        timeLayout.setVisibility(View.VISIBLE);
                                        try {
                                            saveDateTime(selectedDate, timeSlot);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Show Warning
                                        ErrorDialog dialog = new ErrorDialog();
                                        dialog.show(activity, context.getResources().getString(R.string.title_message_text), context.getResources().getString(R.string.zapiet_delivery_slot_unavailable_message));
                                        return;
                                    }
                                }
                            }
                        }
                    }

                }
            };
            // Opens on today; search callbacks later pass this instance to
            // ViewUtils.applyDeliveryResponse.
            datePicker = DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            dateEditText.setOnClickListener(this::showDatePicker);

            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, and
            // there is no catch around this call.
            if (!placeholderColor.isEmpty()) {
                dateEditText.setHintTextColor(Color.parseColor(placeholderColor));
            }
        } else {
            layout.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Fragment-hosted twin of setupLayoutFromActivity: it finds views under the given root and
     * uses the *FromView handlers. setDeliveryMode and the other helpers still look views up
     * through activity.findViewById. Its date listener has no null check on slots, and it applies
     * defaultTimeSlot whatever the AppConfig flag says.
     */
    private void setupLayoutFromView(View _view) {
        LinearLayout layout = _view.findViewById(R.id.zapiet_choose_delivery_option_layout);
        RelativeLayout container = _view.findViewById(R.id.zapietContainer);

        if (AppConfig.zapietDeliveryOptionsEnabled) {
            layout.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);

            LinearLayout storePickup = _view.findViewById(R.id.zapiet_store_pickup_layout);
            LinearLayout shipping = _view.findViewById(R.id.zapiet_shipping_layout);
            LinearLayout localDelivery = _view.findViewById(R.id.zapiet_local_delivery_layout);
            FontTextView shippingTextView = _view.findViewById(R.id.zapiet_shipping_text);
            FontTextView localDeliveryTextView = _view.findViewById(R.id.zapiet_local_delivery_text);
            FontTextView storePickupTextView = _view.findViewById(R.id.zapiet_store_pickup_text);
            LinearLayout timeLayout = _view.findViewById(R.id.time_layout);
            FontEditText dateEditText = _view.findViewById(R.id.date_editText);
            dateEditText.setTypeface(AppConstants.TYPEFACE_DEFAULT);
            dateEditText.setHint(TranslationUtils.translate(LocalizedStrings.INSTANCE.getHintDate(), context.getResources().getString(R.string.hint_date)));
            shippingTextView.setText(TranslationUtils.translate(LocalizedStrings.INSTANCE.getShippingText(), context.getString(R.string.shipping_text)));
            localDeliveryTextView.setText(TranslationUtils.translate(LocalizedStrings.INSTANCE.getDeliverySlotText(), context.getString(R.string.delivery_slot_text)));
            storePickupTextView.setText(TranslationUtils.translate(LocalizedStrings.INSTANCE.getStorePickupText(), context.getString(R.string.store_pickup_text)));

            ZapietDeliveryOptions.this.loadDeliveryOptions();
            ZapietDeliveryOptions.this.setDeliveryMode(deliveryModeValue);
            calendar = Calendar.getInstance();

            shipping.setOnClickListener(this::onShippingClickFromView);
            localDelivery.setOnClickListener(this::onLocalDeliveryClickFromView);
            storePickup.setOnClickListener(this::onStorePickupClickFromView);

            dateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                    String weekday = null;
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            DateTimeFormatter fd = DateTimeFormatter.ofPattern("EEEE", Locale.US);
                            LocalDate date = LocalDate.of(year, monthOfYear + 1, dayOfMonth);
                            weekday = date.format(fd);

                        } else {
                            SimpleDateFormat dd = new SimpleDateFormat("EEEE", Locale.US);
                            weekday = dd.format(new Date(year - 1900, monthOfYear, dayOfMonth));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Lowercases only the first letter, for example "Friday" to "friday", so it
                    // can equal the slots' getDay values.
                    weekday = weekday.substring(0, 1).toLowerCase() + weekday.substring(1);


                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, monthOfYear);
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    Date selectedDate = cal.getTime();

                    String searchDate = ZapietApi.dateFormat.format(selectedDate);

                    for (int i = 0; i < storeLocations.timeSlots.size(); ++i) {
                        TimeSlot timeSlot = storeLocations.timeSlots.get(i);
                        if (weekday.equals(timeSlot.getDay())) {
                            // Unlike the activity listener, this override is not gated by
                            // AppConfig.instorePickupLocalDeliveryEnabled.
                            if (storeLocations.defaultTimeSlot != null
                                    && searchDate.equals(ZapietApi.dateFormat.format(storeLocations.defaultDate))) {
                                timeSlot = storeLocations.defaultTimeSlot;
                            }

                            if (deliveryModeValue == 2 && ZapietApi.isBlackoutDay(storeLocations.locations.get(selectedLocationIndex), weekday)) {
                                ErrorDialog dialog = new ErrorDialog();
                                dialog.show(activity, context.getResources().getString(R.string.title_message_text), context.getResources().getString(R.string.store_pickup_blackout_error_message));
                                return;
                            }

                            Boolean hideSlot = false;
                            if (deliveryModeValue == 2) {
                                hideSlot = hideTimeslotStorePickup;
                            } else if (deliveryModeValue == 1) {
                                hideSlot = hideTimeslotLocalDelivery;
                            } else if (deliveryModeValue == 0) {
                                hideSlot = hideTimeslotShipping;
                            }
                            if (hideSlot) {
                                timeLayout.setVisibility(View.GONE);
                                SimpleDateFormat dd = new SimpleDateFormat("MMM dd, yyyy");
                                dateEditText.setText(dd.format(selectedDate));
                                try {
                                    saveDateTime(selectedDate, timeSlot);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (setupTimeSpinner(timeSlot)) {
                                    SimpleDateFormat dd = new SimpleDateFormat("MMM dd, yyyy");
                                    dateEditText.setText(dd.format(selectedDate));
                                    timeLayout.setVisibility(View.VISIBLE);
                                    try {
                                        saveDateTime(selectedDate, timeSlot);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Show Warning
                                    ErrorDialog dialog = new ErrorDialog();
                                    dialog.show(activity, context.getResources().getString(R.string.title_message_text), context.getResources().getString(R.string.zapiet_delivery_slot_unavailable_message));
                                    return;
                                }
                            }
                        }
                    }
                }
            };
            datePicker = DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // This path opens the picker with no one-second tap guard and applies no placeholder
            // hint colour.
            dateEditText.setOnClickListener(this::showDatePickerFromView);

        } else {
            layout.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores a tap that comes less than 1000 ms after the last accepted one; for example, taps at
     * 0 and 400 ms open the picker once. The context must be a FragmentActivity; a failed cast is
     * caught and printed.
     */
    private void showDatePicker(View view) {
        try {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            datePicker.show(((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager(), "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the picker on every tap, with no debounce, under the tag "Datepickerdialog".
     */
    private void showDatePickerFromView(View view) {
        try {
            datePicker.show(((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager(), "Datepickerdialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store list screen; showStoreAddress wires it to the "change" link under the
     * selected store.
     */
    private void openStoreList(View view) {
        Intent intent = new Intent(context, StoreListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Each of the three buttons simply switches to its mode: shipping 0, local delivery 1, store
     * pickup 2.
     */
    private void onShippingClick(View view) {
        setDeliveryMode(0);
    }

    private void onLocalDeliveryClick(View view) {
        setDeliveryMode(1);
    }

    private void onStorePickupClick(View view) {
        setDeliveryMode(2);
    }

    /**
     * Fragment-side handlers with the same mapping; they still end in setDeliveryMode, which uses
     * activity lookups.
     */
    private void onShippingClickFromView(View view) {
        setDeliveryMode(0);
    }

    private void onLocalDeliveryClickFromView(View view) {
        setDeliveryMode(1);
    }

    private void onStorePickupClickFromView(View view) {
        setDeliveryMode(2);
    }

    /**
     * Keyboard-action path of the zipcode search. It returns false in every case, so the action is
     * never marked as consumed. It clears any saved date, then exits on empty input or while
     * searching is true. Otherwise it shows progress, sends the zipcode and cart lines, and on
     * success stores the results and loads the available dates.
     */
    private boolean onZipEditorAction( FontEditText zipcodeTextView, AtomicReference searching, LinearLayout dateTimeLayout, FrameLayout secondDiv, TextView textView, int actionId, KeyEvent keyEvent) {
        clearDateTime();
        // Empty input ends here with no progress dialog and nothing sent.
        if (zipcodeTextView.getText().length() == 0) {
            return false;
        }

        // The same AtomicReference is handed to the search button in setDeliveryMode, so a search
        // from either path blocks the other until a callback resets it.
        if ((Boolean)searching.get()) {
            return false;
        }

        ZapietDeliveryOptions.this.showProgress();

        searching.set(true);

        // One entry per cart product with variant_id, product_id, sku and quantity. A
        // JSONException stops the loop, and the lines added before it are still sent.
        this.cartItemsJson = new JSONArray();
        try {
            List<Product> products = CartDatabase.getItems(cartProvider,"");
            for (Product product : products) {
                JSONObject item = new JSONObject();
                item.put("variant_id", ViewUtils.parseVariantId(product.getOptionString()));
                item.put("product_id", product.getProductID());
                item.put("sku", product.getSku());
                item.put("quantity", product.getQuantity());
                this.cartItemsJson.put(item);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        ZapietApi.searchLocations(context, AppConstants.LOCAL_DELIVERY, zipcodeTextView.getText().toString(), new ApiCallback<DeliveryLocationsResult>() {
            @Override
            public void onSuccess(DeliveryLocationsResult res) {
                try {
                    // The date section appears only when local delivery requires a date; a valid
                    // zipcode still sets deliveryValid either way.
                    if (datetimeLocalDelivery) {
                        dateTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        dateTimeLayout.setVisibility(View.GONE);
                    }

                    deliveryValid = true;

                    // The success popup appears only when a localized valid-zipcode message is
                    // configured; its fallback text comes from resources.
                    if (TranslationUtils.orEmpty(LocalizedStrings.INSTANCE.getValidZipcodeMessage()).length() > 0) {
                        ErrorDialog dialog = new ErrorDialog();
                        String msg = TranslationUtils.translate(LocalizedStrings.INSTANCE.getValidZipcodeMessage(), ZapietDeliveryOptions.this.context.getString(R.string.zapiet_valid_zipcode_message));
                        dialog.show(ZapietDeliveryOptions.this.activity, "", msg);
                    }

                    secondDiv.setVisibility(View.VISIBLE);

                    storeLocations = res;

                    zipcodeTextView.clearFocus();
                    searching.set(false);

                    // The progress dialog stays open through this second request and closes in
                    // either callback, so the user cannot pick a date before the results are
                    // applied.
                    ZapietApi.fetchAvailableDates(new ApiCallback<DeliveryResponse>() {
                        @Override
                        public void onSuccess(DeliveryResponse res) {
                            ViewUtils.applyDeliveryResponse(datePicker, res);

                            ZapietDeliveryOptions.this.dismissProgress();
                        }

                        @Override
                        public void onFailure(String err) {
                            ZapietDeliveryOptions.this.dismissProgress();
                        }
                    }, res.token, AppConstants.LOCAL_DELIVERY);

                } catch (Exception e) {
                    dismissProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String err) {
                try {
                    ZapietDeliveryOptions.this.dismissProgress();
                    zipcodeTextView.clearFocus();
                    deliveryValid = false;

                    ErrorDialog dialog = new ErrorDialog();
                    // Message priority: a non-empty localized error message first; otherwise the
                    // long generic resource when err is "generic", or else the server's own err
                    // text.
                    String msg = TranslationUtils.orEmpty(LocalizedStrings.INSTANCE.getErrorMessage());
                    if (msg.length() == 0) {
                        if (err.equals("generic")) {
                            msg = ZapietDeliveryOptions.this.context.getString(R.string.generic_long_error_message);
                        } else {
                            msg = err;
                        }
                    }
                    dialog.show(ZapietDeliveryOptions.this.activity, "", msg);

                    searching.set(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, cartItemsJson);
        return false;
    }

    /**
     * Store-list tap handler: it records the index, highlights the row through the adapter and
     * loads that store's time slots; position -1 and a missing adapter are ignored.
     */
    private void onLocationSelected(FrameLayout secondDiv, AdapterView parent, View view, int position, long id) {
        try {
            if (storeAdapter != null && position != -1) {
                secondDiv.setVisibility(View.VISIBLE);
                selectedLocationIndex = position;
                storeAdapter.setSelectedPosition(position);
                storeAdapter.notifyDataSetChanged();
                loadTimeSlots(storeLocations.locations.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In pickup mode with a location chosen, it writes the Pickup-Location-* keys into
     * deliveryData, creating the object if needed; this lets a pickup without a date still carry
     * its store. In other modes, or with index -1, it does nothing.
     */
    private void saveStorePickupInfo() {
        try {
            if (deliveryModeValue == 2) {
                if (selectedLocationIndex == -1) {
                    return;
                }

                if (deliveryData == null) {
                    deliveryData = new JSONObject();
                }

                StoreLocation location = storeLocations.locations.get(selectedLocationIndex);

                deliveryData.put("Pickup-Location-Company", location.company);

                deliveryData.put("Pickup-Location-Address-Line-1", location.addressLine1);

                if (location.addressLine2.length() > 0) {
                    deliveryData.put("Pickup-Location-Address-Line-2", location.addressLine2);
                }

                deliveryData.put("Pickup-Location-Id", location.getId());

                deliveryData.put("Pickup-Location-City", location.city);

                deliveryData.put("Pickup-Location-Postal-Code", location.postalCode);

                deliveryData.put("Pickup-Location-Country", location.country);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called after a date is picked. It replaces both deliveryData and trackingData, so any
     * earlier time key is dropped. For example, mode 1 gives Checkout-Method, Delivery-Location-Id
     * and Delivery-Date, while mode 2 gives Checkout-Method and Pickup-Date plus the store keys
     * from saveStorePickupInfo.
     */
    private void saveDateTime(Date date, TimeSlot timeSlot) {

        try {
            selectedDate = date;
            // Uses the configured outputDateFormat in the default locale, so the saved date string
            // can differ from the "MMM dd, yyyy" text shown in the field.
            SimpleDateFormat dd = new SimpleDateFormat(outputDateFormat);

            deliveryData = new JSONObject();
            trackingData = new JSONObject();

            deliveryData.put("Checkout-Method", ZapietApi.checkoutMethod(deliveryModeValue));
            trackingData.put("FT", ZapietApi.checkoutMethod(deliveryModeValue));

            // Pickup identifies its store through the Pickup-Location-Id key, so the slot id goes
            // into deliveryData only for shipping and local delivery; trackingData gets it as LID
            // in every mode.
            if (deliveryModeValue != 2) {
                //  Delivery
                deliveryData.put("Delivery-Location-Id", timeSlot.getId());
            }
            trackingData.put("LID", timeSlot.getId());

            if (deliveryModeValue == 2) {
                //  Pickup
                deliveryData.put("Pickup-Date", dd.format(date));
            } else {
                deliveryData.put("Delivery-Date", dd.format(date));
            }
            trackingData.put("DD", dd.format(date));

            // Must come after deliveryData is recreated above, so the store keys are written into
            // the new object.
            saveStorePickupInfo();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the selected image for the active mode's button and the unselected image for the other
     * two. An empty URL leaves that view unchanged, and a mode outside 0 to 2 leaves all three
     * URLs empty.
     */
    private void loadDeliveryImages(int deliveryModeValue) {
        try {
            ImageView img_shipping = activity.findViewById(R.id.zapiet_shipping_image);
            ImageView img_delivery = activity.findViewById(R.id.zapiet_local_delivery_image);
            ImageView img_store = activity.findViewById(R.id.zapiet_store_pickup_image);

            Drawable drawable = ViewUtils.loadingDrawable(context, true);
            String shippingImageUrl = "";
            String localDeliveryImageUrl = "";
            String storePickupImageUrl = "";
            if (deliveryModeValue == 0) {
                shippingImageUrl = shippingOnImage;
                localDeliveryImageUrl = localDeliveryOffImage;
                storePickupImageUrl = storePickupOffImage;
            } else if (deliveryModeValue == 1) {
                shippingImageUrl = shippingOffImage;
                localDeliveryImageUrl = localDeliveryOnImage;
                storePickupImageUrl = storePickupOffImage;
            } else if (deliveryModeValue == 2) {
                shippingImageUrl = shippingOffImage;
                localDeliveryImageUrl = localDeliveryOffImage;
                storePickupImageUrl = storePickupOnImage;
            }

            if (shippingImageUrl.length() > 0) {

                // Each image is decoded at imageSize by imageSize pixels and centred; the loading
                // drawable shows until Glide delivers it.
                RequestOptions requestOptions = new RequestOptions()
                        .override(imageSize, imageSize)
                        .centerInside()
                        .placeholder(drawable)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .dontTransform();

                Glide.with(context).load(shippingImageUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(requestOptions).into(img_shipping);
            }

            if (localDeliveryImageUrl.length() > 0) {

                RequestOptions requestOptions = new RequestOptions()
                        .override(imageSize, imageSize)
                        .centerInside()
                        .placeholder(drawable)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .dontTransform();

                Glide.with(context).load(localDeliveryImageUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(requestOptions).into(img_delivery);

            }

            if (storePickupImageUrl.length() > 0) {

                RequestOptions requestOptions = new RequestOptions()
                        .centerInside()
                        .override(imageSize, imageSize)
                        .placeholder(drawable)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .dontTransform();

                Glide.with(context).load(storePickupImageUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(requestOptions).into(img_store);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when a pickup store is chosen. It clears any saved date, builds a fresh picker, and
     * optionally shows a slot info popup. With datetimeStorePicker on, it fetches the store's
     * slots and dates by lookupKey; otherwise it hides the date section and saves only the store
     * keys.
     */
    private void loadTimeSlots(StoreLocation location) {
        LinearLayout dateTimeLayout = activity.findViewById(R.id.zapiet_date_time_linearlayout);
        clearDateTime();
        // A new picker from today's date replaces the previous store's picker before this store's
        // dates are fetched and applied.
        datePicker = DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        if (TranslationUtils.orEmpty(LocalizedStrings.INSTANCE.getSlotInfoMessage()).length() > 0) {
            ErrorDialog dialog = new ErrorDialog();
            String translated = TranslationUtils.orEmpty(LocalizedStrings.INSTANCE.getSlotInfoMessage());
            dialog.show(activity, "", translated);
        }

        if (datetimeStorePicker) {
            try {
                String lookupKey = location.lookupKey;
                ZapietApi.fetchStoreTimeSlots(context, lookupKey, new ApiCallback<DeliveryLocationsResult>() {
                    @Override
                    public void onSuccess(DeliveryLocationsResult res) {
                        try {
                            // The existing result object is updated in place rather than replaced,
                            // so its locations list, and with it selectedLocationIndex, stays
                            // valid.
                            DeliveryLocationsResult original = storeLocations;

                            original.timeSlots = res.timeSlots;
                            original.deliveryDates = res.deliveryDates;

                            dateTimeLayout.setVisibility(View.VISIBLE);

                            ApiCallback<DeliveryResponse> callback = new ApiCallback<DeliveryResponse>() {
                                @Override
                                public void onSuccess(DeliveryResponse res) {
                                    ViewUtils.applyDeliveryResponse(datePicker, res);
                                }

                                @Override
                                public void onFailure(String err) {
                                }
                            };

                            // A second request for the same lookupKey feeds the picker; its
                            // failure is silently ignored, leaving the picker as built.
                            ZapietApi.fetchSlots(callback, lookupKey);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        // A failed slot fetch only hides the date section; no message is shown and
                        // the store keys are not saved.
                        dateTimeLayout.setVisibility(View.GONE);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            dateTimeLayout.setVisibility(View.GONE);
            saveStorePickupInfo();
        }

    }

    /**
     * Reloads the minimum-order settings and texts on every setDeliveryMode. Once
     * "delivery_options" exists, its "flags" and "config" objects are required. Any error is
     * logged through MyApplicationKt.logError and printed, and values read before it are kept.
     */
    private void loadMinOrderConfig() {
        try {
            if (AppConfig.addonConfigJson.has("delivery_options")) {
                deliveryOptionsJson = AppConfig.addonConfigJson.getJSONObject("delivery_options");

                if (deliveryOptionsJson.getJSONObject("flags").has("min_order_store_pick_up_enabled")) {
                    minOrderStorePickupEnabled = deliveryOptionsJson.getJSONObject("flags").getBoolean("min_order_store_pick_up_enabled");
                }
                if (deliveryOptionsJson.getJSONObject("flags").has("should_use_store_address")) {
                    // Writes a global constant in AppConstants rather than a field of this
                    // instance.
                    AppConstants.SHOULD_USE_STORE_ADDRESS = deliveryOptionsJson.getJSONObject("flags").getBoolean("should_use_store_address");
                }
                if (deliveryOptionsJson.getJSONObject("flags").has("min_order_delivery_enabled")) {
                    minOrderDeliveryEnabled = deliveryOptionsJson.getJSONObject("flags").getBoolean("min_order_delivery_enabled");
                }
                if (deliveryOptionsJson.getJSONObject("config").has("min_order_store_pick_up_value")) {
                    minOrderStorePickupValue = (float) deliveryOptionsJson.getJSONObject("config").getDouble("min_order_store_pick_up_value");
                }
                if (deliveryOptionsJson.getJSONObject("config").has("min_order_delivery_value")) {
                    minOrderDeliveryValue = (float) deliveryOptionsJson.getJSONObject("config").getDouble("min_order_delivery_value");
                }
                // Fresh localized texts are loaded each time, so the {{amount}} placeholder is
                // back before setDeliveryMode replaces it.
                minOrderStorePickupText = TranslationUtils.orEmpty(LocalizedStrings.INSTANCE.getMinOrderStorePickupText());
                minOrderDeliveryText = TranslationUtils.orEmpty(LocalizedStrings.INSTANCE.getMinOrderDeliveryText());
                extraNoteValue = TranslationUtils.orEmpty(LocalizedStrings.INSTANCE.getExtraNoteText());
            }

        } catch (Exception e) {
            MyApplicationKt.logError(e, true);
            e.printStackTrace();
        }
    }

    /**
     * Discards the saved choice: it empties the date field, hides the date, time and
     * second-divider views, and sets deliveryData to null. trackingData keeps whatever was saved
     * last.
     */
    private void clearDateTime() {
        LinearLayout dateTimeLayout = activity.findViewById(R.id.zapiet_date_time_linearlayout);
        EditText dateEditText = (FontEditText) activity.findViewById(R.id.date_editText);
        dateEditText.setTypeface(AppConstants.TYPEFACE_DEFAULT);
        dateEditText.setHint(TranslationUtils.translate(LocalizedStrings.INSTANCE.getHintDate(), context.getResources().getString(R.string.hint_date)));
        LinearLayout timeLayout = activity.findViewById(R.id.time_layout);
        FrameLayout secondDivider = activity.findViewById(R.id.second_divider);
        dateEditText.setText("");
        dateTimeLayout.setVisibility(View.GONE);
        secondDivider.setVisibility(View.GONE);
        timeLayout.setVisibility(View.GONE);
        deliveryData = null;
    }

    /**
     * Shows the configured extra note under the minimum-order warning; the view is hidden when the
     * value is null or the "" literal.
     */
    private void showExtraNote() {
        try {
            String extraNote = extraNoteValue;
            if (extraNote != "" && extraNote != null) {
                extraNoteText.setText(extraNote);
            } else {
                extraNoteText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The minimum-order warning is drawn in the red colour resource and the note in the primary
     * text colour, both centred.
     */
    private void setTextColorState(FontTextView textView, boolean isRed) {
        try {
            if (isRed) {
                textView.setTextColor(context.getResources().getColor(R.color.red_g));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.primary_text_color));
            }
            textView.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps one non-cancelable dialog at a time; a second call while it shows returns at once.
     * Each search callback must call dismissProgress, since the user cannot close it.
     */
    private void showProgress() {
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                return;
            }

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.template_progress_popup, null, false);

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
            builder.setView(view);
            builder.setCancelable(false);

            this.progressDialog = builder.create();
            this.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the error text for the current mode: local delivery and fetched shipping use a
     * date-and-time wording when a date is required and a zipcode wording otherwise, and pickup
     * has its own message. Each localized string falls back to its resource string.
     */
    private void showValidationError() {
        try {
            String errMessage = "";
            if (deliveryModeValue == 1) {
                if (datetimeLocalDelivery) {
                    String defaultMessage = context.getResources().getString(R.string.invalid_zapiet_local_delivery_with_datetime_message);
                    errMessage = TranslationUtils.translate(LocalizedStrings.INSTANCE.getInvalidLocalDeliveryWithDateTime(), defaultMessage);
                } else {
                    String defaultMessage = context.getResources().getString(R.string.invalid_zapiet_zipcode_message);
                    errMessage = TranslationUtils.translate(LocalizedStrings.INSTANCE.getInvalidZipcode(), defaultMessage);
                }

            } else if (deliveryModeValue == 2) {
                String defaultMessage = context.getResources().getString(R.string.invalid_zapiet_store_pickup_message);
                errMessage = TranslationUtils.translate(LocalizedStrings.INSTANCE.getInvalidStorePickup(), defaultMessage);

            } else if (fetchSlotsForShipping && deliveryModeValue == 0) {
                if (datetimeShipping) {
                    String defaultMessage = context.getResources().getString(R.string.invalid_zapiet_shipping_with_datetime_message);
                    errMessage = TranslationUtils.translate(LocalizedStrings.INSTANCE.getInvalidShippingWithDateTime(), defaultMessage);
                } else {
                    String defaultMessage = context.getResources().getString(R.string.invalid_zapiet_zipcode_message);
                    errMessage = TranslationUtils.translate(LocalizedStrings.INSTANCE.getInvalidZipcode(), defaultMessage);
                }
            }

            ErrorDialog dialog = new ErrorDialog();
            dialog.show(activity, "", errMessage);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Central mode switch. It stores the mode and notifies the listener, then resets the zipcode,
     * validity, saved date and min-order config. The branch for the mode sets view visibility and
     * starts that mode's search, and button images are reloaded at the end. The pickup min-order
     * branch returns early and skips that image reload.
     */
    private void setDeliveryMode(int mode) {
        deliveryModeValue = mode;
        if (modeListener != null) {
            modeListener.onModeChanged(mode);
        }
        storeListView = activity.findViewById(R.id.store_lists);
        LinearLayout dateTimeLayout = activity.findViewById(R.id.zapiet_date_time_linearlayout);
        LinearLayout timeLayout = activity.findViewById(R.id.time_layout);
        zipcodeLayout = activity.findViewById(R.id.zapiet_zipcode_layout);
        ImageView zipsearch = activity.findViewById(R.id.zipsearch);
        FontEditText zipcodeTextView = activity.findViewById(R.id.zapiet_zipcode_editText);
        zipcodeTextView.setTypeface(AppConstants.TYPEFACE_DEFAULT);
        zipcodeTextView.setHint(TranslationUtils.translate(LocalizedStrings.INSTANCE.getEnterPincodeHint(), context.getResources().getString(R.string.enter_pincode_hint)));

        LinearLayout shipping = activity.findViewById(R.id.zapiet_shipping_layout);
        LinearLayout localDelivery = activity.findViewById(R.id.zapiet_local_delivery_layout);
        LinearLayout storePickup = activity.findViewById(R.id.zapiet_store_pickup_layout);
        LinearLayout selectedLocationLayout = activity.findViewById(R.id.selected_pickup_location_layout);
        selectedLocationLayout.setVisibility(View.GONE);

        FrameLayout firstDiv = activity.findViewById(co.tapcart.app.id_LQlxpVYk5f.R.id.divider);
        FrameLayout secondDiv = activity.findViewById(R.id.second_divider);

        ImageView img_shipping = activity.findViewById(R.id.zapiet_shipping_image);
        ImageView img_delivery = activity.findViewById(R.id.zapiet_local_delivery_image);
        ImageView img_store = activity.findViewById(R.id.zapiet_store_pickup_image);
        TextView shippingTextView = (FontTextView) activity.findViewById(R.id.zapiet_shipping_text);
        TextView localDeliveryTextView = (FontTextView) activity.findViewById(R.id.zapiet_local_delivery_text);
        TextView storePickupTextView = (FontTextView) activity.findViewById(R.id.zapiet_store_pickup_text);
        autoSearchView = activity.findViewById(R.id.autoSearchView);
        minOrderView = activity.findViewById(R.id.zapiet_local_storepickup_minimum_value_view);
        minOrderText = activity.findViewById(R.id.tv_zapiet_local_storepickup_minimum_values_text);
        extraNoteText = activity.findViewById(R.id.tv_zapiet_ExtraNote);
        // Guards against an empty accent when the config never ran or gave no colour;
        // Color.parseColor below needs a colour string.
        if (accentColor.length() == 0) {
            accentColor = AppConstants.ACCENT_COLOR;
        }
        setTextColorState(this.minOrderText, true);
        setTextColorState(this.extraNoteText, false);

        // Every switch starts from a clean slate: no zipcode, no validated area and no saved date,
        // even when the same mode is tapped again.
        zipcodeTextView.setText("");
        deliveryValid = false;
        clearDateTime();
        this.loadMinOrderConfig();
        if (deliveryModeValue == 0) {
            deliveryMode = deliveryModeValue;
            dateTimeLayout.setVisibility(View.GONE);
            storeListView.setVisibility(View.GONE);
            zipcodeLayout.setVisibility(View.GONE);
            firstDiv.setVisibility(View.GONE);
            secondDiv.setVisibility(View.GONE);
            autoSearchView.setVisibility(View.GONE);
            minOrderView.setVisibility(View.GONE);

            // Shipping needs a search only when shipping slots are enabled; it searches "shipping"
            // with an empty zipcode and reuses the last cartItemsJson.
            if (fetchSlotsForShipping) {
                ZapietDeliveryOptions.this.showProgress();
                ZapietApi.searchLocations(context, "shipping", AppConstants.EMPTY_STRING, new ApiCallback<DeliveryLocationsResult>() {
                    @Override
                    public void onSuccess(DeliveryLocationsResult res) {
                        try {
                            // With datetimeShipping off, the search still marks delivery valid,
                            // but the date section stays hidden.
                            if (datetimeShipping) {
                                dateTimeLayout.setVisibility(View.VISIBLE);
                            } else {
                                dateTimeLayout.setVisibility(View.GONE);
                            }

                            deliveryValid = true;

                            if (TranslationUtils.orEmpty(LocalizedStrings.INSTANCE.getValidZipcodeMessage()).length() > 0) {
                                ErrorDialog dialog = new ErrorDialog();
                                String msg = TranslationUtils.translate(LocalizedStrings.INSTANCE.getValidZipcodeMessage(), ZapietDeliveryOptions.this.context.getString(R.string.zapiet_valid_zipcode_message));
                                dialog.show(activity, AppConstants.EMPTY_STRING, msg);
                            }

                            secondDiv.setVisibility(View.VISIBLE);

                            storeLocations = res;

                            zipcodeTextView.clearFocus();

                            ZapietApi.fetchAvailableDates(new ApiCallback<DeliveryResponse>() {
                                @Override
                                public void onSuccess(DeliveryResponse res) {
                                    ViewUtils.applyDeliveryResponse(datePicker, res);

                                    dismissProgress();
                                }

                                @Override
                                public void onFailure(String err) {
                                    dismissProgress();
                                }
                            }, res.token, "shipping");

                        } catch (Exception e) {
                            dismissProgress();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        try {
                            ZapietDeliveryOptions.this.dismissProgress();
                            zipcodeTextView.clearFocus();
                            deliveryValid = false;

                            ErrorDialog dialog = new ErrorDialog();
                            String msg = TranslationUtils.orEmpty(LocalizedStrings.INSTANCE.getErrorMessage());
                            if (msg.length() == 0) {
                                if (err.equals("generic")) {
                                    msg = ZapietDeliveryOptions.this.context.getString(R.string.generic_long_error_message);
                                } else {
                                    msg = err;
                                }
                            }
                            dialog.show(activity, AppConstants.EMPTY_STRING, msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, cartItemsJson);
            }

            shipping.setBackgroundColor(Color.parseColor(accentColor));

            localDelivery.setBackgroundColor(Color.WHITE);
            storePickup.setBackgroundColor(Color.WHITE);

            // Colours are set only in light mode: the selected button gets white text and a white
            // icon tint, and the others get the primary text colour and no tint. In dark mode,
            // text and icon colours are left as they are.
            if (!darkMode) {
                shippingTextView.setTextColor(Color.WHITE);
                localDeliveryTextView.setTextColor(Color.parseColor(AppConstants.PRIMARY_TEXT_COLOR));
                storePickupTextView.setTextColor(Color.parseColor(AppConstants.PRIMARY_TEXT_COLOR));
                img_shipping.setColorFilter(Color.WHITE);
                img_delivery.setColorFilter(null);
                img_store.setColorFilter(null);
            }
        } else if (deliveryModeValue == 1) {
            try {
                // With auto search, the Places widget replaces the zipcode row; if its setup
                // throws, the exception is caught and the rest of the branch still runs.
                if (autoSearchDeliveryEnabled) {
                    zipcodeLayout.setVisibility(View.GONE);
                    setupPlacesAutocomplete();
                } else {
                    autoSearchView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For example, a minimum of 50 and a subtotal of 42.5 show the warning with the
            // formatted minimum and hide both zipcode and auto search; a subtotal of 50 or more
            // shows the entry controls.
            if (minOrderDeliveryEnabled) {
                try {
                    if (CartActivity.subtotal < minOrderDeliveryValue) {
                        minOrderView.setVisibility(View.VISIBLE);
                        zipcodeLayout.setVisibility(View.GONE);
                        setAutoSearchVisible(autoSearchView, false);
                        minOrderDeliveryText = minOrderDeliveryText.replace(amountPlaceholder, PriceFormatter.formatPrice(minOrderDeliveryValue));
                        minOrderText.setText(minOrderDeliveryText);
                        showExtraNote();
                    } else {
                        minOrderView.setVisibility(View.GONE);
                        setAutoSearchVisible(autoSearchView, true);
                        setZipcodeVisible(zipcodeLayout);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                setZipcodeVisible(zipcodeLayout);
                setAutoSearchVisible(autoSearchView, true);
                minOrderView.setVisibility(View.GONE);
            }

            deliveryMode = deliveryModeValue;
            firstDiv.setVisibility(View.VISIBLE);
            secondDiv.setVisibility(View.GONE);
            dateTimeLayout.setVisibility(View.GONE);
            storeListView.setVisibility(View.GONE);

            // Only switches to text input; when the flag is off, the field keeps the input type
            // from its layout.
            if (textPincodeEnabled) {
                zipcodeTextView.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            // Created per switch to mode 1 and captured by both the search button and the keyboard
            // action, so the two paths share one in-flight guard.
            AtomicReference searching = new AtomicReference<>(false);
            // Applies only when auto search is off; with auto search on, the hide flag is handled
            // by setZipcodeVisible alone.
            if (!autoSearchDeliveryEnabled && hideZipcodeLocalDelivery) {
                // No zipcode entry: search local delivery right away
                zipcodeLayout.setVisibility(View.GONE);
                clearDateTime();
                ZapietDeliveryOptions.this.showProgress();
                searching.set(true);

                cartItemsJson = new JSONArray();
                try {
                    List<Product> products = CartDatabase.getItems(cartProvider,"");
                    for (Product product : products) {
                        JSONObject item = new JSONObject();
                        item.put("variant_id", ViewUtils.parseVariantId(product.getOptionString()));
                        item.put("product_id", product.getProductID());
                        item.put("sku", product.getSku());
                        item.put("quantity", product.getQuantity());
                        cartItemsJson.put(item);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                ZapietApi.searchLocations(context, AppConstants.LOCAL_DELIVERY, AppConstants.EMPTY_STRING, new ApiCallback<DeliveryLocationsResult>() {
                    @Override
                    public void onSuccess(DeliveryLocationsResult res) {
                        try {
                            if (datetimeLocalDelivery) {
                                dateTimeLayout.setVisibility(View.VISIBLE);
                            } else {
                                dateTimeLayout.setVisibility(View.GONE);
                            }

                            deliveryValid = true;

                            if (TranslationUtils.orEmpty(LocalizedStrings.INSTANCE.getValidZipcodeMessage()).length() > 0) {
                                ErrorDialog dialog = new ErrorDialog();
                                String msg = TranslationUtils.translate(LocalizedStrings.INSTANCE.getValidZipcodeMessage(), ZapietDeliveryOptions.this.context.getString(R.string.zapiet_valid_zipcode_message));
                                dialog.show(activity, "", msg);
                            }

                            secondDiv.setVisibility(View.VISIBLE);

                            storeLocations = res;

                            zipcodeTextView.clearFocus();
                            searching.set(false);

                            ZapietApi.fetchAvailableDates(new ApiCallback<DeliveryResponse>() {
                                @Override
                                public void onSuccess(DeliveryResponse res) {
                                    ViewUtils.applyDeliveryResponse(datePicker, res);

                                    ZapietDeliveryOptions.this.dismissProgress();
                                }

                                @Override
                                public void onFailure(String err) {
                                    ZapietDeliveryOptions.this.dismissProgress();
                                }
                            }, res.token, AppConstants.LOCAL_DELIVERY);

                        } catch (Exception e) {
                            dismissProgress();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        try {
                            ZapietDeliveryOptions.this.dismissProgress();
                            zipcodeTextView.clearFocus();
                            deliveryValid = false;

                            ErrorDialog dialog = new ErrorDialog();
                            String msg = TranslationUtils.orEmpty(LocalizedStrings.INSTANCE.getErrorMessage());
                            if (msg.length() == 0) {
                                if (err.equals("generic")) {
                                    msg = ZapietDeliveryOptions.this.context.getString(R.string.generic_long_error_message);
                                } else {
                                    msg = err;
                                }
                            }
                            dialog.show(activity, "", msg);

                            searching.set(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, cartItemsJson);

            } else {
                // The search button also clears the saved date before searching; searchByZipcode
                // clears it once more itself.
                zipsearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearDateTime();
                        searchByZipcode(activity, zipcodeTextView, searching, dateTimeLayout, secondDiv);
                    }
                });
                zipcodeTextView.setOnEditorActionListener((textView, actionId, keyEvent) -> onZipEditorAction(zipcodeTextView, searching, dateTimeLayout, secondDiv, textView, actionId, keyEvent));
            }

            shipping.setBackgroundColor(Color.WHITE);
            localDelivery.setBackgroundColor(Color.parseColor(accentColor));
            storePickup.setBackgroundColor(Color.WHITE);
            if (!darkMode) {
                shippingTextView.setTextColor(Color.parseColor(AppConstants.PRIMARY_TEXT_COLOR));
                localDeliveryTextView.setTextColor(Color.WHITE);
                storePickupTextView.setTextColor(Color.parseColor(AppConstants.PRIMARY_TEXT_COLOR));
                img_shipping.setColorFilter(null);
                img_delivery.setColorFilter(Color.WHITE);
                img_store.setColorFilter(null);
            }
        } else if (deliveryModeValue == 2) {
            autoSearchView.setVisibility(View.GONE);
            // Below the pickup minimum, the warning is shown, the buttons are recoloured and the
            // method returns: no store fetch is made and no button images are reloaded.
            if (minOrderStorePickupEnabled) {
                try {
                    if (CartActivity.subtotal < minOrderStorePickupValue) {
                        zipcodeLayout.setVisibility(View.GONE);
                        minOrderView.setVisibility(View.VISIBLE);
                        minOrderStorePickupText = minOrderStorePickupText.replace(amountPlaceholder, PriceFormatter.formatPrice(minOrderStorePickupValue));
                        minOrderText.setText(minOrderStorePickupText);
                        showExtraNote();
                        deliveryMode = deliveryModeValue;
                        shipping.setBackgroundColor(Color.WHITE);
                        localDelivery.setBackgroundColor(Color.WHITE);
                        storePickup.setBackgroundColor(Color.parseColor(accentColor));

                        if (!darkMode) {
                            shippingTextView.setTextColor(Color.parseColor(AppConstants.PRIMARY_TEXT_COLOR));
                            localDeliveryTextView.setTextColor(Color.parseColor(AppConstants.PRIMARY_TEXT_COLOR));
                            storePickupTextView.setTextColor(Color.WHITE);
                            img_shipping.setColorFilter(null);
                            img_delivery.setColorFilter(null);
                            img_store.setColorFilter(Color.WHITE);
                        }
                        return;
                    } else {
                        minOrderView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            minOrderView.setVisibility(View.GONE);
            deliveryMode = deliveryModeValue;
            // The store list opens in its own screen; the chosen store comes back through
            // showStoreAddress, which also loads its time slots.
            if (storePickupSeparatePage) {
                storeListView.setVisibility(View.GONE);
                dateTimeLayout.setVisibility(View.GONE);
                zipcodeLayout.setVisibility(View.GONE);
                firstDiv.setVisibility(View.GONE);
                secondDiv.setVisibility(View.GONE);

                context.startActivity(new Intent(context, StoreListActivity.class));

                shipping.setBackgroundColor(Color.WHITE);
                localDelivery.setBackgroundColor(Color.WHITE);
                storePickup.setBackgroundColor(Color.parseColor(accentColor));
                // The summary row is left visible only when StoreListActivity.selectedIndex is -1,
                // and hidden when that index holds a selection.
                if (StoreListActivity.selectedIndex != -1) {
                    selectedLocationLayout.setVisibility(View.GONE);
                } else {
                    selectedLocationLayout.setVisibility(View.VISIBLE);
                }

                if (!darkMode) {
                    shippingTextView.setTextColor(Color.parseColor(AppConstants.PRIMARY_TEXT_COLOR));
                    localDeliveryTextView.setTextColor(Color.parseColor(AppConstants.PRIMARY_TEXT_COLOR));
                    storePickupTextView.setTextColor(Color.WHITE);
                    img_shipping.setColorFilter(null);
                    img_delivery.setColorFilter(null);
                    img_store.setColorFilter(Color.WHITE);
                }

            } else {
                storeListView.setVisibility(View.GONE);
                dateTimeLayout.setVisibility(View.GONE);
                zipcodeLayout.setVisibility(View.GONE);
                firstDiv.setVisibility(View.GONE);
                secondDiv.setVisibility(View.GONE);
                ZapietDeliveryOptions.this.showProgress();

                try {
                    cartItemsJson = new JSONArray();
                    List<Product> products = CartDatabase.getItems(cartProvider, "");
                    for (Product product : products) {
                        JSONObject item = new JSONObject();
                        item.put("variant_id", ViewUtils.parseVariantId(product.getOptionString()));
                        item.put("product_id", product.getProductID());
                        item.put("sku", product.getSku());
                        item.put("quantity", product.getQuantity());
                        cartItemsJson.put(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The 0 argument and the freshly built cart lines go to fetchStores; a "generic"
                // failure shows the long generic message, and any other message is shown as is.
                ZapietApi.fetchStores(new ApiCallback<DeliveryLocationsResult>() {
                    @Override
                    public void onFailure(String message) {
                        dismissProgress();
                        ErrorDialog dialog = new ErrorDialog();
                        if (message.equals("generic")) {
                            dialog.show(activity, "", context.getString(R.string.generic_long_error_message));
                        } else {
                            dialog.show(activity, "", message);
                        }
                    }

                    @Override
                    public void onSuccess(DeliveryLocationsResult res) {
                        dismissProgress();

                        // A null result hides the list and both dividers; an empty list hides only
                        // the list, leaving the dividers hidden from earlier in this branch.
                        if (res != null) {
                            storeLocations = res;
                            if (storeLocations.locations.size() == 0) {
                                storeListView.setVisibility(View.GONE);
                            } else {
                                firstDiv.setVisibility(View.VISIBLE);
                                storeListView.setVisibility(View.VISIBLE);
                                secondDiv.setVisibility(View.VISIBLE);
                                storeAdapter = new StoreLocationAdapter(context, storeLocations.locations);
                                // The first store is treated as chosen before any tap, so
                                // saveStorePickupInfo and buildAddress already use it; the row
                                // highlight and slot loading happen only on a tap.
                                selectedLocationIndex = 0;
                                storeListView.setAdapter(storeAdapter);
                                // Sizes the list to its rows, so it can sit inside the cart's
                                // scrolling layout without scrolling on its own.
                                ViewUtils.fitListViewHeight(storeListView);
                            }

                        } else {
                            storeListView.setVisibility(View.GONE);
                            firstDiv.setVisibility(View.GONE);
                            secondDiv.setVisibility(View.GONE);
                        }
                    }
                }, 0, cartItemsJson);

                storeListView.setOnItemClickListener((parent, view, position, id) -> onLocationSelected(secondDiv, parent, view, position, id));

                shipping.setBackgroundColor(Color.WHITE);
                localDelivery.setBackgroundColor(Color.WHITE);
                storePickup.setBackgroundColor(Color.parseColor(accentColor));

                if (!darkMode) {
                    shippingTextView.setTextColor(Color.parseColor(AppConstants.PRIMARY_TEXT_COLOR));
                    localDeliveryTextView.setTextColor(Color.parseColor(AppConstants.PRIMARY_TEXT_COLOR));
                    storePickupTextView.setTextColor(Color.WHITE);
                    img_shipping.setColorFilter(null);
                    img_delivery.setColorFilter(null);
                    img_store.setColorFilter(Color.WHITE);
                }
            }
        }
        loadDeliveryImages(deliveryModeValue);
    }

    /**
     * Fills the time spinner with the slot's times and wires selection to deliveryData and
     * trackingData. It returns false for an empty list or on any exception, which makes the date
     * listener show the unavailable-slot dialog.
     */
    private boolean setupTimeSpinner(TimeSlot timeSlot) {
        try {
            List<String> timeSlotTimes = timeSlot.getTimes();

            if (timeSlotTimes.size() == 0) {
                return false;
            }

            ArrayAdapter<String> timeAdapter = new ArrayAdapter<>(context, R.layout.custom_simple_spinner_item, timeSlotTimes);
            timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            AppCompatSpinner timeSpinner = activity.findViewById(R.id.time_spinner);

            timeSpinner.setAdapter(timeAdapter);
            // Preselects the first entry; with AppConfig.instorePickupLocalDeliveryEnabled set,
            // position 0 is ignored below, so the first entry is never saved as a time in that
            // setup.
            timeSpinner.setSelection(0);
            timeAdapter.notifyDataSetChanged();

            timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        if (AppConfig.instorePickupLocalDeliveryEnabled) {
                            if (position > 0) {
                                selectedTimeSlot = timeSlotTimes.get(position);
                                if (deliveryModeValue == 2) {
                                    deliveryData.put("Pickup-Time", timeSlotTimes.get(position));
                                } else {
                                    // With shipping slots fetched, the time is stored under
                                    // Shipping-Time, which is the key validateSelection looks for
                                    // in mode 0; local delivery uses Delivery-Time.
                                    if (fetchSlotsForShipping && deliveryModeValue == 0) {
                                        deliveryData.put("Shipping-Time", timeSlotTimes.get(position));
                                    } else {
                                        deliveryData.put("Delivery-Time", timeSlotTimes.get(position));
                                    }
                                }
                                trackingData.put("DT", timeSlotTimes.get(position));

                            }

                        } else {
                            // Without the AppConfig flag, any real position, including 0, is
                            // saved, and shipping writes Delivery-Time rather than Shipping-Time.
                            if (position != (-1)) {
                                selectedTimeSlot = timeSlotTimes.get(position);
                                if (deliveryModeValue == 2) {
                                    deliveryData.put("Pickup-Time", timeSlotTimes.get(position));
                                } else {
                                    deliveryData.put("Delivery-Time", timeSlotTimes.get(position));
                                }
                                trackingData.put("DT", timeSlotTimes.get(position));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Re-checks the minimum-order rule for the current mode against the current subtotal and
     * updates the views. It returns true, after clearing any saved date, when the warning card
     * ends up visible. Before any setDeliveryMode, minOrderView is null and the result is false.
     */
    public boolean dismissMinOrderWarning() {
        if (deliveryMode != null) {
            if (deliveryMode == 1) {
                if (minOrderDeliveryEnabled) {
                    try {
                        if (CartActivity.subtotal < minOrderDeliveryValue) {
                            zipcodeLayout.setVisibility(View.GONE);
                            dateTimeLayout.setVisibility(View.GONE);
                            minOrderView.setVisibility(View.VISIBLE);
                            minOrderDeliveryText = minOrderDeliveryText.replace(amountPlaceholder, PriceFormatter.formatPrice(minOrderDeliveryValue));
                            minOrderText.setText(minOrderDeliveryText);
                            showExtraNote();
                            setAutoSearchVisible(autoSearchView, false);
                        } else {
                            minOrderView.setVisibility(View.GONE);
                            setZipcodeVisible(zipcodeLayout);
                            setAutoSearchVisible(autoSearchView, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    minOrderView.setVisibility(View.GONE);
                    setAutoSearchVisible(autoSearchView, true);
                    setZipcodeVisible(zipcodeLayout);
                }
            } else if (deliveryMode == 2) {
                if (minOrderStorePickupEnabled) {
                    try {
                        if (CartActivity.subtotal < minOrderStorePickupValue) {
                            // In pickup mode, falling below the minimum hides the store list;
                            // reaching it shows the list again.
                            storeListView.setVisibility(View.GONE);
                            minOrderView.setVisibility(View.VISIBLE);
                            minOrderStorePickupText = minOrderStorePickupText.replace(amountPlaceholder, PriceFormatter.formatPrice(minOrderStorePickupValue));
                            minOrderText.setText(minOrderStorePickupText);
                            showExtraNote();
                        } else {
                            storeListView.setVisibility(View.VISIBLE);
                            minOrderView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    minOrderView.setVisibility(View.GONE);
                }
            } else {
                minOrderView.setVisibility(View.GONE);
            }
        }

        if (minOrderView != null && minOrderView.getVisibility() == View.VISIBLE) {
            clearDateTime();
            return true;
        }
        return false;
    }

    /**
     * Returns the chosen store, or null when there is no result yet or the index is -1, since the
     * thrown exception is caught here.
     */
    StoreLocation getSelectedLocation() {
        try {
            return storeLocations.locations.get(selectedLocationIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For pickup, it turns the chosen store into a CustomerAddress and copies the phone from the
     * signed-in user's default address when one is present. It returns null when no store index is
     * set.
     */
    public CustomerAddress buildAddress() {
        if (selectedLocationIndex != -1) {
            CustomerAddress address = new CustomerAddress();
            StoreLocation location = storeLocations.locations.get(selectedLocationIndex);

            address.setAddress1(location.getAddressLine1());
            address.setAddress2(location.getAddressLine2());
            address.setCity(location.getCity());
            address.setCountry(location.getCountry());
            address.setState(location.getState());
            address.setZipcode(location.getPostalCode());
            address.setCompany(location.getCompany());
            address.setState(location.getState());
            // A missing default address throws on the phone lookup; the exception is caught, and
            // the address is returned without a phone.
            try {
                if (UserSession.getCurrentUser() != null) {
                    if (UserSession.getCurrentUser().defaultAddress.getPhone() != null) {
                        address.setPhone(UserSession.getCurrentUser().defaultAddress.getPhone());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return address;
        }
        return null;
    }


    /**
     * Shows the auto-search card only when allow is true and auto search is enabled; in every
     * other case it is hidden.
     */
    void setAutoSearchVisible(CardView autoSearchView, boolean allow) {
        try {
            if (allow) {
                if (autoSearchDeliveryEnabled) {
                    autoSearchView.setVisibility(View.VISIBLE);
                } else {
                    autoSearchView.setVisibility(View.GONE);
                }
            } else {
                if (autoSearchDeliveryEnabled) {
                    autoSearchView.setVisibility(View.GONE);
                } else {
                    autoSearchView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The zipcode row is visible only when auto search is off and the config does not hide the
     * zipcode.
     */
    void setZipcodeVisible(LinearLayout zipcodeLayout) {
        try {
            if (autoSearchDeliveryEnabled) {
                zipcodeLayout.setVisibility(View.GONE);
            } else {
                if (hideZipcodeLocalDelivery) {
                    zipcodeLayout.setVisibility(View.GONE);
                } else {
                    zipcodeLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideKeyboard(Activity activity, FontEditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Returns false and shows the mode's error when the choice is incomplete. With no
     * deliveryData, pickup fails, local delivery fails when it needs a date or has no valid
     * search, and shipping fails when it needs a date. With deliveryData present, only the
     * AppConfig flag triggers the key checks below; otherwise any saved data passes.
     */
    public boolean validateSelection() {
        try {
            if (deliveryData == null) {
                if (deliveryModeValue == 2) {
                    showValidationError();
                    return false;
                }
                if (deliveryModeValue == 1) {
                    if (datetimeLocalDelivery) {
                        showValidationError();
                        return false;
                    } else if (!deliveryValid) {
                        showValidationError();
                        return false;
                    }
                } else if (deliveryModeValue == 0) {
                    if (datetimeShipping) {
                        showValidationError();
                        return false;
                    }
                }
            } else if (AppConfig.instorePickupLocalDeliveryEnabled) {
                if (deliveryModeValue == 2) {
                    // For example, with hideTimeslotStorePickup false, data holding Pickup-Date
                    // but no Pickup-Time fails.
                    if (!deliveryData.has("Pickup-Date") || (!hideTimeslotStorePickup && !deliveryData.has("Pickup-Time"))) {
                        showValidationError();
                        return false;
                    }
                } else if (deliveryModeValue == 1) {
                    if (datetimeLocalDelivery) {
                        if (!deliveryData.has("Delivery-Date") || (!hideTimeslotLocalDelivery && !deliveryData.has("Delivery-Time"))) {
                            showValidationError();
                            return false;
                        }
                    }
                } else if (deliveryModeValue == 0) {
                    if (datetimeShipping) {
                        // Shipping dates are saved by saveDateTime under Delivery-Date, while the
                        // time comes from the spinner as Shipping-Time.
                        if (!deliveryData.has("Delivery-Date") || (!hideTimeslotShipping && !deliveryData.has("Shipping-Time"))) {
                            showValidationError();
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        validationInProgress = false;
        return true;
    }

    /**
     * Initializes the Places SDK once with the configured key and finds the autocomplete fragment
     * through the fragment or activity manager. If the fragment is found, it sets the hints, the
     * optional country filter and the fields, then sends a picked place's coordinates to
     * searchByLatLng. Autocomplete errors are ignored.
     */
    void setupPlacesAutocomplete() {
        try {
            if (!Places.isInitialized()) {
                Places.initializeWithNewPlacesApiEnabled(activity.getApplicationContext(), mapApiKey);
            }
            AutocompleteSupportFragment autocompleteFragment;

            if (usingFragment) {
                autocompleteFragment = (AutocompleteSupportFragment) cartFragment.getChildFragmentManager().findFragmentById(R.id.autocomplete_fragment);
            } else {
                autocompleteFragment = (AutocompleteSupportFragment) ((AppCompatActivity) this.activity).getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
            }

            if (autocompleteFragment != null) {

                autocompleteFragment.setHint(TranslationUtils.translate(LocalizedStrings.INSTANCE.getEnterPincodeHint(), context.getResources().getString(R.string.enter_pincode_hint)));

                EditText etPlace = autocompleteFragment.getView().findViewById(R.id.places_autocomplete_search_input);
                etPlace.setEllipsize(TextUtils.TruncateAt.END);
                etPlace.setHint(TranslationUtils.translate(LocalizedStrings.INSTANCE.getEnterPincodeHint(), context.getResources().getString(R.string.enter_pincode_hint)));
                etPlace.setTextSize(16);

                // An empty or null country code leaves the widget unrestricted.
                if (autoSearchCountryCode != null && !autoSearchCountryCode.equals("")) {
                    autocompleteFragment.setCountry(autoSearchCountryCode);
                }
                // Only id, display name and location are requested; searchByLatLng uses just the
                // location.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.LOCATION);
                autocompleteFragment.setPlaceFields(fields);
                autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
                    @Override
                    public void onPlaceSelected(Place place) {
                        searchByLatLng(place.getLocation());
                    }

                    @Override
                    public void onError(Status status) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the store picked on the separate store-list screen. It acts only in pickup mode
     * with the feature and the separate page enabled. It fills the summary, wires "change" back to
     * the list, adopts the result and index as this object's state, and loads that store's time
     * slots.
     */
    public void showStoreAddress(DeliveryLocationsResult locationsResult, int selectedIndex) {
        try {
            if (deliveryModeValue != 2 || !AppConfig.zapietDeliveryOptionsEnabled || !storePickupSeparatePage) {
                return;
            }

            TextView storeName = activity.findViewById(R.id.store_address1);
            TextView storeAddress = activity.findViewById(R.id.store_address2);
            TextView storeCity = activity.findViewById(R.id.store_city);
            TextView storePostalCode = activity.findViewById(R.id.store_postal_code);
            TextView storeCountry = activity.findViewById(R.id.store_country);
            LinearLayout selectedLayout = activity.findViewById(R.id.selected_pickup_location_layout);
            selectedLayout.setVisibility(View.GONE);

            FontTextView changeTextView = activity.findViewById(R.id.change_text);
            changeTextView.setOnClickListener(this::openStoreList);
            // A null result, a null location list or index -1 leaves the summary hidden and the
            // previous state unchanged.
            if (locationsResult != null && locationsResult.locations != null && selectedIndex != -1) {
                StoreLocation location = locationsResult.locations.get(selectedIndex);

                selectedLayout.setVisibility(View.VISIBLE);

                storeName.setText(location.getCompany() + " - " + location.getAddressLine1());

                if (location.getAddressLine2().isEmpty()) {
                    storeAddress.setVisibility(View.GONE);
                }
                storeAddress.setText(location.getAddressLine2());

                // The state is appended after a comma only when non-empty, giving "City, State" or
                // just "City".
                String cityText = location.getCity();
                if (location.getState().length() > 0) {
                    cityText += ", ";
                    cityText += location.getState();
                }
                storeCity.setText(cityText);

                storePostalCode.setText(location.getPostalCode());
                storeCountry.setText(location.getCountry());
                // Adopting the result here lets saveStorePickupInfo, buildAddress and the blackout
                // check index the same list.
                storeLocations = locationsResult;
                selectedLocationIndex = selectedIndex;
                loadTimeSlots(storeLocations.locations.get(selectedIndex));
            } else {
                selectedLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Button path of the zipcode search, with the same request and callbacks as onZipEditorAction.
     * It also hides the keyboard when returning early and right after sending the request, before
     * any response arrives.
     */
    void searchByZipcode(Activity activity, FontEditText zipcodeTextView, AtomicReference<Boolean> searching, LinearLayout dateTimeLayout, FrameLayout secondDiv) {
        clearDateTime();
        if (zipcodeTextView.getText().length() == 0) {
            hideKeyboard(this.activity, zipcodeTextView);
            return;
        }
        if (searching.get()) {
            hideKeyboard(this.activity, zipcodeTextView);
            return;
        }

        if (searching.get()) {
        }
        ZapietDeliveryOptions.this.showProgress();
        searching.set(true);

        this.cartItemsJson = new JSONArray();
        try {
            List<Product> products = CartDatabase.getItems(cartProvider,"");
            for (Product product : products) {
                JSONObject item = new JSONObject();
                item.put("variant_id", ViewUtils.parseVariantId(product.getOptionString()));
                item.put("product_id", product.getProductID());
                item.put("sku", product.getSku());
                item.put("quantity", product.getQuantity());
                this.cartItemsJson.put(item);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        ZapietApi.searchLocations(context, AppConstants.LOCAL_DELIVERY, zipcodeTextView.getText().toString(), new ApiCallback<DeliveryLocationsResult>() {
            @Override
            public void onSuccess(DeliveryLocationsResult res) {
                try {
                    if (datetimeLocalDelivery) {
                        dateTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        dateTimeLayout.setVisibility(View.GONE);
                    }

                    deliveryValid = true;

                    if (TranslationUtils.orEmpty(LocalizedStrings.INSTANCE.getValidZipcodeMessage()).length() > 0) {
                        ErrorDialog dialog = new ErrorDialog();
                        String msg = TranslationUtils.translate(LocalizedStrings.INSTANCE.getValidZipcodeMessage(), ZapietDeliveryOptions.this.context.getString(R.string.zapiet_valid_zipcode_message));
                        dialog.show(ZapietDeliveryOptions.this.activity, "", msg);
                    }

                    secondDiv.setVisibility(View.VISIBLE);

                    ZapietDeliveryOptions.this.storeLocations = res;

                    zipcodeTextView.clearFocus();
                    searching.set(false);

                    ZapietApi.fetchAvailableDates(new ApiCallback<DeliveryResponse>() {
                        @Override
                        public void onSuccess(DeliveryResponse res) {
                            ViewUtils.applyDeliveryResponse(ZapietDeliveryOptions.this.datePicker, res);

                            ZapietDeliveryOptions.this.dismissProgress();
                        }

                        @Override
                        public void onFailure(String err) {
                            ZapietDeliveryOptions.this.dismissProgress();
                        }
                    }, res.token, AppConstants.LOCAL_DELIVERY);

                } catch (Exception e) {
                    dismissProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String err) {
                try {
                    ZapietDeliveryOptions.this.dismissProgress();
                    zipcodeTextView.clearFocus();
                    deliveryValid = false;

                    ErrorDialog dialog = new ErrorDialog();
                    String msg = TranslationUtils.orEmpty(LocalizedStrings.INSTANCE.getErrorMessage());
                    if (msg.length() == 0) {
                        if (err.equals("generic")) {
                            msg = ZapietDeliveryOptions.this.context.getString(R.string.generic_long_error_message);
                        } else {
                            msg = err;
                        }
                    }
                    dialog.show(ZapietDeliveryOptions.this.activity, "", msg);

                    searching.set(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, this.cartItemsJson);
        hideKeyboard(this.activity, zipcodeTextView);
    }

    /**
     * Searches local delivery near the coordinates picked in the Places widget. The in-flight
     * guard here is a new local object, so it does not block the zipcode paths. Unlike them,
     * success does not show the second divider or clear field focus.
     */
    void searchByLatLng(LatLng latLng) {
        LinearLayout dateTimeLayout = activity.findViewById(R.id.zapiet_date_time_linearlayout);
        AtomicReference searching = new AtomicReference<>(false);
        clearDateTime();
        ZapietDeliveryOptions.this.showProgress();
        searching.set(true);

        this.cartItemsJson = new JSONArray();
        try {
            List<Product> products = CartDatabase.getItems(cartProvider,"");
            for (Product product : products) {
                JSONObject item = new JSONObject();
                item.put("variant_id", ViewUtils.parseVariantId(product.getOptionString()));
                item.put("product_id", product.getProductID());
                item.put("sku", product.getSku());
                item.put("quantity", product.getQuantity());
                this.cartItemsJson.put(item);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        ZapietApi.searchNearby(context, latLng, new ApiCallback<DeliveryLocationsResult>() {
            @Override
            public void onSuccess(DeliveryLocationsResult res) {
                try {
                    // Success makes the area valid and stores the results, exactly as a zipcode
                    // search does; the date section follows datetimeLocalDelivery.
                    if (datetimeLocalDelivery) {
                        dateTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        dateTimeLayout.setVisibility(View.GONE);
                    }

                    deliveryValid = true;

                    if (TranslationUtils.orEmpty(LocalizedStrings.INSTANCE.getValidZipcodeMessage()).length() > 0) {
                        ErrorDialog dialog = new ErrorDialog();
                        String msg = TranslationUtils.translate(LocalizedStrings.INSTANCE.getValidZipcodeMessage(), ZapietDeliveryOptions.this.context.getString(R.string.zapiet_valid_zipcode_message));
                        dialog.show(ZapietDeliveryOptions.this.activity, "", msg);
                    }

                    storeLocations = res;

                    searching.set(false);

                    ZapietApi.fetchAvailableDates(new ApiCallback<DeliveryResponse>() {
                        @Override
                        public void onSuccess(DeliveryResponse res) {
                            ViewUtils.applyDeliveryResponse(ZapietDeliveryOptions.this.datePicker, res);

                            ZapietDeliveryOptions.this.dismissProgress();
                        }

                        @Override
                        public void onFailure(String err) {
                            ZapietDeliveryOptions.this.dismissProgress();
                        }
                    }, res.token, AppConstants.LOCAL_DELIVERY);

                } catch (Exception e) {
                    dismissProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String err) {
                try {
                    ZapietDeliveryOptions.this.dismissProgress();
                    deliveryValid = false;

                    ErrorDialog dialog = new ErrorDialog();
                    String msg = TranslationUtils.orEmpty(LocalizedStrings.INSTANCE.getErrorMessage());
                    if (msg.length() == 0) {
                        if (err.equals("generic")) {
                            msg = ZapietDeliveryOptions.this.context.getString(R.string.generic_long_error_message);
                        } else {
                            msg = err;
                        }
                    }
                    dialog.show(ZapietDeliveryOptions.this.activity, "", msg);

                    searching.set(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, this.cartItemsJson);
    }

    /**
     * The constructors apply the default mode before a listener can be set here, so only later
     * mode switches reach it.
     */
    public void setModeListener(ModeListener listener) {
        this.modeListener = listener;
    }

    /**
     * Told the new mode (0 shipping, 1 local delivery, 2 store pickup) at the start of every
     * setDeliveryMode, before any view changes.
     */
    public interface ModeListener {
        void onModeChanged(int delivery);
    }

    /**
     * Fragment-hosted variant: setup finds views under the given root, but setDeliveryMode and the
     * other helpers use activity.findViewById. Those lookups find the views only once the
     * fragment's view is attached to that activity's window.
     */
    public ZapietDeliveryOptions(Activity activity, Context context, View view, CartFragmentNew cartFragment) {
        this.activity = activity;
        this.context = context;
        this.rootView = view;
        this.usingFragment = true;
        this.cartFragment = cartFragment;
        this.cartProvider = new CartProvider(context);
        setupLayoutFromView(view);
    }

}
