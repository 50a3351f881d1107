package display

/** One row of the product list: a product, a banner, the collection's description or the empty state. */
interface DisplayItem
