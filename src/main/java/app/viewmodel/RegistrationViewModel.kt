/*
 * Runs registration and reward-point requests for the UI, checking networkState before each one.
 * Results go back through caller callbacks, except reward points, which are written onto
 * UserSession's current user. Failures from the country-code and app-user registration requests
 * are logged with ErrorLogger under the REGISTER screen before the error callback runs. Offline
 * handling differs by method: registerAppUser and registerShopifyUser report "NO INTERNET
 * CONNECTION", and the others do nothing.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.checkout.QualaroRegisterRequest
import com.qualaro.model.AppConstants
import app.common.AppHelper
import app.common.ErrorLogger
import app.config.ApiAction
import app.config.LogLevel
import app.config.Screen
import app.response.CountryCodeResponse
import app.repository.RegisterRepository
import analytics.EventSource
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.networkState
import network.PasswordResetApi
import okhttp3.ResponseBody
import org.json.JSONObject

class RegistrationViewModel(private val repository: RegisterRepository) : ViewModel() {
  fun fetchRewardPoints() {
    try {
      // When offline, nothing is requested and no error is reported; exceptions thrown while
      // subscribing are only printed below.
      if (networkState.isConnected()) {
        repository.fetchStoreCredits().subscribe(
            { error ->
              error.message?.let {
                // Only failures that have a non-null message are logged, as a rewards integration
                // event at ERROR level.
                AppHelper.helpers.logIntegrationEvent(
                    AppConstants.AnalyticsParam.REWARDS.key,
                    AppConstants.EMPTY_STRING,
                    0,
                    isSuccess = true,
                    message = it,
                    AppConstants.EMPTY_STRING,
                    AppConstants.EMPTY_STRING,
                    AppConstants.EMPTY_STRING,
                    AppConstants.EMPTY_STRING,
                    AppConstants.EMPTY_STRING,
                    level = LogLevel.ERROR,
                    eventSource = EventSource.ERROR_TRACKER
                )
              }

            },
            { responseBody ->
              val jsonObject = JSONObject(responseBody.string())
              // The points arrive as a string and are converted, so "120" becomes 120.0f on the
              // current user.
              UserSession.getCurrentUser().currentRewardPoints =
                jsonObject.getString("current_points").toFloat()
            }
        )
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  fun fetchCountryCodes(
      onQualaroRegisterCountryCodeSuccess: (CountryCodeResponse) -> Unit,
      onErrorReturn: (Throwable) -> Unit
  ) {
    try {
      // Unlike registerAppUser, this returns silently when offline, so neither callback runs.
      if (networkState.isConnected()) {
        repository.fetchMobileCountryCode().subscribe({
          ErrorLogger.logError(Screen.REGISTER.key,ApiAction.REGISTER_PHONE_CODE.key, error = it)
          onErrorReturn(it)
        } /*onError*/, { response ->
          onQualaroRegisterCountryCodeSuccess(response)
        } /*onNext*/)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Asks the repository to tag the Shopify user and ignores both the result and any error.
   */
  fun refreshRewardPoints(){
    if (networkState.isConnected()) {
      repository.tagShopifyUser().subscribe({
      } /*onError*/, { response ->
      } /*onNext*/)
    }
  }

  fun registerAppUser(
      qualaroRegisterRequestBody: QualaroRegisterRequest,
      onQualaroRegisterSuccess: (ResponseBody?) -> Unit,
      onErrorReturn: (Throwable) -> Unit
  ) {
    // The repository may return null; in that case the safe call skips subscribing and neither
    // callback fires.
    if (networkState.isConnected()) {
      // Make the registration request
      repository.registerQualaroUser(qualaroRegisterRequestBody)?.subscribe({
        ErrorLogger.logError(Screen.REGISTER.key,ApiAction.REGISTER.key, error = it)
        onErrorReturn(it)
      } /*onError*/, { response ->
        onQualaroRegisterSuccess(response)
      } /*onNext*/)
    } else onErrorReturn(Throwable("NO INTERNET CONNECTION"))
  }

  fun registerShopifyUser(
      fName: String,
      lName: String,
      email: String,
      password: String,
      phone: String,
      onShopifyRegisterSuccess: (UserSession?) -> Unit,
      onErrorReturn: (Throwable) -> Unit
  ) {
    // Get register mutation response from Shopify
    try {
      if (networkState.isConnected()) {
        // PasswordResetApi takes the success callback before the error callback, the reverse of
        // the subscribe calls in this class.
        PasswordResetApi.registerShopifyUser(
            fName,
            lName,
            email,
            password,
            phone,
            { user -> onShopifyRegisterSuccess(user) }, // onNext
            { error -> onErrorReturn(error) } //onError
        )
      } else {
        onErrorReturn(Throwable("NO INTERNET CONNECTION"))
      }

    } catch (e: Exception) {
      // Exceptions thrown synchronously are only printed and are not passed to onErrorReturn.
      e.printStackTrace()
    }
  }
}
