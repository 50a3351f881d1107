/*
 * Checks device registration for price testing. Registering returns a token, an update URL and a
 * group. An update sent with that token keeps the group, while the same update with a different
 * token is refused with 401.
 */
package app.repository

import androidx.test.core.app.ApplicationProvider
import app.model.LeafletRegisterRequest
import app.model.LeafletUpdateRequest
import com.qualaro.robin.kotlin.data.network.LeafletApi
import network.HttpClientProvider
import network.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeafletRepositoryTest : ServerTest() {
    private val repository by lazy {
        LeafletRepository.create(ApplicationProvider.getApplicationContext(), HttpClientProvider.buildRetrofit().create(LeafletApi::class.java))
    }

    @Test
    fun registeredDeviceUpdatesWithItsTokenAndKeepsItsGroup() {
        // Failure handler first, and it throws; the registration result goes to done.
        val registered = await { done -> repository.registerPriceTesting(LeafletRegisterRequest("device-1", "android")).subscribe({ throw it }, done) }
        val update = LeafletUpdateRequest("device-1", "ann@example.com")

        // The update goes to the URL that registration returned, authorized by its token.
        val updated = await { done -> repository.updatePriceTesting(registered.token!!, registered.updateUrl!!, update).subscribe({ throw it }, done) }
        // Both handlers feed done, so the refusal can be read as a Throwable.
        val refused = await<Any> { done -> repository.updatePriceTesting("other", registered.updateUrl!!, update).subscribe(done, done) }

        assertEquals(registered.group, updated.group)
        assertEquals("Updated", updated.message)
        assertEquals("HTTP 401 Unauthorized", (refused as Throwable).message)
    }
}
