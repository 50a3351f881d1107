/*
 * Callback pair delivering either a nullable notification response or a nullable error.
 */
package app.viewmodel

import com.qualaro.robin.kotlin.data.model.response.NotificationResponse

interface ApiCallback {
    fun onSuccess(response: NotificationResponse?)
    fun onError(error: Throwable?)
}
