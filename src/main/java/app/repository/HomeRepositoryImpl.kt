/*
 * Builds one ApiCall per home, launch, translation and currency request, each wrapping a HomeApi
 * call inside an anonymous execute override. Every store-details method picks a developer endpoint
 * or a production endpoint by reading AppConfig.developerModeEnabled. Each also reads the selected
 * language, environment name and market country from TranslationUtils and AppHelper. These values
 * are read when execute runs, not when the ApiCall object is built, so a language or mode change
 * between the two is picked up. Every call here hands ApiCall Dispatchers.Default and
 * Dispatchers.Main.
 */
package app.repository

import app.common.ApiCall
import app.common.AppHelper
import app.common.LaunchType
import utils.TranslationUtils
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.HomeApi
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

internal class HomeRepositoryImpl(private val homeApi: HomeApi) : HomeRepository {

    override fun getHomePage(appId: String, page: Int): ApiCall<ResponseBody> {
        // The developer branch sends a literal true in the fourth slot and no QUALARO_VERSION,
        // while the production branch sends the version after the app id instead of that flag.
        return object : ApiCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {

            @Suppress("BlockingMethodInNonBlockingContext")
            override suspend fun execute(): ResponseBody {
                return if (AppConfig.developerModeEnabled) {
                    homeApi.getDevStoreDetailsPagination(
                        appId,
                        TranslationUtils.getSelectedLanguage(),
                        page, true, AppHelper.getEnvironmentName(), AppHelper.getMarketCountry()
                    ).await()
                } else {
                    // Production sends AppConstants.QUALARO_VERSION second and the language third,
                    // an order unlike the dev call, so arguments here are positional and must not
                    // be swapped.
                    homeApi.getStoreDetailsPagination(
                        appId,
                        AppConstants.QUALARO_VERSION,
                        TranslationUtils.getSelectedLanguage(), page, AppHelper.getEnvironmentName(), AppHelper.getMarketCountry()
                    ).await()
                }
            }
        }
    }

    override fun getHomeSettings(appId: String): ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {

            /**
             * This is the same developer/production split as getHomePage but without a page
             * number; again the developer call carries a literal true and the production call
             * carries QUALARO_VERSION after the app id.
             */
            @Suppress("BlockingMethodInNonBlockingContext")
            override suspend fun execute(): ResponseBody = if (AppConfig.developerModeEnabled) homeApi.getDevStoreDetailsAsync(
                appId, TranslationUtils.getSelectedLanguage(), true, AppHelper.getEnvironmentName(), AppHelper.getMarketCountry()
            ).await() else homeApi.getStoreDetailsAsync(
                appId,
                AppConstants.QUALARO_VERSION,
                TranslationUtils.getSelectedLanguage(), AppHelper.getEnvironmentName(), AppHelper.getMarketCountry()
            ).await()
        }
    }

    override fun getLaunchCampaign(appId: String, launchType: String, campaignId: String): ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            /**
             * In developer mode launchType and campaignId are not sent at all, so every launch
             * type gets the same V2 developer response.
             */
            @Suppress("BlockingMethodInNonBlockingContext")
            override suspend fun execute(): ResponseBody = if (AppConfig.developerModeEnabled) homeApi.getV2DevStoreDetailsAsync(
                appId, TranslationUtils.getSelectedLanguage(), true, AppHelper.getEnvironmentName(), AppHelper.getMarketCountry()
            ).await() else {
                // Push launches that carry a campaign id load the campaign's store details
                if (campaignId.isNotEmpty() && launchType == LaunchType.PUSH.toString()) {
                    // For example, a push launch with an empty campaignId fails the isNotEmpty
                    // check and goes to getV2StoreDetailsAsync below; a non-push launch with a
                    // campaign id goes there too, because both conditions must hold.
                    homeApi.getV2StoreDetailsWithCampaignId(
                        appId,
                        AppConstants.QUALARO_VERSION,
                        launchType,
                        campaignId,
                        TranslationUtils.getSelectedLanguage(), AppHelper.getEnvironmentName(), AppHelper.getMarketCountry()
                    ).await()
                } else {
                    // Here launchType comes before the language, whereas the paged splash calls in
                    // getPagedLaunchCampaign send the language first, so the positional order
                    // differs between these endpoints.
                    homeApi.getV2StoreDetailsAsync(
                        appId,
                        AppConstants.QUALARO_VERSION,
                        launchType,
                        TranslationUtils.getSelectedLanguage(), AppHelper.getEnvironmentName(), AppHelper.getMarketCountry()
                    ).await()
                }
            }
        }
    }

    override fun getPagedLaunchCampaign(
        appId: String,
        page: Int,
        launchType: String,
        campaignId: String
    ): ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {

            @Suppress("BlockingMethodInNonBlockingContext")
            override suspend fun execute(): ResponseBody = if (AppConfig.developerModeEnabled) {
                // The developer branch is the same paginated call that getHomePage makes, so
                // launchType and campaignId only affect production requests.
                homeApi.getDevStoreDetailsPagination(
                    appId, TranslationUtils.getSelectedLanguage(), page, true, AppHelper.getEnvironmentName(), AppHelper.getMarketCountry()
                ).await()
            } else {
                // Push launches that carry a campaign id load the campaign's store details
                if (campaignId.isNotEmpty() && launchType == LaunchType.PUSH.toString()) {
                    // Sends launchType and campaignId between the language and the page number;
                    // the same push-with-campaign rule as getLaunchCampaign selects this endpoint.
                    homeApi.getSplashStoreDetailsPageWithCampaingId(
                        appId,
                        AppConstants.QUALARO_VERSION,
                        TranslationUtils.getSelectedLanguage(),
                        launchType,
                        campaignId,
                        page, AppHelper.getEnvironmentName(), AppHelper.getMarketCountry()
                    ).await()
                } else {
                    homeApi.getSplashStoreDetailsPagination(
                        appId,
                        AppConstants.QUALARO_VERSION,
                        TranslationUtils.getSelectedLanguage(),
                        launchType,
                        page, AppHelper.getEnvironmentName(), AppHelper.getMarketCountry()
                    ).await()
                }

            }
        }
    }

    /**
     * Calls the translation endpoint and sends no language, version or market values.
     */
    override fun getTranslations(appId: String): ApiCall<ResponseBody> {
        // Unlike the store-details calls, this one does not check developer mode, so both modes
        // use the same endpoint.
        return object : ApiCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {

            override suspend fun execute(): ResponseBody {
                return homeApi.getTranslationAsync(appId).await()
            }
        }
    }

    override fun getMultiCurrency(): ApiCall<ResponseBody> {
        // Takes no app id and, like getTranslations, ignores developer mode.
        return object : ApiCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            @Suppress("BlockingMethodInNonBlockingContext")
            override suspend fun execute(): ResponseBody = homeApi.getMultiCurrency().await()
        }
    }
}
