/*
 * Reports an earned-points event of the given rule type for the signed-in user when the loyalty
 * program is enabled, by sending a signed request whose result is ignored.
 */
package addons;

import android.net.Uri;

import com.qualaro.model.AppConfig;
import com.qualaro.model.AppConstants;
import com.qualaro.model.UserSession;

import org.json.JSONObject;

import network.ApiCallback;
import network.ApiClient;

import utils.ViewUtils;

public class RewardPointsEarner {
    /**
     * The email is URI-encoded while ruleType is appended as given. The Authorization header is
     * derived from a hash of the full URL, so it has to be computed after the URL is complete.
     * Both callbacks are empty, so neither the result nor a failure is reported.
     */
    public static void earnRewardPoints(String ruleType) {
        if(UserSession.getCurrentUser() != null) {
            if (AppConfig.loyaltyProgramEnabled) {
                String URL = AppConstants.BASE_API_URL + "/v4/rewardearnpoints?" + "email=" + Uri.encode(UserSession.getCurrentUser().email) +
                        "&rule_type=" + ruleType + "&appid=" + AppConstants.APP_ID;
                JSONObject headers = new JSONObject();
                try {
                    headers.put("Authorization", ViewUtils.encodeAuthorization(ViewUtils.hashValue(URL)));
                    ApiClient.sendRequest(URL, headers, new ApiCallback<JSONObject>() {
                        @Override
                        public void onFailure(String error) {
                        }

                        @Override
                        public void onSuccess(JSONObject response) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
