package tc

import android.content.Context
import co.tapcart.app.id_LQlxpVYk5f.R
import utils.ViewUtils

/** Tells the customer that the store's checkout changed the cart. */
object ToastHelper {
    @JvmStatic
    fun showToast(context: Context?) {
        // A null context shows nothing.
        context?.let { ViewUtils.showToast(it, it.getString(R.string.cart_updated)) }
    }
}
