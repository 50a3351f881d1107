/*
 * Reads the reward section of the add-on configuration and opens the rewards page in HTMLActivity
 * with its URL and injected scripts. loadConfig sets the tool code and the showRewardsInChrome
 * flag, while openRewardsPage re-reads the string settings on every call but relies on the tool
 * set by an earlier loadConfig. Configured CSS is turned into a script appended to the after-load
 * JavaScript, and user placeholders in the URL are filled only when someone is signed in.
 */
package addons;

import android.content.Context;
import android.content.Intent;

import com.qualaro.model.AppConfig;
import com.qualaro.model.AppConstants;
import com.qualaro.model.UserSession;
import com.qualaro.robin.activity.HTMLActivity;

import org.json.JSONObject;

import java.util.Objects;

import utils.ViewUtils;

/**
 * This class defines rewards page configuration.
 */
public class RewardsConfig {
    /**
     * Codes 0 to 4 stand for smile_io, marsello, loyaltylion, nector and kangaroo. It stays 0, the
     * smile_io code, until loadConfig sees a known name, and an unknown name keeps the previous
     * value.
     */
    private static int tool;
    private static String androidKey = "";
    public static String url = "";
    /**
     * Checked before opening; while true, openRewardsPage builds the URL but starts nothing, and
     * nothing in this class sets it.
     */
    public static Boolean rewardsOpen = false;
    private static String afterLoadJs = "";
    private static String postInjectJs = "";
    private static String css = "";



    /**
     * Writes rewards config to the global variables.
     */
    public static void loadConfig() {
        JSONObject rewardsData = null;
        try {
            if (AppConfig.addonConfigJson.has("reward")) {
                rewardsData = AppConfig.addonConfigJson.getJSONObject("reward");
            }
            //if rewards config does not exist, then return
            if (rewardsData == null) {
                return;
            }
            if (rewardsData.has("tool")) {
                if (rewardsData.getString("tool").equalsIgnoreCase("smile_io")) {
                    tool = 0;
                } else if (rewardsData.getString("tool").equalsIgnoreCase("marsello")) {
                    tool = 1;
                } else if (rewardsData.getString("tool").equalsIgnoreCase("loyaltylion")) {
                    tool = 2;
                } else if (rewardsData.getString("tool").equalsIgnoreCase("nector")) {
                    tool = 3;
                } else if (rewardsData.getString("tool").equalsIgnoreCase("kangaroo")) {
                    tool = 4;
                }
            }
            androidKey = rewardsData.optString("android_key", AppConstants.EMPTY_STRING);
            url = rewardsData.optString("url", AppConstants.EMPTY_STRING);
            css = rewardsData.optString("css", AppConstants.EMPTY_STRING);
            afterLoadJs = rewardsData.optString("js", AppConstants.EMPTY_STRING);
            postInjectJs = rewardsData.optString("post_inject_js",
                    AppConstants.EMPTY_STRING);
            // showRewardsInChrome defaults to true when the key is absent.
            AppConfig.showRewardsInChrome = rewardsData.optBoolean("showRewardsInChrome", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This function is used to open the rewards page.
     */
    public static void openRewardsPage(Context context) {
        try {
            // getJSONObject throws when there is no reward section; the outer catch prints it and
            // nothing opens. Re-reading the strings here resets url and afterLoadJs, so the
            // appends below do not pile up across calls.
            JSONObject rewardsData = AppConfig.addonConfigJson.getJSONObject("reward");
            androidKey = rewardsData.optString("android_key", AppConstants.EMPTY_STRING);
            url = rewardsData.optString("url", AppConstants.EMPTY_STRING);
            css = rewardsData.optString("css", AppConstants.EMPTY_STRING);
            afterLoadJs = rewardsData.optString("js", AppConstants.EMPTY_STRING);
            postInjectJs = rewardsData.optString("post_inject_js",
                    AppConstants.EMPTY_STRING);
            if (AppConfig.loyaltyRewardEnabled) {
                if (css.length() > 0){
                    // For example, css a{color:red} yields a script that adds a style element
                    // whose innerHTML is that text, passed through escapeJs because it sits in
                    // single quotes.
                    String cssJS = " var style = document.createElement('style'); style.innerHTML = 'CSS_SCRIPT'; document.head.appendChild(style);";
                    // The CSS is escaped for the single-quoted JavaScript string it is placed in.
                    cssJS = cssJS.replace("CSS_SCRIPT", LiveChatManager.escapeJs(css));
                    afterLoadJs = afterLoadJs + cssJS;
                }
                if (UserSession.getCurrentUser() != null) {
                    // For marsello and nector the decoded user id is appended to the URL before
                    // placeholders are replaced, while other tools rely on the {{CUSTOMER_ID}}
                    // placeholder. A null email becomes the EMPTY_STRING constant through
                    // Objects.toString.
                    if (tool == 1 || tool == 3 ) {
                        url = url + ViewUtils.decode(UserSession.getCurrentUser().id);
                    }
                    url = url.replace("{{CUSTOMER_ID}}", ViewUtils.decode(UserSession.getCurrentUser().id));
                    url = url.replace("{{APPID}}", AppConstants.APP_ID);
                    url = url.replace("{{CUSTOMEREMAIL}}", Objects.toString(UserSession.getCurrentUser().email, AppConstants.EMPTY_STRING));
                    url = url.replace("{{DEVICE}}", "android");
                }
                if (!rewardsOpen) {
                    Intent rewardsIntend = new Intent(context, HTMLActivity.class);
                    try {
                        rewardsIntend.putExtra("url", url);
                        rewardsIntend.putExtra("after_load_js", afterLoadJs);
                        rewardsIntend.putExtra("after_inject_js", postInjectJs);
                        rewardsIntend.putExtra("title", AppConstants.EMPTY_STRING);
                        rewardsIntend.putExtra("progresswheel_enabled", true);
                        rewardsIntend.putExtra("hide_titlebar", true);
                        rewardsIntend.putExtra("reward_page_flag", true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    context.startActivity(rewardsIntend);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
