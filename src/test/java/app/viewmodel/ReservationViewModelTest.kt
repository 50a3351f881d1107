/*
 * Tests ReservationViewModel's reservation flow of placing, claiming, listing and removing, plus
 * offline and unreachable-server failures. A signed-in user is set before each test and cleared
 * after it. Every helper takes the endpoint URL, so a test can point it at a closed port, and each
 * returns text, with errors prefixed "error: ". The first test's steps depend on one another,
 * because each step changes what the following list returns.
 */
package app.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.repository.ReservationRepository
import app.request.BlynkReservationCheckoutRequest
import app.request.ReservationClaimRequest
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.data.network.ReservationApi
import network.HttpClientProvider
import network.ServerTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import network.goOffline

@RunWith(RobolectricTestRunner::class)
class ReservationViewModelTest : ServerTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val viewModel by lazy {
        ReservationViewModel(ReservationRepository.create(arrayOf(context, HttpClientProvider.buildRetrofit().create(ReservationApi::class.java))))
    }
    /**
     * Computed on each access, so it always uses the current test's server address.
     */
    private val url get() = "${server.url}/api/v1/reservations"

    /**
     * The current user is set before each test and cleared after it, so every test starts signed
     * in as 1001.
     */
    @Before
    fun signIn() = UserSession.setCurrentUser(UserSession("1001", "ann@example.com", "Ann", "token"))

    @After
    fun signOut() = UserSession.setCurrentUser(null)

    private fun reservations(at: String = url): String = await { done ->
        viewModel.fetchReservations(at, { r -> done(r.reservations!!.joinToString { "${it.id}:${it.claimed}" }) }, { done("error: ${it.message}") })
    }

    private fun claim(id: String, at: String = url): String = await { done ->
        viewModel.claimReservation("$at/claim", ReservationClaimRequest("demo-app", "ann@example.com", id), { done(it.message!!) }, { done("error: ${it.message}") })
    }

    private fun place(): String = await { done ->
        viewModel.checkout("$url/checkout", BlynkReservationCheckoutRequest("demo-app", "ann@example.com", "8001", 2), { done(it.reservationId!!) }, { done("error: ${it.message}") })
    }

    private fun remove(at: String): String = await { done -> viewModel.removeReservation(at, { done(it.message!!) }, { done("error: ${it.message}") }) }

    @Test
    fun reservationIsPlacedClaimedAndRemoved() {
        // R1 already exists, so the new reservation is given the id R2.
        assertEquals("R2", place())
        assertEquals("Claimed", claim("R2"))
        // A second claim fails with the server's own message instead of an HTTP status line.
        assertEquals("error: Reservation R2 is already claimed", claim("R2"))
        assertEquals("R1:false, R2:true", reservations())

        // The reservation to remove is named by the id and appid query parameters.
        assertEquals("Removed", remove("$url?id=R1&appid=demo-app"))
        assertEquals("R2:true", reservations())
    }

    @Test
    fun offlineFailsAtOnceWithoutARequest() {
        goOffline()

        assertEquals("error: NO INTERNET CONNECTION", reservations())
        assertEquals("error: NO INTERNET CONNECTION", place())
        // Neither call reached the server.
        assertEquals(0, server.requests.size)
    }

    @Test
    fun anUnreachableServerIsReportedToTheCaller() {
        // Nothing listens on port 1, so each call fails to connect.
        val down = "http://localhost:1/api/v1/reservations"

        listOf(reservations(down), claim("R1", down), remove("$down?id=R1")).forEach {
            // On failure the message argument shows the actual error text. OkHttp's
            // connect-failure message begins with "Failed to connect to".
            assertTrue(it, it.startsWith("error: Failed to connect to localhost"))
        }
    }
}
