package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.qualaro.model.DynamicObject
import com.qualaro.robin.activity.DynamicActivity

/** The one navigation: opens a tapped item by its type. */
object NavigationUtils {
    /** Opens [dynamicObject] by its type; [source] names the widget or screen it was tapped in. Unknown types open nothing. */
    @JvmStatic
    fun navigate(activity: Activity?, context: Context, dynamicObject: DynamicObject, source: String) {
        val intent = when (dynamicObject.type) {
            "page" -> Intent(context, DynamicActivity::class.java).putExtra("page_handle", dynamicObject.value)
            else -> return
        }
        intent.putExtra("source", source).putExtra("toolbarTitle", dynamicObject.name)
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (activity ?: context).startActivity(intent)
    }
}
