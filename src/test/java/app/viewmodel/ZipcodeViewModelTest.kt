/*
 * Runs ZipcodeViewModel.validateZipcode against the ServerTest server. The tests check the
 * server's verdict for a zipcode inside and outside the delivery area, and the offline path, where
 * the failure callback fires and no request is recorded.
 */
package app.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.checkout.ZipcodeValidatorRequest
import app.repository.ZipcodeValidatorRepository
import com.qualaro.robin.kotlin.data.network.ZipcodeValidatorApi
import network.HttpClientProvider
import network.ServerTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import network.goOffline

@RunWith(RobolectricTestRunner::class)
class ZipcodeViewModelTest : ServerTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val viewModel by lazy {
        ZipcodeViewModel(
            ZipcodeValidatorRepository.create(context, HttpClientProvider.buildRetrofit().create(ZipcodeValidatorApi::class.java))
        )
    }

    /**
     * Folds both outcomes into one string: the raw body on success, or "error: " followed by the
     * failure message. A single assertEquals can then cover either case.
     */
    private fun validate(zipcode: String): String = await { done ->
        viewModel.validateZipcode(ZipcodeValidatorRequest("demo-app", zipcode), { done(it.string()) }, { done("error: ${it.message}") })
    }

    @Test
    fun zipcodeIsCheckedAgainstTheDeliveryArea() {
        val deliverable = JSONObject(validate("94103"))
        assertEquals(true, deliverable.getBoolean("deliverable"))
        assertEquals("San Francisco", deliverable.getString("city"))
        // The same call shape returns deliverable false for a zipcode outside the area rather than
        // failing.
        assertEquals(false, JSONObject(validate("00000")).getBoolean("deliverable"))
    }

    @Test
    fun offlineFailsAtOnceWithoutARequest() {
        goOffline()

        assertEquals("error: NO INTERNET CONNECTION", validate("94103"))
        // An empty request list shows the connectivity check ends the call before Retrofit sends
        // anything.
        assertEquals(0, server.requests.size)
    }
}
