/*
 * Shows a list of checkout orders in a RecyclerView, with one data-bound row per order, and
 * handles the row actions for tracking and reordering. onCreateViewHolder inflates the binding and
 * hands it this adapter. bind then writes display values straight onto the CheckoutOrder (status
 * label, formatted total, colour, translated captions) before giving it to the layout. trackOrder
 * opens BrowserActivity on the order's status URL, and reorder opens ReOrderActivityKt with the
 * order id inside a progress dialog that it shows and then dismisses. Callers fill orders and must
 * notify the adapter themselves, because nothing here does.
 */
package app.orders

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderStatusBinding
import co.tapcart.app.id_LQlxpVYk5f.R
import app.config.Screen
import app.viewmodel.OrderViewModel
import com.qualaro.model.AppConfig
import com.qualaro.model.CheckoutOrder
import com.qualaro.model.Product
import com.qualaro.robin.activity.BrowserActivity
import com.qualaro.robin.activity.CartActivity
import com.qualaro.robin.kotlin.MyApplicationKt
import com.qualaro.robin.kotlin.ui.reorderproduct.activity.ReOrderActivityKt
import cart.CartDatabase
import cart.CartProvider
import translation.TranslationKeys
import analytics.Analytics
import analytics.AnalyticsEvent
import java.util.ArrayList
import org.json.JSONObject
import utils.CartTracker
import utils.PriceFormatter
import utils.TranslationUtils

class OrderListAdapter(val context: Context, private val viewModel: OrderViewModel) : RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>() {

    /**
     * Set by showProgressDialog and read by dismissProgressDialog; it stays null until the first
     * dialog is created.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Fixed at true, so reorder always takes the branch that opens ReOrderActivityKt.
     */
    private val useLocalReorder: Boolean = true
    /**
     * Assigned in every OrderViewHolder's init, so it is null until the first row holder exists,
     * and each newly created holder replaces it with a fresh CartProvider.
     */
    var cartManager: CartProvider? = null

    /**
     * Backing list read by getItemCount and onBindViewHolder; the adapter never calls any notify
     * method, so whoever edits this list must.
     */
    val orders: MutableList<CheckoutOrder> = ArrayList()

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        try {
            // Exceptions from bind are logged and not rethrown, so one malformed order leaves its
            // row showing whatever the binding last held instead of crashing the list.
            holder.bind(orders[position])
        } catch (e: Exception) {
            MyApplicationKt.logException(e, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val binding = DataBindingUtil.inflate<OrderStatusBinding>(
            LayoutInflater.from(parent.context),
            R.layout.template_order_status_kt,
            parent,
            false
        )
        // Sets the layout's adapter variable to this instance, once per inflated row.
        binding.adapter = this
        return OrderViewHolder(binding)
    }

    inner class OrderViewHolder(private val binding: OrderStatusBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Runs once per created holder, not once per bind, since RecyclerView reuses holders.
            cartManager = CartProvider(context)
        }

        @SuppressLint("ResourceType")
        fun bind(order: CheckoutOrder) {
            // A non-empty orderStatusTranslateKey wins and its translation is shown; otherwise the
            // raw orderStatus is shown. Either way the first character is upper-cased, so
            // "pending" becomes "Pending", and an empty string passes through unchanged. A key
            // whose translation is empty therefore yields an empty label even when orderStatus has
            // text.
            var orderStatus = if (order.orderStatusTranslateKey.isNotEmpty()) {
                TranslationUtils.translate(order.orderStatusTranslateKey).let {
                    if (it.isNotEmpty()) {
                        it[0].toString().toUpperCase() + it.substring(1)
                    } else it
                }
            } else {
                order.orderStatus.let {
                    if (it.isNotEmpty()) {
                        it[0].toString().toUpperCase() + it.substring(1)
                    } else it
                }
            }
            // The colour is chosen from the raw orderStatus, compared with string resources while
            // ignoring case. "PAID" and "delivered" both map to the paid colour, and any status
            // that matches none of them falls back to the pending colour. Colour resources are
            // read as strings, which is why bind carries @SuppressLint("ResourceType").
            val statusColor = if (order.orderStatus.equals(context.resources.getString(R.string.order_status_pending), true)) {
                context.resources.getString(R.color.order_status_pending)
            } else if (order.orderStatus.equals(context.resources.getString(R.string.order_status_refunded), true)) {
                context.resources.getString(R.color.order_status_refunded)
            } else if (order.orderStatus.equals(context.resources.getString(R.string.order_status_voided), true)) {
                context.resources.getString(R.color.order_status_voided)
            } else if (order.orderStatus.equals(context.resources.getString(R.string.order_status_paid), true) || order.orderStatus.equals(context.resources.getString(R.string.order_status_delivered), true)) {
                context.resources.getString(R.color.order_status_paid)
            } else {
                context.resources.getString(R.color.order_status_pending)
            }
            // Read on every bind, so a change to AppConfig.reorderEnabled takes effect when rows
            // are rebound.
            val showReorderButton = AppConfig.reorderEnabled

            // bind() writes display values into the CheckoutOrder held in orders; the shown status
            // goes to orderStatusLabel, so a second bind still looks up the colour by the raw status.
            order.orderStatusLabel = orderStatus
            // From here, note holds the formatted total, randomOrderID the colour string and
            // inclusiveTax the reorder-button flag; these fields carry display values for the row
            // rather than order data.
            order.note = PriceFormatter.format(order.totalPrice)
            order.randomOrderID = statusColor
            order.inclusiveTax = showReorderButton
            // Each caption is looked up by translation key, with the bundled string resource as
            // the second argument. The status key serves twice: once for the status caption and
            // once for the payment status caption.
            order.orderStatusKey = TranslationUtils.translate(
                TranslationKeys.status(),
                context.resources.getString(R.string.order_status_label)
            )
            order.orderReOrderTranslateKey = TranslationUtils.translate(
                TranslationKeys.reorder(),
                context.resources.getString(R.string.label_reorder)
            )
            order.orderIdTranslateKey = TranslationUtils.translate(TranslationKeys.orderId(), context.resources.getString(R.string.order_id_label))
            order.orderDateTranslateKey = TranslationUtils.translate(TranslationKeys.date(), context.resources.getString(R.string.label_date))
            order.orderTotalTranslateKey = TranslationUtils.translate(TranslationKeys.total(), context.resources.getString(R.string.label_total))
            order.orderPaymentStatusTranslateKey = TranslationUtils.translate(
                TranslationKeys.status(),
                context.resources.getString(R.string.label_payment_status)
            )
            // The checkout URL field receives the translated track-order caption text, not a URL.
            order.shopifyWebCheckoutURL = TranslationUtils.translate(
                TranslationKeys.trackOrder(),
                context.resources.getString(R.string.label_track_order)
            )

            binding.order = order
            // Applies the new order immediately, so the row shows it before RecyclerView lays it
            // out rather than on a later frame.
            binding.executePendingBindings()
        }
    }

