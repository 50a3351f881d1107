/*
 * Exercises engagement endpoints against the test server: notifications, countries with provinces,
 * market-filtered live videos, replay views and collections, and analytics event counts and
 * paging. It also covers file upload and removal and coupon redemption for loyalty points.
 * Repository calls go through result, which yields the success value or the error as Any. A test
 * casts that to the response type or to HttpException to read the status code. The file and coupon
 * tests call Retrofit interfaces directly and run inside runBlocking.
 */
package app.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.BlynkAnalyticsCheckoutClicked
import app.analytics.BlynkAnalyticsMakePayment
import app.analytics.BlynkAnalyticsRemoveCartRequest
import app.analytics.BlynkAnalyticsRequest
import app.checkout.FileUploadRequest
import app.checkout.RedeemCouponRequest
import app.common.ApiCall
import app.livevideo.AudienceLiveVideoResponse
import app.location.model.FetchCountryResponse
import app.replay.ReplayCollection
import app.replay.ReplayLiveVideo
import com.qualaro.model.AppConfig
import com.qualaro.robin.kotlin.data.model.response.AppAnalyticsResponse
import com.qualaro.robin.kotlin.data.model.response.NotificationResponse
import com.qualaro.robin.kotlin.data.model.response.PushNotificationAnalyticsResponse
import com.qualaro.robin.kotlin.data.network.AddAddressApi
import com.qualaro.robin.kotlin.data.network.AppAnalyticsApi
import com.qualaro.robin.kotlin.data.network.BlynkAnalyticsApi
import com.qualaro.robin.kotlin.data.network.FileUploadApi
import com.qualaro.robin.kotlin.data.network.LiveVideoApi
import com.qualaro.robin.kotlin.data.network.NotificationApi
import com.qualaro.robin.kotlin.data.network.OrderSummaryApi
import com.qualaro.robin.kotlin.data.network.ReplayLiveVideoApi
import kotlinx.coroutines.runBlocking
import network.HttpClientProvider
import network.ServerTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.PreferenceStore
import retrofit2.HttpException
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class EngagementCallsTest : ServerTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Builds a new Retrofit instance on each call and creates the requested service interface from
     * it.
     */
    private fun <T> api(type: Class<T>): T = HttpClientProvider.buildRetrofit().create(type)
    /**
     * Failure handler first, success second; both reach done, so callers tell them apart by
     * casting.
     */
    private fun <T> ApiCall<T>.result(): Any = await { done -> subscribe({ done(it) }, { done(it as Any) }) }

    @Test
    fun notificationsSinceTheFirstOpenComeNewestFirst() {
        val repository = NotificationRepository.create(context, api(NotificationApi::class.java))
        // A numeric first-open value returns n3 then n2, newest first. The non-numeric value below
        // is rejected with 400.
        val answer = repository.fetchNotifications("1710000000", "demo-app").result() as NotificationResponse
        assertEquals(listOf("n3", "n2"), answer.notifications!!.map { it.id })
        assertEquals(400, (repository.fetchNotifications("yesterday", "demo-app").result() as HttpException).code())
    }

    @Test
    fun countriesComeSortedWithProvinces() {
        val repository = AddAddressRepository.create(arrayOf(context, api(AddAddressApi::class.java)))
        val countries = (repository.fetchAllCountries().result() as FetchCountryResponse).countries!!
        // Countries are sorted by name, and the provinces of the second country by code.
        assertEquals(listOf("India", "United States"), countries.map { it.name })
        assertEquals(listOf("CA", "NY"), countries[1].provinces!!.map { it.code })
    }

    @Test
    fun liveVideosOfTheSelectedMarket() {
        AppConfig.shopifyMarketsEnabled = true
        // With markets enabled, the stored market id narrows the videos to lv3 then lv1.
        PreferenceStore.put("MARKET ID", "IN")
        val answer = LiveVideoRepository.create(context, api(LiveVideoApi::class.java)).fetchLiveVideos()!!.result()
        assertEquals(listOf("lv3", "lv1"), (answer as AudienceLiveVideoResponse).videos!!.map { it.id })
        AppConfig.shopifyMarketsEnabled = false
    }

    @Test
    fun replayCountsTheViewAndListsTheRestOfTheChannel() {
        val repository = ReplayLiveVideoRepository.create(arrayOf(context, api(ReplayLiveVideoApi::class.java)))
        // Fetching r1 returns 11 views. The bags collection for r1 then lists the rest of the
        // channel: only r2, with a total of 1.
        assertEquals(11, (repository.getReplayLiveVideo("r1").result() as ReplayLiveVideo).views)
        val collection = repository.getReplayCollection("bags", "en", "r1").result() as ReplayCollection
        assertEquals(listOf("r2") to 1, collection.videos!!.map { it.id } to collection.total)
        assertEquals(404, (repository.getReplayLiveVideo("r9").result() as HttpException).code())
    }

    @Test
    fun postedEventsAreCountedInAppAnalytics() {
        val blynk = BlynkAnalyticsRepository.create(arrayOf(context, api(BlynkAnalyticsApi::class.java)))
        // Each event is posted to its own path under this base, passed to the repository as a full
        // URL.
        val events = server.url + "/api/v1/blynk"
        blynk.removeCartAnalytics("$events/remove-from-cart", BlynkAnalyticsRemoveCartRequest("demo-app", "7001", "8001", 1)).result()
        blynk.makePaymentAnalytics("$events/make-payment", BlynkAnalyticsMakePayment("demo-app", "5001", "18.00", "USD")).result()
        blynk.requestAnalytics("$events/event", BlynkAnalyticsRequest("demo-app", "search")).result()
        blynk.checkoutClickedAnalytics("$events/checkout-clicked", BlynkAnalyticsCheckoutClicked("demo-app", "c-1", 1, "18.00")).result()
        // Search is sent twice, so it counts 2 while the other three events count 1 each. Counts
        // come back as strings keyed by event name.
        blynk.requestAnalytics("$events/event", BlynkAnalyticsRequest("demo-app", "search")).result()
        val analytics = AnalyticsRepository.create(arrayOf(context, api(AppAnalyticsApi::class.java)))
        val counts = (analytics.fetchAppAnalytics("demo-app").result() as AppAnalyticsResponse).events!!.associate { it.key to it.value }
        assertEquals(mapOf("checkout_clicked" to "1", "make_payment" to "1", "remove_from_cart" to "1", "search" to "2"), counts)
    }

    @Test
    fun pushNotificationAnalyticsArePaged() {
        val analytics = AnalyticsRepository.create(arrayOf(context, api(AppAnalyticsApi::class.java)))
        // Page 1 holds two entries and names the next page as the string 2.
        val page = analytics.fetchPushNotificationAnalytics("demo-app", "1").result() as PushNotificationAnalyticsResponse
        assertEquals(listOf("10.0" to "2024-10-27", "45.0" to "2024-07-03"), page.data!!.map { it.ctr to it.sent_date })
        assertEquals("2", page.nextPage)
    }

    @Test
    fun uploadedFileCanBeRemovedOnce() = runBlocking {
        val files = api(FileUploadApi::class.java)
        val content = Base64.getEncoder().encodeToString("receipt".toByteArray())
        // Uploads the seven bytes of receipt as 12 Base64 characters. The reported size is 7, the
        // decoded length, and the path sits under uploads/demo-app.
        val uploaded = JSONObject(files.uploadFile(FileUploadRequest("demo-app", "receipt.txt", "text/plain", content)).await().string())
        assertEquals("uploads/demo-app/receipt.txt" to 7, uploaded.getString("filePath") to uploaded.getInt("size"))
        files.deleteFile("demo-app", "uploads/demo-app/receipt.txt").await()
        // The second delete of the same path finds nothing. await throws an HttpException with
        // 404, which runCatching captures.
        val again = runCatching { files.deleteFile("demo-app", "uploads/demo-app/receipt.txt").await() }.exceptionOrNull()
        assertEquals(404, (again as HttpException).code())
    }

    @Test
    fun couponIsRedeemedForYotpoPoints() = runBlocking {
        val summary = api(OrderSummaryApi::class.java)
        val options = summary.getYotpoRedemptionOptions(server.url + "/api/v1/yotpo/redemption-options", "demo-app").execute().body()!!
        // Redeems the id of the second option; the returned coupon code and the point balance read
        // afterwards are both checked.
        val coupon = summary.getCouponWithTheRedemptionId(server.url + "/api/v1/yotpo/redeem", RedeemCouponRequest("demo-app", "ann@example.com", options.options!![1].id!!))
        assertEquals("YOTPO-y2-200", coupon.body()!!.code)
        val points = summary.getYotpoUserCreditPoints(server.url + "/api/v1/yotpo/user-points", "demo-app", "ann@example.com").execute().body()!!
        assertEquals(200, points.points)
        // Redeeming the same option again is refused with 422.
        val refused = summary.getCouponWithTheRedemptionId(server.url + "/api/v1/yotpo/redeem", RedeemCouponRequest("demo-app", "ann@example.com", "y2"))
        assertEquals(422, refused.code())
    }
}
