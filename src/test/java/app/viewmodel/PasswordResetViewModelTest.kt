package app.viewmodel

import com.qualaro.model.AppConstants
import com.qualaro.model.UserSession
import network.PasswordResetApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import network.goOffline

@RunWith(RobolectricTestRunner::class)
class PasswordResetViewModelTest {
    private var result: Any? = null

    @After
    fun signOut() = UserSession.setCurrentUser(null)

    private fun reset(email: String): Any? {
        PasswordResetViewModel().resetPassword(email, { result = it.data!!.customerUserErrors }, { result = it })
        return result
    }

    @Test
    fun recoveryIsSentForAKnownCustomerOnly() {
        AppConstants.SHOPIFY_STOREFRONT_ACCESSTOKEN = "storefront-token"
        PasswordResetApi.registerShopifyUser("Ed", "Fox", "ed@example.com", "secret7", "", {}, { throw it })

        assertEquals(emptyList<String>(), reset("ed@example.com"))
        assertEquals(listOf("Could not find customer"), reset("nobody@example.com"))
    }

    @Test
    fun offlineResetFailsAtOnce() {
        goOffline()

        assertEquals("java.lang.Throwable: NO INTERNET CONNECTION", reset("ed@example.com"))
    }
}
