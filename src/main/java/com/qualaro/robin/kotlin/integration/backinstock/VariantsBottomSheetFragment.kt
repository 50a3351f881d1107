/*
 * Wires a VariantPickerView, quantity buttons and an add button around one product. onViewCreated
 * indexes the variants by option value for the picker, attaches listeners and draws once. Every
 * later change (an option picked, plus or minus) calls showVariant again, which re-reads
 * chosenVariant and the quantity field to redraw the price and the button. addToCart reads the
 * same two values, writes to the cart store and dismisses the sheet.
 */
package com.qualaro.robin.kotlin.integration.backinstock

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import addons.PriceCalculator
import app.common.AppHelper
import app.options.VariantPickerView
import cart.CartDatabase
import co.tapcart.app.id_LQlxpVYk5f.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qualaro.model.Product
import com.qualaro.model.Variant
import com.qualaro.robin.kotlin.appController
import translations.AlertTranslationKeys
import utils.CartTracker
import utils.PriceFormatter
import utils.TranslationUtils

/**
 * The sheet that adds a product to the cart: its options in a VariantPickerView, a quantity, the
 * chosen variant's price for that quantity (PriceCalculator, with the product's quantity tiers), and an
 * add button that puts that quantity of the variant into the cart, or raises its quantity when it is
 * there. The adapter, when given, is redrawn after an add so its cards show the cart's quantity.
 */
class VariantsBottomSheetFragment(
    private val product: Product,
    context: Context,
    activity: Activity,
    private val selectedVariant: Variant? = null,
    private val variantListener: VariantPickerView.VariantSelectedListener? = null,
    private val productAdapter: RecyclerView.Adapter<*>? = null
) : BottomSheetDialogFragment() {

    /**
     * Takes the same values with context first and only reorders them for the primary constructor.
     */
    constructor(
        context: Context, product: Product, activity: Activity, selectedVariant: Variant?,
        variantListener: VariantPickerView.VariantSelectedListener?, productAdapter: RecyclerView.Adapter<*>?
    ) : this(product, context, activity, selectedVariant, variantListener, productAdapter)

    private var picker: VariantPickerView? = null
    /**
     * Stays false until the picker first reports a change, so until then chosenVariant keeps using
     * the preselected or single variant.
     */
    private var optionChosen = false
    /**
     * Units to add, never below 1; they are added on top of any quantity already in the cart.
     */
    private var quantity = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_variants_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvProductName).text = product.name
        val variants = product.variants.orEmpty()
        // Maps each option value to every variant carrying it in any of the three options:
        // variants (Red, S) and (Blue, S) give "S" → both and "Red" → the first.
        val byValue = HashMap<String, List<Variant>>()
        variants.forEach { variant ->
            listOfNotNull(variant.option1, variant.option2, variant.option3).forEach { byValue[it] = byValue[it].orEmpty() + variant }
        }
        // The listener redraws before forwarding each change to the caller's listener.
        picker = VariantPickerView(requireContext(), product.options, variants, byValue, product).also { picker ->
            picker.setVariantSelectedListener(object : VariantPickerView.VariantSelectedListener {
                override fun onVariantChanged() {
                    optionChosen = true
                    showVariant(view)
                    variantListener?.onVariantChanged()
                }
            })
            view.findViewById<FrameLayout>(R.id.flVariantPicker).addView(picker)
        }
        view.findViewById<ImageView>(R.id.ivPlus).setOnClickListener { quantity++; showVariant(view) }
        // Minus stops at 1 but still redraws.
        view.findViewById<ImageView>(R.id.ivMinus).setOnClickListener { if (quantity > 1) quantity--; showVariant(view) }
        // With no variant resolved, the click does nothing.
        view.findViewById<Button>(R.id.btnAddToCart).setOnClickListener { chosenVariant()?.let { addToCart(it) } }
        showVariant(view)
    }

    /** The picker's variant once an option is chosen; before that, the given one, or the only one. */
    private fun chosenVariant(): Variant? =
        if (optionChosen) picker?.getSelectedVariant()
        else selectedVariant ?: product.variants?.singleOrNull() ?: product.variants?.firstOrNull()?.takeIf { product.options.isEmpty() }

    private fun showVariant(view: View) {
        val variant = chosenVariant()
        // A throwaway Product carrying only what PriceCalculator needs: the variant price, the
        // quantity and the product's discount tiers. The real product is passed alongside it.
        val shown = Product().apply {
            productID = product.productID
            optionString = variant?.id.orEmpty()
            // Without a variant, the product's own selling price is shown.
            originalSellingPrice = variant?.price ?: product.sellingPrice
            sellingPrice = originalSellingPrice
            // This needs the qualifier because inside apply the bare name refers to the Product's
            // quantity.
            quantity = this@VariantsBottomSheetFragment.quantity
            discountArrayList = product.discountArrayList
        }
        view.findViewById<TextView>(R.id.tvQuantity).text = quantity.toString()
        view.findViewById<TextView>(R.id.tvVariantPrice).text = PriceFormatter.formatPrice(PriceCalculator.applyVariantPrice(shown, listOf(product)).sellingPrice)
        val button = view.findViewById<Button>(R.id.btnAddToCart)
        // The button is disabled both when no variant is resolved and when the resolved one is out
        // of stock.
        button.isEnabled = variant?.isStockAvailable == true
        button.text = when {
            variant == null -> TranslationUtils.fetchTranslation(AlertTranslationKeys.chooseOptions(), getString(R.string.choose_options))
            variant.isStockAvailable -> TranslationUtils.fetchTranslation(AlertTranslationKeys.addToCart(), getString(R.string.add_to_cart))
            else -> TranslationUtils.fetchTranslation(AlertTranslationKeys.outOfStock(), getString(R.string.out_of_stock))
        }
    }

    private fun addToCart(variant: Variant) {
        val context = requireContext()
        val store = appController.getDataManager().getCartStore()
        val line = Product().apply {
            productID = product.productID
            name = product.name
            imageUrl = product.imageUrl
            optionString = variant.id
            optionTitle = variant.variantTitle
            sellingPrice = variant.price
            retailPrice = product.retailPrice
            availableQuantity = variant.availableQuantity
            // Starts from the quantity already in the cart for this exact variant, or 0, so the
            // increments below produce the new total. For example, 2 in the cart plus a sheet
            // quantity of 3 gives 5.
            quantity = CartDatabase.getItems(store, product.productID).firstOrNull { it.optionString == variant.id }?.quantity ?: 0
        }
        val message = when {
            // all stops at the first increment that returns false. In that case nothing is written
            // to the cart and only the limit message is shown.
            !(1..quantity).all { line.incrementQuantity() } ->
                TranslationUtils.fetchTranslation(AlertTranslationKeys.quantityLimitReached(), getString(R.string.toast_product_quantity_limit_reached))
            CartDatabase.isInCart(line, store) -> {
                // Writes the summed total computed above for the line already stored.
                CartDatabase.updateQuantity(line, store)
                TranslationUtils.fetchTranslation(AlertTranslationKeys.cartQuantityMessage(), getString(R.string.toast_cart_quantity_message))
                    .replace("{{quantity}}", line.quantity.toString())
            }
            else -> {
                CartDatabase.addToCart(line, store, context)
                TranslationUtils.fetchTranslation(AlertTranslationKeys.cartProductAdded(), getString(R.string.toast_cart_product_added))
            }
        }
        CartTracker.trackCartAdded(line)
        AppHelper.showToast(context, message)
        productAdapter?.notifyDataSetChanged()
        // The sheet closes in every branch, including when the limit was reached.
        dismiss()
    }
}
