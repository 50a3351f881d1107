/*
 * Registers a list adapter delegate that fills the empty-state row. It sets a title and subtitle,
 * each built by TranslationUtils.translate from an AppSettings value and a bundled string
 * resource, and loads an icon for the search results page.
 */
package app.delegates

import android.content.Context
import android.view.LayoutInflater
import co.tapcart.app.id_LQlxpVYk5f.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualaro.model.AppConstants
import app.common.AppHelper
import app.binding.TemplateEmptyStateBinding
import display.DisplayItem
import items.EmptyStateItem
import settings.AppSettings
import utils.TranslationUtils

fun createEmptyStateDelegate(context: Context) = adapterDelegateViewBinding<EmptyStateItem, DisplayItem, TemplateEmptyStateBinding>(
    { layoutInflater, root -> TemplateEmptyStateBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is EmptyStateItem},
    layoutInflater = { parent -> LayoutInflater.from(parent.context) }
) {
    bind {
        // The string resources are read from the factory's context, not the row's view, so they
        // follow that context's configuration.
        binding.titleText.text = TranslationUtils.translate(AppSettings.emptyProductsTitle(), context.resources.getString(R.string.empty_products_found_title))
        binding.subtitleText.text = TranslationUtils.translate(AppSettings.emptyProductsDescription(), context.resources.getString(R.string.empty_products_found_description))
        // The icon is looked up by the EMPTY_STATE_SEARCH_RESULTS_PAGE key and drawn into
        // ivNoProductImage.
        AppHelper.helpers.loadIconFromObject(AppConstants.EMPTY_STATE_SEARCH_RESULTS_PAGE, binding.ivNoProductImage)

    }
}
