/*
 * Tests password reset for a known and an unknown customer, and its offline failure. reset()
 * stores whichever callback value arrives in result and returns it straight away.
 */
package app.viewmodel

import network.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import network.goOffline

@RunWith(RobolectricTestRunner::class)
class PasswordResetViewModelTest : ServerTest() {
    /**
     * JUnit creates a new instance for each test, so result starts as null in every test.
     */
    private var result: Any? = null

    /**
     * result is read as soon as resetPassword returns, so this only gives the new value if a
     * callback has run by then. Otherwise the previous call's value is returned.
     */
    private fun reset(email: String): Any? {
        PasswordResetViewModel().resetPassword(email, { result = it.data!!.customerUserErrors }, { result = it })
        return result
    }

    @Test
    fun recoveryIsSentForAKnownCustomerOnly() {
        registerCustomer("ed@example.com")

        assertEquals(emptyList<String>(), reset("ed@example.com"))
        // A known customer gives an empty error list, and an unknown email gives this one user
        // error.
        assertEquals(listOf("Could not find customer"), reset("nobody@example.com"))
    }

    @Test
    fun offlineResetFailsAtOnce() {
        goOffline()

        assertEquals("java.lang.Throwable: NO INTERNET CONNECTION", reset("ed@example.com"))
    }
}
