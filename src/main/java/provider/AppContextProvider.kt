/*
 * Hands out the application context that MyApplicationKt keeps.
 */
package provider

import android.content.Context
import com.qualaro.robin.kotlin.MyApplicationKt

object AppContextProvider {
    fun getContext(): Context? = MyApplicationKt.appContext()
}
