/*
 * Provides the sort and filter bar for a product list. Tapping the sort area opens a dialog whose
 * list is backed by sortAdapter. Choosing an option dismisses the dialog and forwards the option
 * to the callback given to setSortSelectedAction. refreshSortList rebuilds the adapter from
 * ProductListNavigator's options, optionally extended with collection-specific options from the
 * addon config. Filter taps go to the host's callback. The filter button's visibility follows the
 * static selection list on FilterActivity, and construction resets that list.
 */
package com.qualaro.robin.kotlin.ui.productlist.widgets

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.WidgetContainerBinding
import sorting.SortOptionAdapter
import co.tapcart.app.id_LQlxpVYk5f.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.SortOption
import com.qualaro.robin.activity.FilterActivity
import org.json.JSONObject
import settings.AppSettings
import app.common.ProductListNavigator
import utils.TranslationUtils

class SortAndFilterWidget(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val binding: WidgetContainerBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.template_sort_and_filter_widget,
            this,
            true
        )

    private var dialogBuilder: AlertDialog.Builder? = null
    /**
     * Holds the dialog last created by showSortSheet so that a sort selection can dismiss it.
     */
    private var dialog: AlertDialog? = null
    private var bottomSheet: BottomSheetDialog? = null
    /**
     * Read each time the sort dialog opens, so whichever adapter is current at that moment
     * supplies the list.
     */
    private var sortAdapter: SortOptionAdapter? = null

    /**
     * Never returns null: a missing config level, a non-matching handle or an exception all yield
     * an empty or partial list.
     */
    private fun buildAdditionalSortOptions(collectionHandle: String?): ArrayList<SortOption> {
        val sortOptions = ArrayList<SortOption>()

        try {
            // additionalSortValuesForCollections in the addon config holds extra sort options for
            // a collection page. Each title is translated through its translate_key, falling back
            // to the given title. Sample:
            //
            // "additionalSortValuesForCollections": {
            //   "title": "Grocery",
            //   "collectionInfo": "groceries",
            //   "values": [
            //     {
            //       "translate_key": "some_key_here",
            //       "title": "default_title_here",
            //       "alias": "alias_here"
            //     }
            //   ]
            // }
            val config = AppConfig.addonConfigJson
            // Each missing level returns the empty list at once instead of throwing.
            if (!config.has("sort")) {
                return sortOptions
            }

            val sortJson = config.getJSONObject("sort")
            if (!sortJson.has("additionalSortValuesForCollections")) {
                return sortOptions
            }

            val additionalSortValuesForCollections =
                sortJson.getJSONObject("additionalSortValuesForCollections")
            // A missing collectionInfo becomes the empty string.
            val definedCollectionHandle = additionalSortValuesForCollections
                .optString(
                    "collectionInfo",
                    AppConstants.EMPTY_STRING
                )
            if (!additionalSortValuesForCollections.has("values")) {

                return sortOptions
            }

            val sortValues = additionalSortValuesForCollections.getJSONArray("values")

            // Only add the additional sort options if collectionInfo contains the collection handle.
            if (null != collectionHandle && definedCollectionHandle.contains(collectionHandle)) {
                // The check is a substring test, so collectionInfo "groceries" also matches the
                // handle "grocer"; a null handle adds nothing.
                for (i in 0 until sortValues.length()) {
                    val sortValue: JSONObject? = sortValues.getJSONObject(i)
                    if (null != sortValue) {
                        val option = SortOption()
                        // A missing alias, translate_key or title becomes the empty string.
                        option.alias = sortValue.optString(
                            "alias",
                            AppConstants.EMPTY_STRING
                        )
                        option.title = TranslationUtils.translate(
                            sortValue.optString(
                                "translate_key",
                                AppConstants.EMPTY_STRING
                            ),
                            sortValue.optString(
                                "title",
                                AppConstants.EMPTY_STRING
                            )
                        )
                        sortOptions.add(option)
                    }
                }
            }
        } catch (ignored: Exception) {
            // Options added before an exception stay in the list that is returned.
            ignored.printStackTrace()
        }

        return sortOptions
    }

    /**
     * The adapter is created before the sort click is bound, so the first tap already has the
     * default options to show.
     */
    init {
        dialogBuilder = AlertDialog.Builder(context, R.style.MyDialogTheme)
        bottomSheet = BottomSheetDialog(context)
        dialogBuilder = AlertDialog.Builder(context)
        sortAdapter = SortOptionAdapter(ProductListNavigator().getDefaultSortOptions())
        bindButtonTitles()
        bindSortClick()
        initFilterLists()
    }

    private fun initFilterLists() {
        // Fresh lists clear selections left from a previous screen and make selectedFilters
        // non-null, so updateFilterVisibility shows the filter button after construction.
        FilterActivity.selectedFilters = ArrayList()
        FilterActivity.filterItems = ArrayList()
    }

    private fun bindButtonTitles() {
        // Each label passes the AppSettings title together with the bundled string resource to
        // TranslationUtils.
        binding.tvSort.text = TranslationUtils.translate(
            AppSettings.getSortTitle(),
            resources.getString(R.string.sort_button_title)
        )
        binding.tvFilter.text = TranslationUtils.translate(
            AppSettings.getFilterTitle(),
            resources.getString(R.string.filter_button_title)
        )
    }

    private fun bindSortClick() {
        binding.lLSortLayout.setOnClickListener {
            showSortSheet()
        }
    }

    private fun showSortSheet() {

        // Each open inflates a new view, sets it on the shared builder and creates a new dialog,
        // which replaces the earlier dialog reference.
        dialogBuilder?.let {
            val sheet = LayoutInflater.from(context)
                .inflate(R.layout.template_bottom_sheet_list, null)
            it.setView(sheet)

            // If the layout has no rvSortView, the dialog still opens without a list.
            val rvSortView = sheet.findViewById<RecyclerView>(R.id.rvSortView)

            rvSortView?.let { rv ->
                rv.adapter = sortAdapter
                rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
            }

            dialog = it.create()
            dialog?.show()
        }
    }

    fun setFilterClickAction(action: () -> Unit) {
        binding.lLFilterLayout.setOnClickListener {
            action.invoke()
        }
    }

    fun setSortSelectedAction(action: (SortOption) -> Unit) {

        // The listener is attached only to the adapter current at this call. It closes both
        // containers before running the action, so the action runs after the sheet has been
        // dismissed.
        sortAdapter?.onSortClickListener = object : SortOptionAdapter.OnSortClickListener {
            override fun onSortClick(sort: SortOption) {
                bottomSheet?.dismiss()
                dialog?.dismiss()
                action(sort)
            }
        }
    }

    fun updateFilterVisibility() {
        // The filter button is hidden while the filter screen holds no selection list.
        if (FilterActivity.selectedFilters == null) {
            // The separator is hidden together with the button so that no divider is left beside
            // the sort area.
            binding.lLFilterLayout.visibility = GONE
            binding.flSortFilterSeparator.visibility = GONE
        } else {
            binding.lLFilterLayout.visibility = VISIBLE
            binding.flSortFilterSeparator.visibility = VISIBLE
        }
    }

    fun refreshSortList(
        collectionHandle: String?,
        currentSort: String?,
        hasSubCategories: Boolean
    ) {

        // The base options depend on the collection handle and the currently applied sort.
        val options = ProductListNavigator().getSortOptions(collectionHandle, currentSort)
        val isValidationConfigEnabled = AppConfig.customSortValidationEnabled

        // Extra options are added only with validation enabled and no subcategories, for the
        // collection handle that the config names.
        if (isValidationConfigEnabled && !hasSubCategories) {
            // Additional options are appended after the base ones, so they appear at the end of
            // the list.
            val additionalSortOptions = buildAdditionalSortOptions(collectionHandle)
            options.addAll(additionalSortOptions)
        }

        // This replaces the adapter, so setSortSelectedAction must be called after refreshSortList
        // for clicks in the new list to reach the callback.
        sortAdapter = SortOptionAdapter(options)
    }
}
