package items

import display.DisplayItem

/** The collection's banner picture at the top of its product list. */
class BannerItem(val collectionImageUrl: String?) : DisplayItem
