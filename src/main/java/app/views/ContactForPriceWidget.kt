package app.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import co.tapcart.app.id_LQlxpVYk5f.R
import utils.TranslationUtils

/** Shown instead of the price of a product tagged contact-for-price: a tap writes the store an e-mail about it. */
class ContactForPriceWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    fun setupWidget(context: Context, productName: String, productId: String) {
        text = TranslationUtils.fetchTranslation("contact_for_price", context.getString(R.string.contact_for_price))
        setOnClickListener {
            // SENDTO with a bare mailto: offers only mail apps and leaves the recipient to the
            // user.
            val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, "$productName ($productId)")
            // NEW_TASK lets this start from a context that is not an activity.
            context.startActivity(Intent.createChooser(mail, text).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
