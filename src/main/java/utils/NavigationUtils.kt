/*
 * Turns a tapped DynamicObject into a screen. `navigate` maps the object's type to an Intent, adds
 * the common "source" and "toolbarTitle" extras, and starts it from the activity, or from the
 * context when there is no activity. The "qrCode", "chat" and "rewards" types return early and
 * hand off to their own flows, so they get none of those extras. Unknown types return with nothing
 * opened. The product paths write the shared static `ProductDetailsActivity.selectedProduct`
 * before starting, so whatever is stored there is replaced on each product tap.
 */
package utils

import addons.LiveChatManager
import addons.RewardsConfig
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.repository.AccountRepository
import com.qualaro.model.DynamicObject
import com.qualaro.model.Product
import com.qualaro.model.UserSession
import app.config.Screen
import com.qualaro.robin.activity.BrowserActivity
import com.qualaro.robin.activity.CartActivity
import com.qualaro.robin.activity.MyOrderActivity
import com.qualaro.robin.activity.DynamicActivity
import com.qualaro.robin.activity.ProductDetailsActivity
import com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.activity.BlynkReplayLiveVideoActivity
import com.qualaro.robin.kotlin.ui.reels.ReelsActivity
import com.qualaro.robin.kotlin.customWidget.QRDialogFragment
import com.qualaro.robin.kotlin.ui.appanalytics.activity.AppAnalyticsActivity
import com.qualaro.robin.kotlin.data.network.MyAccountApi
import network.HttpClientProvider
import com.qualaro.robin.kotlin.ui.productlist.activity.ProductListActivity

/** The one navigation: opens a tapped item by its type. */
object NavigationUtils {
    /** Opens [dynamicObject] by its type; [source] names the widget or screen it was tapped in. Unknown types open nothing. */
    @JvmStatic
    fun navigate(activity: Activity?, context: Context, dynamicObject: DynamicObject, source: String) {
        // Collection, handle, vendor and search all pass this as their extra. The url, product and
        // replay branches read `dynamicObject.value` directly.
        val value = dynamicObject.value
        // Built before the `when` even when unused. Those four list types differ only in which
        // extra carries `value`, so they share this one intent.
        val list = Intent(context, ProductListActivity::class.java)
        val intent = when (dynamicObject.type) {
            "page" -> Intent(context, DynamicActivity::class.java).putExtra("page_handle", value)
            // The cart and order types are matched by the `Screen` keys rather than by literals. A
            // changed key there changes which tapped type opens these screens.
            Screen.CART.key -> Intent(context, CartActivity::class.java)
            Screen.MY_ORDER.key -> Intent(context, MyOrderActivity::class.java)
            "url" -> Intent(context, BrowserActivity::class.java).putExtra("url", dynamicObject.value).putExtra("screenName", dynamicObject.name)
            "product" -> {
                // The shared `selectedProduct` holds only the tapped name, with every other field
                // at its default. The id travels separately as the "productID" extra.
                ProductDetailsActivity.selectedProduct = Product().apply { name = dynamicObject.name.orEmpty() }
                Intent(context, ProductDetailsActivity::class.java).putExtra("productID", dynamicObject.value)
            }
            "qrCode" -> return showQrCode(activity as FragmentActivity)
            "chat" -> return LiveChatManager.openChat(context, activity)
            "rewards" -> return RewardsConfig.openRewardsPage(activity ?: context)
            "appAnalytics" -> Intent(context, AppAnalyticsActivity::class.java)
            "collection" -> list.putExtra("categoryId", value).putExtra("categoryString", dynamicObject.name)
            "handle" -> list.putExtra("handle", value)
            "vendor" -> list.putExtra("vendor", value)
            "search" -> list.putExtra("keyword", value)
            "replay" -> Intent(context, BlynkReplayLiveVideoActivity::class.java).putExtra("video_id", dynamicObject.value)
            "reels" -> Intent(context, ReelsActivity::class.java)
            else -> return
        }
        // Only branches that produce an intent reach this line. The toolbar title is the object's
        // name, which may be null.
        intent.putExtra("source", source).putExtra("toolbarTitle", dynamicObject.name)
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
        // Without an activity, that is the only way this start can succeed.
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (activity ?: context).startActivity(intent)
    }

    /** The signed-in customer's account QR code, in QRDialogFragment. */
    private fun showQrCode(activity: FragmentActivity) {
        // Each QR request builds a fresh Retrofit client and API instead of reusing one.
        val api = HttpClientProvider.buildRetrofit().create(MyAccountApi::class.java)
        // The first callback toasts the result's message. The trailing one shows the QR dialog
        // from the result's `qrCode`.
        AccountRepository.create(arrayOf(activity, api)).getQrCode().subscribe({ ViewUtils.showToast(activity, it.message) }) {
            // The dialog is tagged "qrCode" in the activity's fragment manager.
            QRDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("qrCode", it.qrCode)
                    // The name is null when nobody is signed in, and the argument is then stored
                    // as null.
                    putString("name", UserSession.getCurrentUser()?.name)
                }
            }.show(activity.supportFragmentManager, "qrCode")
        }
    }

    /** Opens the product page of [product], tapped in [source] (of the collection [collectionId], if any). */
    @JvmStatic
    fun openProductDetail(context: Context?, product: Product, source: String, collectionId: String) {
        // A null context opens nothing and raises no error.
        context ?: return
        // Replaces the same shared `selectedProduct` that `navigate`'s product branch writes, this
        // time with the full product.
        ProductDetailsActivity.selectedProduct = product
        // Unlike `navigate`, no "source" or "toolbarTitle" extra is added here.
        context.startActivity(Intent(context, ProductDetailsActivity::class.java).putExtra("productID", product.productID))
    }
}
