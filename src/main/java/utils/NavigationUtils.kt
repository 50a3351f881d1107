package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.qualaro.model.DynamicObject
import com.qualaro.model.Product
import com.qualaro.robin.activity.DynamicActivity
import com.qualaro.robin.activity.ProductDetailsActivity
import com.qualaro.robin.kotlin.ui.productlist.activity.ProductListActivity

/** The one navigation: opens a tapped item by its type. */
object NavigationUtils {
    /** Opens [dynamicObject] by its type; [source] names the widget or screen it was tapped in. Unknown types open nothing. */
    @JvmStatic
    fun navigate(activity: Activity?, context: Context, dynamicObject: DynamicObject, source: String) {
        val value = dynamicObject.value
        val list = Intent(context, ProductListActivity::class.java)
        val intent = when (dynamicObject.type) {
            "collection" -> list.putExtra("categoryId", value).putExtra("categoryString", dynamicObject.name)
            "handle" -> list.putExtra("handle", value)
            "vendor" -> list.putExtra("vendor", value)
            "search" -> list.putExtra("keyword", value)
            "page" -> Intent(context, DynamicActivity::class.java).putExtra("page_handle", value)
            else -> return
        }
        intent.putExtra("source", source).putExtra("toolbarTitle", dynamicObject.name)
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (activity ?: context).startActivity(intent)
    }

    /** Opens the product page of [product], tapped in [source] (of the collection [collectionId], if any). */
    @JvmStatic
    fun openProductDetail(context: Context?, product: Product, source: String, collectionId: String) {
        context ?: return
        ProductDetailsActivity.selectedProduct = product
        context.startActivity(Intent(context, ProductDetailsActivity::class.java).putExtra("productID", product.productID))
    }
}
