/*
 * Mutable models for a cart line and its pricing. A CartItem holds a name, an id, a quantity,
 * image strings and an optional LinePrice, which holds string totals, per-line discounts and a
 * Tax. Every field has a default of null, 0, false or an empty list, so each class can be built
 * with no arguments.
 */
package app.checkout

data class CartItem(
    var name: String? = null,
    var id: String? = null,
    var quantity: Int = 0,
    var images: ArrayList<String> = ArrayList(),
    var linePrice: LinePrice? = null
)

data class LinePrice(
    var total: String? = null,
    var subTotal: String? = null,
    var discounts: ArrayList<Discount> = ArrayList(),
    var tax: Tax? = null
)

data class Discount(var amount: String? = null, var code: String? = null)

data class CartDiscount(
    var code: String? = null,
    var type: String? = null,
    var title: String? = null,
    var amount: String? = null,
    var autoApplied: Boolean = false,
    var removable: Boolean = false,
    var stackable: Boolean = false
)
