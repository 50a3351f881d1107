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
    private val url get() = "${server.url}/api/v1/reservations"

    @Before
    fun signIn() = UserSession.setCurrentUser(UserSession("1001", "ann@example.com", "Ann", "token"))

    @After
    fun signOut() = UserSession.setCurrentUser(null)

    private fun reservations(): String = await { done ->
        viewModel.fetchReservations(url, { r -> done(r.reservations!!.joinToString { "${it.id}:${it.claimed}" }) }, { done("error: ${it.message}") })
    }

    private fun claim(id: String): String = await { done ->
        viewModel.claimReservation("$url/claim", ReservationClaimRequest("demo-app", "ann@example.com", id), { done(it.message!!) }, { done("error: ${it.message}") })
    }

    @Test
    fun reservationIsPlacedClaimedAndRemoved() {
        val placed = await<String> { done ->
            viewModel.checkout("$url/checkout", BlynkReservationCheckoutRequest("demo-app", "ann@example.com", "8001", 2), { done(it.reservationId!!) }, { done("error: ${it.message}") })
        }
        assertEquals("R2", placed)
        assertEquals("Claimed", claim("R2"))
        assertEquals("error: Reservation R2 is already claimed", claim("R2"))
        assertEquals("R1:false, R2:true", reservations())

        val removed = await<String> { done -> viewModel.fetchReservation("$url?id=R1&appid=demo-app", { done(it.message!!) }, { done("error: ${it.message}") }) }
        assertEquals("Removed", removed)
        assertEquals("R2:true", reservations())
    }

    @Test
    fun offlineFailsAtOnceWithoutARequest() {
        goOffline()

        assertEquals("error: NO INTERNET CONNECTION", reservations())
        assertEquals(0, server.requests.size)
    }
}
