package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.repository.AccountRepository
import com.qualaro.model.DynamicObject
import com.qualaro.model.UserSession
import com.qualaro.robin.activity.BrowserActivity
import com.qualaro.robin.activity.DynamicActivity
import com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.activity.BlynkReplayLiveVideoActivity
import com.qualaro.robin.kotlin.ui.reels.ReelsActivity
import com.qualaro.robin.kotlin.customWidget.QRDialogFragment
import com.qualaro.robin.kotlin.data.network.MyAccountApi
import network.HttpClientProvider

/** The one navigation: opens a tapped item by its type. */
object NavigationUtils {
    /** Opens [dynamicObject] by its type; [source] names the widget or screen it was tapped in. Unknown types open nothing. */
    @JvmStatic
    fun navigate(activity: Activity?, context: Context, dynamicObject: DynamicObject, source: String) {
        val intent = when (dynamicObject.type) {
            "page" -> Intent(context, DynamicActivity::class.java).putExtra("page_handle", dynamicObject.value)
            "url" -> Intent(context, BrowserActivity::class.java).putExtra("url", dynamicObject.value).putExtra("screenName", dynamicObject.name)
            "qrCode" -> return showQrCode(activity as FragmentActivity)
            "replay" -> Intent(context, BlynkReplayLiveVideoActivity::class.java).putExtra("video_id", dynamicObject.value)
            "reels" -> Intent(context, ReelsActivity::class.java)
            else -> return
        }
        intent.putExtra("source", source).putExtra("toolbarTitle", dynamicObject.name)
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (activity ?: context).startActivity(intent)
    }

    /** The signed-in customer's account QR code, in QRDialogFragment. */
    private fun showQrCode(activity: FragmentActivity) {
        val api = HttpClientProvider.buildRetrofit().create(MyAccountApi::class.java)
        AccountRepository.create(arrayOf(activity, api)).getQrCode().subscribe({ ViewUtils.showToast(activity, it.message) }) {
            QRDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("qrCode", it.qrCode)
                    putString("name", UserSession.getCurrentUser()?.name)
                }
            }.show(activity.supportFragmentManager, "qrCode")
        }
    }
}
