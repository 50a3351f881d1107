/*
 * A full-width button that opens the cart. Until show runs, the button has no title and no click
 * listener. show sets the title from the widget and falls back to a translated "Checkout" when the
 * localized title is empty. Each tap navigates with a cart DynamicObject named after the button's
 * current text.
 */
package app.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import com.qualaro.widget.other.FontButton
import utils.NavigationUtils
import utils.TranslationUtils

/** The checkout widget: a button, titled from its widget, that opens the cart. */
class CheckoutWidget(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val button = FontButton(context)

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun show(activity: Activity, context: Context, widget: HomeWidget, isHome: Boolean) {
        button.text = TranslationUtils.getLocalizedTitle(widget.title).ifEmpty { TranslationUtils.fetchTranslation("checkout", "Checkout") }
        button.setOnClickListener {
            // The last argument tells the navigation where the tap came from: "Home Checkout
            // Widget" on the home page, otherwise "Checkout Widget".
            NavigationUtils.navigate(activity, context, DynamicObject().apply { type = "cart"; name = button.text.toString() },
                if (isHome) "Home Checkout Widget" else "Checkout Widget")
        }
    }
}
