/*
 * Checks account and order calls against the test server with a signed-in session. It covers the
 * QR code that decodes to a customer id, the 404 for an unknown user, account orders filtered by
 * market country, and per-customer order lists newest first. signIn runs before each test. signOut
 * clears the current user and the markets flag afterwards so neither carries into the next test.
 */
package app.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.qualaro.model.AppConfig
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.data.model.response.QrCodeResponse
import com.qualaro.robin.kotlin.data.network.MyAccountApi
import com.qualaro.robin.kotlin.data.network.MyOrdersApi
import network.HttpClientProvider
import network.PasswordResetApi
import network.ServerTest
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.PreferenceStore
import java.util.Base64
import javax.imageio.ImageIO

/** The text of a QR code image given as a Base64 PNG. */
fun readQrCode(png: String): String {
    // Decodes the Base64 text to PNG bytes and reads every pixel as an ARGB int, row by row. ZXing
    // then binarizes and decodes them; if no readable code is found, decode throws and the test
    // fails.
    val image = ImageIO.read(Base64.getDecoder().decode(png).inputStream())
    val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
    return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))).text
}

@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest : ServerTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val account by lazy {
        AccountRepository.create(arrayOf(context, HttpClientProvider.buildRetrofit().create(MyAccountApi::class.java)))
    }

    /** Signs Ann in through the storefront, whose session holds her global id. */
    @Before
    fun signIn() = PasswordResetApi.loginWithPassword("ann@example.com", "secret1", {}, { throw it })

    @After
    fun signOut() {
        UserSession.setCurrentUser(null)
        AppConfig.shopifyMarketsEnabled = false
    }

    /**
     * Collects the id of each entry in the body's orders array, keeping the server's order.
     */
    private fun orderIds(body: String) = JSONObject(body).getJSONArray("orders").let { a -> List(a.length()) { a.getJSONObject(it).getString("id") } }

    @Test
    fun qrCodeIsTheSignedInCustomers() {
        registerCustomer("cy@example.com")
        // ApiCall.subscribe takes the failure handler first and the success handler second. Here
        // both feed done, and the cast below picks the outcome.
        val qr = await<Any> { done -> account.getQrCode().subscribe({ done(it) }, { done(it) }) }

        assertEquals("customer:1002", readQrCode((qr as QrCodeResponse).qrCode!!))
    }

    @Test
    fun qrCodeOfAnUnknownCustomerFails() {
        UserSession.setCurrentUser(UserSession("1009", "nobody@example.com", "No", "token"))

        val error = await<Any> { done -> account.getQrCode().subscribe({ done(it) }, { done(it) }) }

        assertEquals("HTTP 404 Not Found", (error as Throwable).message)
    }

    @Test
    fun accountOrdersAreThoseOfTheMarketCountry() {
        AppConfig.shopifyMarketsEnabled = true
        PreferenceStore.put("MARKET COUNTRY", "US")

        // Both outcomes become strings, so a failure shows up as an unequal value carrying its
        // message rather than a cast error.
        val body = await<String> { done -> account.getOrders().subscribe({ done("error: ${it.message}") }, { done(it!!.string()) }) }

        // With markets on and US stored, only 4003 and 4001 come back; 4002, which appears in the
        // full list below, is filtered out.
        assertEquals(listOf("4003", "4001"), orderIds(body))
    }

    @Test
    fun ordersAreTheCustomersNewestFirst() {
        val orders = OrdersRepository.create(arrayOf(context, HttpClientProvider.buildRetrofit().create(MyOrdersApi::class.java)))
        // Fetches one customer's orders and reduces them to ids, so each assertion below takes a
        // single call.
        fun ordersOf(id: String) = orderIds(await { done -> orders.getOrders("demo-app", id).subscribe({ done("error: ${it.message}") }, { done(it.string()) }) })

        assertEquals(listOf("4003", "4002", "4001"), ordersOf("1001"))
        // A newly registered customer gets an empty orders list, not an error.
        assertEquals(emptyList<String>(), ordersOf(registerCustomer("cy@example.com").id))
    }
}
