@file:JvmName("AppHelpers")

package com.qualaro.robin.kotlin

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.common.ErrorLogger
import cart.CartProvider
import cart.CartStore

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        MyApplicationKt.application = this
    }
}

/** The application's context, network state and error logging, for code outside a screen. */
object MyApplicationKt {
    lateinit var application: Application

    @JvmField
    val errorLogger = ErrorLogger

    @JvmStatic
    fun appContext(): Context = application.applicationContext

    @JvmStatic
    fun context(): Context = appContext()

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun isConnected(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun logException(e: Throwable, isHandled: Boolean) = errorLogger.logException(e, isHandled)

    @JvmStatic
    fun logError(e: Throwable, isHandled: Boolean) = errorLogger.logException(e, isHandled)

    /** The app's local data: its one cart. */
    object DataManager {
        fun getCartStore(): CartStore = CartProvider(appContext())
    }

    @JvmStatic
    fun getDataManager() = DataManager
}

val appHelper = MyApplicationKt

val networkState = MyApplicationKt

/** The one logging name for exceptions (logger, crashLogger and crashReporter users point at it). */
val errorReporter = ErrorLogger

val appController = MyApplicationKt
