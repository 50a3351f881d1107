package items

import display.DisplayItem

/** The row a product list shows when it has no products. */
class EmptyStateItem : DisplayItem
