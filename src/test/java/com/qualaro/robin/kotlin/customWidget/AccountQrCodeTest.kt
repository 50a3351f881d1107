/*
 * Checks the drawer's QR code item. The item is navigated from HomeActivity while a customer is
 * set in UserSession. It must open a QRDialogFragment tagged qrCode that shows the customer's
 * name, and its code string must decode back to that customer's id.
 */
package com.qualaro.robin.kotlin.customWidget

import app.repository.readQrCode
import com.qualaro.model.DynamicObject
import com.qualaro.model.UserSession
import com.qualaro.robin.activity.HomeActivity
import network.ServerTest
import network.saveStoreConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import utils.NavigationUtils

/** The drawer's QR code item shows the signed-in customer's code image and name (U2). */
@RunWith(RobolectricTestRunner::class)
class AccountQrCodeTest : ServerTest() {
    @Before
    fun signIn() {
        saveStoreConfig()
        UserSession.setCurrentUser(UserSession("1001", "ann@example.com", "Ann", "token"))
    }

    @After
    fun signOut() = UserSession.setCurrentUser(null)

    @Test
    fun theQrCodeDialogShowsTheCustomersCodeAndName() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        NavigationUtils.navigate(home, home, DynamicObject().apply { type = "qrCode" }, "drawer")
        val dialog = until { home.supportFragmentManager.findFragmentByTag("qrCode") as QRDialogFragment? }
        // The block yields null until the dialog's view exists, so the drawable is read only after
        // the view is created.
        val image = until { dialog.view?.let { dialog.binding.qrImage.drawable } }

        assertEquals("Ann", dialog.binding.nameText.text.toString())
        assertNotNull(image)
        // The code string from the dialog's arguments is decoded with readQrCode and must carry
        // the user id 1001.
        assertEquals("customer:1001", readQrCode(dialog.requireArguments().getString("qrCode")!!))
    }
}
