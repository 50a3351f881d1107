package leaflet

import android.content.Context
import app.model.LeafletRegisterRequest
import app.model.LeafletUpdateRequest
import app.repository.LeafletRepository
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.data.network.LeafletApi
import network.HttpClientProvider
import preferences.PreferenceStore
import java.util.UUID

/**
 * Price testing: registers this device once, keeping its id, group, token and update URL, and later
 * updates the registration with the signed-in customer.
 */
object LeafletHelper {
    /**
     * Builds a new Retrofit client and repository on every call.
     */
    private fun repository(context: Context) =
        LeafletRepository.create(context, HttpClientProvider.buildRetrofit().create(LeafletApi::class.java))

    /** The registered device id; empty until the device is registered. */
    @JvmStatic
    fun getLeafletDeviceId(context: Context): String = PreferenceStore.get("LEAFLET DEVICE ID", "")

    @JvmStatic
    fun registerDevice(context: Context) {
        // A new random id on every call; it is stored only inside the response handler, with the
        // group, token and update URL.
        val deviceId = UUID.randomUUID().toString()
        repository(context).registerPriceTesting(LeafletRegisterRequest(deviceId, "android")).subscribe({}) {
            PreferenceStore.put("LEAFLET DEVICE ID", deviceId)
            // orEmpty keeps a missing field from reaching put, which takes a non-null value; it is
            // saved as "".
            PreferenceStore.put("LEAFLET GROUP", it.group.orEmpty())
            PreferenceStore.put("LEAFLET TOKEN", it.token.orEmpty())
            PreferenceStore.put("LEAFLET UPDATE URL", it.updateUrl.orEmpty())
        }
    }

    /**
     * Reads the saved token and update URL, which are "" before registration; the email is null
     * when no one is signed in.
     */
    @JvmStatic
    fun updateDevice(context: Context) {
        val request = LeafletUpdateRequest(getLeafletDeviceId(context), UserSession.getCurrentUser()?.email)
        repository(context).updatePriceTesting(PreferenceStore.get("LEAFLET TOKEN", ""), PreferenceStore.get("LEAFLET UPDATE URL", ""), request)
            .subscribe({}) { PreferenceStore.put("LEAFLET GROUP", it.group.orEmpty()) }
    }
}
