/*
 * Registers a list adapter delegate that turns each BannerItem in a DisplayItem list into an
 * inflated banner row and fills its image from the item's URL.
 */
package app.delegates

import android.content.Context
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.BannerItemBinding
import display.DisplayItem
import items.BannerItem

fun createBannerDelegate(context: Context) = adapterDelegateViewBinding<BannerItem, DisplayItem, BannerItemBinding>(
    { layoutInflater, root -> BannerItemBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is BannerItem},
    layoutInflater = { parent -> LayoutInflater.from(parent.context) }
) {
    bind {
        // Glide loads the image with the context passed to the factory; a null URL leaves the
        // image view as it is.
        item.collectionImageUrl?.let {
            Glide.with(context).load(it).into(binding.bannerImage)
        }
    }
}
