/*
 * Builds the header shown above a home-screen widget, with a title and an optional view-all
 * button. The constructor inflates the layout into this view. bindWidget then styles the title
 * from the widget's title JSON and hands the addOnConfig to applyViewAllConfig. Tapping the button
 * runs openSearchResults, which starts ProductListActivity for the configured collection. Errors
 * are logged through errorReporter and not rethrown, so a broken config can leave the header only
 * partly styled.
 */
package com.qualaro.widget.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.TitleViewAllBinding
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.HomeWidget
import com.qualaro.robin.kotlin.ui.productlist.activity.ProductListActivity
import com.qualaro.robin.kotlin.errorReporter
import app.common.ColorValidator
import org.json.JSONException
import utils.TranslationUtils

class TitleViewAllWidget(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Assigned once in init, so every method called after construction can use it.
     */
    private lateinit var binding: TitleViewAllBinding
    /**
     * The constructor context: openSearchResults starts the activity from it and may cast it to
     * Activity.
     */
    var mContext: Context = context

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        // attachToParent is true, so the layout's views become children of this ConstraintLayout.
        binding = TitleViewAllBinding.inflate(
            LayoutInflater.from(mContext),
            this,
            true
        )
    }

    /**
     * Any required key that is missing from view_all (color, fill, font_style, font_size) throws
     * and is caught below. The button then stays visible with only the settings applied up to that
     * point.
     */
    private fun applyViewAllConfig(widget: HomeWidget) {
        try {
            // Hidden first, so a missing view_all, a show of false, or a failure before the show
            // check leaves the button hidden.
            binding.tvViewAll.visibility = View.GONE
            if (widget.addOnConfig.has("view_all")
                && widget.addOnConfig.getJSONObject("view_all").getBoolean("show")
            ) {
                binding.tvViewAll.visibility = View.VISIBLE
                binding.tvViewAll.typeface = AppConstants.TYPEFACE_DEFAULT
                var color: String =
                    widget.addOnConfig.getJSONObject("view_all").getString("color")
                var title: String = ""
                if (widget.addOnConfig.getJSONObject("view_all").has("translate_key")) {
                    if (widget.addOnConfig.getJSONObject("view_all").getString("translate_key").isNotEmpty()) {
                        title =
                            TranslationUtils.fetchTranslation(widget.addOnConfig.getJSONObject("view_all").getString("translate_key"))
                    }
                }
                // The literal title is the fallback when there is no translate_key or the
                // translation came back empty.
                if (title.isEmpty() && widget.addOnConfig.getJSONObject("view_all")
                        .has("title")
                ) {
                    title =
                        widget.addOnConfig.getJSONObject("view_all").getString("title")
                }

                binding.tvViewAll.text = title
                // Only an empty string falls back to the accent colour; a non-empty invalid colour
                // makes Color.parseColor throw, which the generic catch handles.
                if (color.isEmpty()) {
                    color = AppConstants.ACCENT_COLOR
                }
                // With fill, the existing background is cast to GradientDrawable and tinted, and
                // the text colour is left unchanged. Without fill, the colour goes to the text and
                // the background is cleared.
                if (widget.addOnConfig.getJSONObject("view_all").getBoolean("fill")) {
                    (binding.tvViewAll.background as GradientDrawable).setColor(
                        Color.parseColor(
                            color
                        )
                    )
                } else {
                    binding.tvViewAll.setTextColor(Color.parseColor(color))
                    binding.tvViewAll.setBackgroundColor(Color.TRANSPARENT)
                }
                binding.tvViewAll.setOnClickListener { view -> openSearchResults(this, widget, view) }
                if (widget.addOnConfig.getJSONObject("view_all")
                        .getString("font_style") == "bold"
                ) {
                    binding.tvViewAll.typeface = AppConstants.TYPEFACE_BOLD
                } else {
                    binding.tvViewAll.typeface = AppConstants.TYPEFACE_DEFAULT
                }
                // font_size is stored as a string. "14" gives 14sp, while a non-numeric value
                // throws NumberFormatException, which the generic catch logs.
                val fontSize =
                    widget.addOnConfig.getJSONObject("view_all").getString("font_size")
                binding.tvViewAll.textSize = fontSize.toFloat()
            }
        } catch (e: JSONException) {
            errorReporter.logException(e, false)
            e.printStackTrace()
        } catch (e: Exception) {
            errorReporter.logException(e, false)
            e.printStackTrace()
        }
    }

    /**
     * A collection_handle sends the extra "handle"; otherwise collection_id goes out as
     * categoryId, with the name as categoryString. Example: {collection_name:"Sale",
     * collection_handle:"sale"} gives handle="sale" and toolbarTitle="Sale".
     */
    private fun openSearchResults(widgetView: TitleViewAllWidget, widget: HomeWidget, view: View) {
        val intent = Intent(widgetView.mContext, ProductListActivity::class.java)
        // If the context is not an Activity, the cast throws; that is logged and the launch goes
        // on without sourceClassName.
        if (AppConfig.homeIconInSearchResultsPagesEnabled) {
            try {
                val clsName = (widgetView.mContext as Activity).javaClass.simpleName
                intent.putExtra("sourceClassName", clsName)
            } catch (e: Exception) {
                errorReporter.logException(e, true)
            }
        }
        try {
            // If collection_name is missing, this throws before any collection extra is added, and
            // the activity opens without them.
            var collectionName = widget.addOnConfig.getString("collection_name")
            // When use_widget_title is true, the localized widget title replaces collection_name
            // for both the category string and the toolbar title.
            if (widget.addOnConfig.getJSONObject("view_all")
                    .has("use_widget_title")
                && widget.addOnConfig.getJSONObject("view_all")
                    .getBoolean("use_widget_title")
            ) {
                collectionName =
                    TranslationUtils.getLocalizedTitle(widget.title)
            }

            if (widget.addOnConfig.has("collection_handle")) {
                intent.putExtra(
                    "handle",
                    widget.addOnConfig.getString("collection_handle")
                )
            } else {
                intent.putExtra(
                    "categoryId",
                    widget.addOnConfig.getString("collection_id")
                )
                intent.putExtra("categoryString", collectionName)
            }
            intent.putExtra("toolbarTitle", collectionName)
        } catch (e: Exception) {
            errorReporter.logException(e, false)
            e.printStackTrace()
        }
        // This sits outside the try, so the activity starts even when reading the config failed.
        widgetView.mContext.startActivity(intent)
    }

    /**
     * itemCount only decides whether the header is hidden. A headerType that matches no branch, or
     * isShowTitle being false, leaves the title views' visibility as it was before.
     */
    fun bindWidget(widget: HomeWidget, itemCount: Int) {
        // localisation
        val title = TranslationUtils.getLocalizedTitle(widget.title)
        try {
            // No items hide the whole header even when a title exists; the view-all button
            // is still configured below.
            if (title.isEmpty() || itemCount == 0) {
                binding.tvTitle.visibility = View.GONE
                binding.tvCenter.visibility = View.GONE
                binding.bgLine.visibility = View.GONE
            } else {
                if (widget.isShowTitle) {
                    // getString throws JSONException when headerType is missing. The catch below
                    // then skips applyViewAllConfig, so the button keeps its earlier state.
                    if (widget.title.getString("headerType") == "left") {
                        binding.tvTitle.visibility = View.VISIBLE
                        binding.tvTitle.typeface = AppConstants.TYPEFACE_DEFAULT
                        binding.tvCenter.visibility = View.GONE
                        binding.bgLine.visibility = View.GONE
                        binding.tvTitle.text = title
                        var fontSize =
                            widget.title.getString("fontSize")
                        // A non-numeric fontSize leaves tvTitle at its current size.
                        fontSize.toFloatOrNull()?.let { binding.tvTitle.textSize = it }
                        if (widget.title.getString("fontType") == "bold") {
                            binding.tvTitle.typeface = AppConstants.TYPEFACE_BOLD
                        }
                        binding.tvTitle.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.primary_text_color
                            )
                        )
                    } else if (widget.title.getString("headerType") == "centre" || widget.title.getString(
                            "headerType"
                        ) == "center"
                    ) {
                        binding.tvTitle.visibility = View.GONE
                        binding.bgLine.visibility = View.GONE
                        binding.tvCenter.visibility = View.VISIBLE
                    } else if (widget.title.getString("headerType") == "default") {
                        binding.tvTitle.visibility = View.GONE
                        binding.bgLine.visibility = View.VISIBLE
                        binding.tvCenter.visibility = View.VISIBLE
                        // bgColor comes from addOnConfig, not the title object; an unparsable
                        // value leaves the background as it is.
                        if (ColorValidator.isValidColor(widget.addOnConfig.getString("bgColor"))) {
                            binding.tvCenter.setBackgroundColor(
                                Color.parseColor(
                                    widget.addOnConfig.getString("bgColor")
                                )
                            )
                        }
                    }
                    // tvCenter gets its text and size for every header type, even the left layout
                    // where it is hidden.
                    binding.tvCenter.text = TranslationUtils.getLocalizedTitle(widget.title)
                    // A font size that is not a number keeps the default size.
                    var fontSize = widget.title.getString("fontSize")
                    fontSize.toFloatOrNull()?.let { binding.tvCenter.textSize = it }
                    // Both typefaces are reset and then set bold when needed, overriding what the
                    // left branch set (to the same result).
                    binding.tvTitle.typeface = AppConstants.TYPEFACE_DEFAULT
                    binding.tvCenter.typeface = AppConstants.TYPEFACE_DEFAULT
                    if (widget.title.getString("fontType") == "bold") {
                        binding.tvTitle.typeface = AppConstants.TYPEFACE_BOLD
                        binding.tvCenter.typeface = AppConstants.TYPEFACE_BOLD
                    }
                    // An empty or unparsable textColor only resets tvCenter; tvTitle keeps the
                    // colour set earlier, which is primary_text_color in the left layout.
                    if (widget.title.has("textColor")) {
                        if (ColorValidator.isValidColor(widget.title.getString("textColor"))) {
                            binding.tvCenter.setTextColor(
                                Color.parseColor(
                                    widget.title.getString("textColor")
                                )
                            )
                            // Only a valid textColor reaches tvTitle, and it overrides the
                            // primary_text_color set in the left layout.
                            binding.tvTitle.setTextColor(
                                Color.parseColor(
                                    widget.title.getString("textColor")
                                )
                            )
                        } else {
                            binding.tvCenter.setTextColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.primary_text_color
                                )
                            )
                        }
                    } else {
                        binding.tvCenter.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.primary_text_color
                            )
                        )
                    }
                }
            }
            // Reached only when no JSONException was thrown above.
            applyViewAllConfig(widget)
        } catch (e: JSONException) {
            errorReporter.logException(e, false)
            e.printStackTrace()
        }
    }
}
