/*
 * Shows push notification analytics in a RecyclerView that grows page by page as callers append
 * results with addItems. Each bind fills one row from one PushNotificationItem: an optional title,
 * the body, device and open totals, click-through rate, campaign and sent date. Title and campaign
 * icon visibility are set on both branches, so a recycled row does not keep them from an earlier
 * item.
 */
package app.analytics.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import co.tapcart.app.id_LQlxpVYk5f.R
import com.google.android.material.textview.MaterialTextView
import com.qualaro.robin.kotlin.data.model.response.PushNotificationItem

class PushNotificationAnalyticsAdapter(private val context: Context) :
    RecyclerView.Adapter<PushNotificationAnalyticsAdapter.PushNotificationAnalyticsViewHolder>() {

    /**
     * Callers can only read this list; addItems is the only way to replace it, so the adapter's
     * change notifications stay in step with the list.
     */
    var items: List<PushNotificationItem> = ArrayList()
        private set

    /** Appends the next page of notifications. */
    fun addItems(page: List<PushNotificationItem>) {
        // Builds a new list instead of changing the old one, then notifies only the inserted
        // range. With 20 items and a page of 10, the new list has 30 items and the range starts at
        // 30 - 10 = 20 with a count of 10, so existing rows are not rebound.
        items = items + page
        notifyItemRangeInserted(items.size - page.size, page.size)
    }

    override fun onBindViewHolder(holder: PushNotificationAnalyticsViewHolder, position: Int) {
        val item = items[position]
        // A null or empty English title hides the title view completely.
        if (item.head.en.isNullOrEmpty()) {
            holder.titleTextView.visibility = View.GONE
            // The padding is set in raw pixels; the other branch sets it back to the layout's none,
            // so a recycled holder does not keep the tighter padding.
            holder.bodyTextView.setPadding(5, 0, 5, 5)
        } else {
            holder.bodyTextView.setPadding(0, 0, 0, 0)
            holder.titleTextView.visibility = View.VISIBLE
            holder.titleTextView.text = item.head.en
        }
        holder.bodyTextView.text = item.body.en
        holder.totalDeviceTextView.text = item.total_device
        holder.openTextView.text = item.total_open
        // The rate is shown as given, with a space and a percent sign added, so 4.5 becomes "4.5
        // %".
        holder.ctrTextView.text = "${item.ctr} %"

        // INVISIBLE rather than GONE keeps the icon's space, so rows with and without a campaign
        // line up.
        if (item.campaign_name.isNullOrEmpty()) {
            holder.campaignImageView.visibility = View.INVISIBLE
        } else {
            holder.campaignImageView.visibility = View.VISIBLE
        }
        holder.campaignTextView.text = item.campaign_name

        holder.sentDateTextView.text = item.sent_date
        if (position == items.size) {
            holder.loader.visibility = View.VISIBLE
        } else {
            holder.loader.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PushNotificationAnalyticsViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_pushnotification_analytics, parent, false)
        return PushNotificationAnalyticsViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    class PushNotificationAnalyticsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: MaterialTextView = itemView.findViewById(R.id.pushNotificationAnalyticsTitleTextView)
        val bodyTextView:MaterialTextView = itemView.findViewById(R.id.pushNotificationAnalyticsBodyTextView)
        val totalDeviceTextView:MaterialTextView = itemView.findViewById(R.id.pushNotificationAnalyticsTotalDeviceTextView)
        val openTextView:MaterialTextView = itemView.findViewById(R.id.pushNotificationAnalyticsOpenTextView)
        val ctrTextView:MaterialTextView = itemView.findViewById(R.id.pushNotificationAnalyticsCTRTextView)
        val campaignTextView:MaterialTextView = itemView.findViewById(R.id.pushNotificationAnalyticsCampaignTextView)
        val sentDateTextView:MaterialTextView = itemView.findViewById(R.id.pushNotificationAnalyticsDateTimeTextView)
        val loader:ProgressBar = itemView.findViewById(R.id.pushnotificationitemlistloader)
        val campaignImageView:ImageView = itemView.findViewById(R.id.pushNotificationAnalyticsCampaignTextimage)
    }
}
