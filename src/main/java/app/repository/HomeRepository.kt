/*
 * Declares the home-screen data contract, each call returning an unparsed ResponseBody wrapped in
 * ApiCall, plus a factory that builds HomeRepositoryImpl from a one-element argument array. Unlike
 * the other repositories here, the caller supplies appId for every call except getMultiCurrency.
 */
package app.repository

import app.common.ApiCall
import app.factory.Factory
import com.qualaro.robin.kotlin.data.network.HomeApi
import okhttp3.ResponseBody

interface HomeRepository {

    fun getHomePage(
        appId: String,
        pageNo: Int
    ): ApiCall<ResponseBody>

    fun getHomeSettings(appId: String): ApiCall<ResponseBody>

    fun getLaunchCampaign(
        appId: String,
        launchType: String,
        campaignID: String
    ): ApiCall<ResponseBody>


    fun getPagedLaunchCampaign(
        appId: String,
        pageNo: Int,
        launchType: String,
        campaignID: String
    ): ApiCall<ResponseBody>

    fun getTranslations(
        appId: String,
    ): ApiCall<ResponseBody>

    fun getMultiCurrency(): ApiCall<ResponseBody>

    // Expects args = [HomeApi]
    companion object HomeFactory : Factory<HomeRepository>() {
        // Only args[0] is read. A null or non-HomeApi value fails require, and that failure or an
        // empty-array index error is rethrown as a RuntimeException holding just the original
        // message.
        override fun create(args: Array<out Any?>): HomeRepository {
            try {
                require(args[0] is HomeApi) {
                    "args[1] must be a HomeRepository"
                }
                val homeApi = args[0] as HomeApi
                return HomeRepositoryImpl(homeApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }

}