    private fun dismissProgressDialog() {
        // Does nothing when no dialog has been created or the current one is already hidden.
        if (progressDialog != null && progressDialog?.isShowing == true) {
            progressDialog!!.dismiss()
        }
    }

    private fun showProgressDialog() {
        try {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val customView = inflater.inflate(R.layout.template_progress_popup, null, false)

            // Cancelable, so the user can close it with back. Any inflate or show failure is
            // logged, and progressDialog keeps its earlier value.
            val builder = AlertDialog.Builder(context, R.style.MyDialogTheme)
            builder.setView(customView)
            builder.setCancelable(true)
            progressDialog = builder.create()
            progressDialog!!.show()
        } catch (e: Exception) {
            MyApplicationKt.logException(e, false)
        }
    }

    fun trackOrder(order: CheckoutOrder) {
        val intent = Intent(context, BrowserActivity::class.java)
        // Extras go under the keys "url" and "screenName"; orderStatusUrl is passed as it is, with
        // no check for empty.
        intent.putExtra("url", order.orderStatusUrl)
        intent.putExtra("screenName", TranslationUtils.translate(TranslationKeys.trackOrder(), context.resources.getString(R.string.label_track_order)))
        context.startActivity(intent)
    }

    fun reorder(orderID: String) {
        // On the local branch the dialog is shown and dismissed within the same call, before the
        // activity starts, so it is visible at most briefly.
        showProgressDialog()
        try {
            if (useLocalReorder) {
                dismissProgressDialog()
                val intent = Intent(context, ReOrderActivityKt::class.java)
                // Only the id is sent, under "orderId"; the receiving activity gets no other order
                // data from this adapter.
                intent.putExtra("orderId", orderID)
                context.startActivity(intent)
            } else {
                viewModel.reOrder(
                    orderID,
                    {
                        dismissProgressDialog()
                        val lineItems = JSONObject(it.string()).getJSONObject("order").getJSONArray("line_items")
                        for (i in 0 until lineItems.length()) {

                            val p = Product()
                            p.productID = lineItems.getJSONObject(i).getString("product_id")
                            p.name = lineItems.getJSONObject(i).getString("name")
                            p.sku = lineItems.getJSONObject(i).getString("sku")
                            p.sellingPrice = lineItems.getJSONObject(i).getString("price").toDouble()
                            p.originalSellingPrice = lineItems.getJSONObject(i).getString("price").toDouble()
                            p.retailPrice = lineItems.getJSONObject(i).getString("total_discount").toDouble()
                            if (AppConfig.shopifyMarketsEnabled && lineItems.getJSONObject(i).has("currencyCode")) {
                                AppConfig.marketPriceFormat = lineItems.getJSONObject(i).optString("currencyCode")
                            }
                            p.quantity = lineItems.getJSONObject(i).getString("quantity").toInt()
                            p.vendor = lineItems.getJSONObject(i).getString("vendor")
                            p.optionString = lineItems.getJSONObject(i).getString("variant_id")
                            p.optionTitle = lineItems.getJSONObject(i).getString("variant_title")
                            p.optionTitle = lineItems.getJSONObject(i).getString("variant_title")
                            p.availableQuantity = lineItems.getJSONObject(i).getString("fulfillable_quantity").toInt()
                            try {
                                if (lineItems.getJSONObject(i).has("image") && lineItems.getJSONObject(i).getJSONObject("image")
                                        .has("src")
                                ) p.imageUrl = lineItems.getJSONObject(i).getJSONObject("image").optString("src")
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            p.customAttributes = HashMap()
                            if (!CartDatabase.isInCart(p, cartManager!!)) {
                                CartDatabase.addToCart(p, cartManager!!, context)
                                Analytics.trackEvent(AnalyticsEvent.ADD_TO_CART, AnalyticsEvent.PAGE, Screen.MY_ORDER.key)
                                CartTracker.track(p)
                            }
                        }
                        val cartIntent = Intent(context, CartActivity::class.java)
                        cartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        cartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        cartIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        cartIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        context.startActivity(cartIntent)
                    },
                    {
                        it.printStackTrace()
                        dismissProgressDialog()
                    })
            }
        } catch (e: Exception) {
            // Catches failures from starting the activity or from the view-model call, logging
            // them without rethrowing so a failed reorder leaves the list in place.
            MyApplicationKt.logException(e, false)
        }
    }

}
