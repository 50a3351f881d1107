/*
 * Renders product cards in a RecyclerView, either as a full-width grid or as a horizontal slider,
 * and lets the user change cart quantities and wishlist state from each card. bindWidget must run
 * first. It stores the context, builds the wishlist helper and image placeholder, picks the image
 * width and then reads the widget's add-on config into flag fields. onBindViewHolder passes those
 * flags to the inner ProductViewHolder's bind methods. updateProducts swaps in a new product list
 * through a DiffUtil pass. The holder reads and writes cart and wishlist state through
 * CartDatabase, and selectedProductId decides which single row shows its cart controls instead of
 * the add button.
 */
package app.product.diff

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import co.tapcart.app.id_LQlxpVYk5f.R

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.HomeWidget
import com.qualaro.model.Product
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.appController
import com.qualaro.widget.other.FontButton
import com.qualaro.widget.other.FontTextView

import databinding.ProductItemBinding
import app.common.AppHelper
import app.common.ColorValidator
import app.config.Screen
import app.ui.callbacks.ItemActionListener

import translations.AlertTranslationKeys
import translations.WishlistTranslationKeys

import analytics.Analytics
import analytics.AnalyticsEvent

import cart.CartDatabase
import cart.CartProvider

import utils.CartTracker
import utils.NavigationUtils
import utils.PriceFormatter
import utils.TranslationUtils
import utils.ViewUtils

import addons.Wishlist

import images.ImageStripAdapter

import java.util.Locale

/**
 * Display flags are plain fields filled by bindWidget and applyAddOnConfig and read on every bind,
 * so a flag changed after rows are on screen shows only once those rows are bound again.
 */
class ProductGridAdapter : RecyclerView.Adapter<ProductGridAdapter.ProductViewHolder>() {

    /**
     * Built in bindWidget before applyAddOnConfig runs, so it uses the hidePlaceholderColor value
     * held at that moment (true on the first call), not the one the same call then reads from the
     * config.
     */
    private var placeholderDrawable: Drawable? = null
    /**
     * Created anew on each bindWidget call and handed to the CartDatabase wishlist lookups and
     * updates.
     */
    private var wishlistHelper: CartProvider? = null
    /**
     * Null until bindWidget runs. Several holder paths dereference it with !! (Glide, cart button
     * labels) or cast it to Activity when refreshing the cart, so bindWidget must come before any
     * bind and the context must be an Activity.
     */
    var context: Context? = null
        private set
    /**
     * Forced to true for read-only adapters; otherwise taken from the config's border_enabled key.
     * Only grid rows use it, through applyBorder.
     */
    var borderEnabled: Boolean = false
    /**
     * When true the image strip gets zero padding; when false it gets 5dp on every side.
     */
    private var shouldRemoveImagePadding : Boolean = true;
    /**
     * When false each row's root gets a plain white background in applyRowBackground.
     */
    private var showGridlines: Boolean = true
    private var isReadOnly: Boolean = false
    /**
     * Derived from bgColor in bindWidget; true switches title and price text to white.
     */
    private var darkBackground = false
    /**
     * Color string for the widget background. applyBorder fills with it only when ColorValidator
     * accepts it and the background-color feature is on.
     */
    private var bgColor: String = ""
    /**
     * Stroke color for grid borders, read from gridlines_color; an invalid value falls back to
     * light grey in applyBorder.
     */
    private var gridlinesColor: String = ""
    /**
     * The adapter's own copy of the rows. Holders also index into it by bindingAdapterPosition
     * from click handlers, so it must match what the RecyclerView was last notified about.
     */
    private val products = mutableListOf<Product>()
    private var widget: HomeWidget? = null
    /**
     * Receives a product together with this adapter when a variant button, the custom add-to-cart
     * view or (in popup mode) the add button is tapped.
     */
    private var productClickListener: ((Product, ProductGridAdapter) -> Unit)? = null
    /**
     * Row taps check isInitialized first, but onBindViewHolder passes this field straight to
     * bindQuantityControls. With add-to-cart enabled, setItemListener must therefore be called
     * before binding, or the lateinit access throws.
     */
    private lateinit var itemListener: OnItemClickListener
    /**
     * Used only in read-only mode when a product leaves the wishlist; each use checks
     * isInitialized first.
     */
    private lateinit var itemRemovedListener: OnItemRemovedListener
    private var showDiscount : Boolean = false
    private var verticalPriceDisplay : Boolean = false
    private var showPlusMinus : Boolean = false
    private var centerContents : Boolean = false
    private var showVendor : Boolean = false
    private var showSubtitle : Boolean = false
    private var showOptionTitle : Boolean = false
    private var showSecondaryDiscount : Boolean = false
    /**
     * Pixel width set in bindWidget: a share of the display width for sliders, the app-wide image
     * width otherwise. It also drives overlay sizing and the grid image height.
     */
    private var imageWidth : Int= 0;
    /**
     * Product id whose row shows the quantity controls instead of the add button. Set by the cart
     * actions and compared in bindPlusMinus; only one product matches at a time.
     */
    var selectedProductId : String = ""
    /**
     * Must be set before bindWidget and before any view holder is created, since both the image
     * width and the row size are chosen from it.
     */
    var sliderLayout : Boolean = false
    /**
     * Pixel height for the image strip, from the config's dp value or derived from imageWidth and
     * the app-wide aspect ratio.
     */
    private var imageHeight: Int = 200
    private var showMrp : Boolean = true;
    private var decimalDisabled: Boolean = false
    private var hidePlaceholderColor: Boolean = true
    /**
     * Line count for product names; bindProductName treats any value below 2 as one line.
     */
    private var nameLines : Int = 1;
    /**
     * Applied to the option title only when non-null; otherwise the text keeps the color from the
     * layout.
     */
    private var optionTitleColors: ColorStateList? = null
    private var subtitleColors: ColorStateList? = null
    /**
     * Read from aspect_ratio and passed through to ImageStripAdapter; 0.0 when the key is absent.
     */
    private var aspectRatio : Double = 0.0
    private var showContactForPrice: Boolean = false
    /**
     * Has effect only together with AppConfig.variantsAsPopupEnabled, when rows load the cart's
     * selected variant title.
     */
    private var variantsAsPopup: Boolean = false
    /**
     * Copied from AppConfig in applyAddOnConfig; when true each row shows the add-to-cart button
     * with quantity controls.
     */
    private var addToCartEnabled = false
    private var plusMinusAtTop: Boolean = true

    /**
     * Must be called once the adapter is created and after sliderLayout is set, before rows bind;
     * it can be called again to rebind to another widget.
     */
    fun bindWidget(
        widget: HomeWidget,
        context: Context,
        bgColor: String,
        isReadOnly: Boolean = false
    ) {
        this.widget = widget
        this.context = context
        wishlistHelper = CartProvider(context)
        this.bgColor = bgColor
        this.isReadOnly = isReadOnly
        // Decides whether titles and prices use white or the primary text color.
        this.darkBackground = AppHelper.isColorDark(bgColor)
        placeholderDrawable =
            ViewUtils.createPlaceholder(  context,  hidePlaceholderColor )

        // Slider cards use the full display width divided by 3.4. On a 1080px-wide display that is
        // 1080 / 3.4 = 317.6, truncated to 317px, so about three cards show with a fourth peeking.
        imageWidth =if (sliderLayout){
            (Resources.getSystem().displayMetrics.widthPixels / 3.4).toInt()
        }else{
            AppConfig.IMAGE_WIDTH.toInt()
        }

        // Runs last because the grid height rule inside it needs imageWidth and sliderLayout
        // already set.
        applyAddOnConfig()


    }

    /**
     * Does nothing when the widget has no add-on config, leaving every flag at its previous value.
     * Keys are read one by one, so an exception (a wrong-typed value for a getInt or getBoolean
     * key) stops reading there: flags read earlier keep their new values and the rest keep their
     * old ones.
     */
    fun applyAddOnConfig() {
        widget?.addOnConfig?.let {
            try {
                showDiscount = it.optBoolean("showDiscount", false)
                showMrp  = it.optBoolean("showMrp", true)
                // nameLines wins over nameLineCount, and 1 is used when neither key is present.
                nameLines  = it.optInt("nameLines", it.optInt("nameLineCount", 1))
                gridlinesColor = it.optString("gridlines_color", AppConstants.EMPTY_STRING)

                if( it.has("imageHeight")){
                    // The config gives dp; the stored value is converted to pixels right after.
                    imageHeight = it.getInt("imageHeight")
                    imageHeight = ViewUtils.dpToPx(imageHeight.toDouble())
                }

                // In grid mode a positive width and a positive app-wide ratio override any
                // configured height. For example, width 300 with ratio 1.25 gives a height of
                // 375px.
                if (!sliderLayout && imageWidth > 0 && AppConstants.PRODUCT_IMG_ASPECT_RATIO > 0) {
                    imageHeight = (imageWidth * AppConstants.PRODUCT_IMG_ASPECT_RATIO).toInt()
                }

                hidePlaceholderColor  = it.optBoolean("hide_placeholder_color", true)

                verticalPriceDisplay  = it.optBoolean("vertical_price_display", false)

                // Vertical display shows the struck-through retail price in its own view, so the
                // inline one is switched off.
                if(verticalPriceDisplay){
                    showMrp = false
                }

                // Writes an app-wide constant, so every screen reading OUT_OF_STOCK_IMAGE sees
                // this widget's value from now on.
                if (it.has("outOfStockImage")){
                    AppConstants.OUT_OF_STOCK_IMAGE = it.getBoolean("outOfStockImage")
                }

                // Also app-wide: the last widget configured decides HIDE_OUT_OF_STOCK for all
                // screens.
                if (it.has("hideOutOfStock")){
                    AppConstants.HIDE_OUT_OF_STOCK = it.getBoolean("hideOutOfStock")
                }

                decimalDisabled = it.optBoolean("decimal_disabled", false);


                // Read-only adapters always show quantity controls and borders, whatever the
                // config says.
                if (isReadOnly) {
                    showPlusMinus = true
                    borderEnabled = true
                } else {
                    showPlusMinus = it.optBoolean("show_plus_minus", false)
                    borderEnabled = it.optBoolean("border_enabled", false)
                }
                showVendor = it.optBoolean("show_vendor", false)
                centerContents = it.optBoolean("center_contents", false)
                showSubtitle = it.optBoolean("show_subtitle", false)
                showOptionTitle = it.optBoolean("show_option_title", false)
                showSecondaryDiscount = it.optBoolean("show_secondary_discount", false)
                aspectRatio = it.optDouble("aspect_ratio",0.0)

                showContactForPrice = it.optBoolean("show_contact_for_price", false)
                // These two come from the global AppConfig, not from the widget's own config.
                plusMinusAtTop = AppConfig.plus_minus_at_top
                addToCartEnabled = AppConfig.addToCartButtonViewEnabled

                if(it.has("remove_image_padding")){
                    shouldRemoveImagePadding= it.getBoolean("remove_image_padding")
                }

                if (it.has("show_gridlines")) {
                    showGridlines = it.getBoolean("show_gridlines")
                }

                // Checked last so the left-aligned grid overrides the widget's centering, discount
                // and MRP choices read above.
                if(AppConfig.leftAlignedGridView){
                    centerContents = false
                    showDiscount = false
                    showSecondaryDiscount = false
                    verticalPriceDisplay = false
                    showMrp = true
                }

            } catch (e: Exception) {
                // Configuration errors are logged and swallowed, so a bad config leaves a partly
                // applied set of flags rather than a crash.
                appController.logException(e, false)
                e.printStackTrace()
            }
        }
    }

    /**
     * DiffUtil.calculateDiff runs on the calling thread and compares the current contents with
     * productList before they are replaced. Updates are dispatched only after the swap, so
     * getItemCount already reports the new size when the RecyclerView applies them.
     */
    fun updateProducts(productList: List<Product>) {
        val diffCallback = ProductDiffCallback(products, productList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        products.clear()
        products.addAll(productList)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Layout params are changed on the inflated root before it is attached, which sets the card
     * size once per holder rather than once per bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val params = binding.rootLayout.layoutParams
        // Slider cards are 175dp wide when discounts replace prices on every page and 150dp
        // otherwise; grid cards fill their column.
        params.width = when {
            AppConfig.showDiscountInAllPages && sliderLayout -> ViewUtils.dpToPx(175.0)
            !sliderLayout -> ViewGroup.LayoutParams.MATCH_PARENT
            else -> ViewUtils.dpToPx(150.0)
        }
        // Grid rows wrap their content; slider cards take the full height of the horizontal list.
        params.height = if (!sliderLayout) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }


        return ProductViewHolder(binding)
    }

    /**
     * Steps run in a fixed order. The cart's variant title is loaded before the option title is
     * normalized, and normalization runs before the option title is shown. Price binding is
     * skipped when contact-for-price takes over, and the locked-route and all-pages discount rules
     * come after prices so they override them.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = products[position]

        if (AppConfig.variantsAsPopupEnabled && variantsAsPopup) {
            // Replaces the product's option title with the variant title stored in the cart, so a
            // cart-held default title is still cleared by the next step.
            holder.loadSelectedVariantTitle(product)
        }

        // Changes the product object held in the list, so the cleared title stays cleared on later
        // binds.
        holder.normalizeOptionTitle(product)
        holder.bindProductName(product, nameLines)
        holder.bindImages(product.imageUrl, placeholderDrawable, aspectRatio, imageWidth,imageHeight, product)
        holder.bindOverlayImage(product, imageWidth)
        holder.bindVendor(showVendor, product.vendor)
        holder.bindSubtitle(showSubtitle, product.subTitle, subtitleColors)
        holder.bindOptionTitle(showOptionTitle, product.optionTitle, optionTitleColors)
        holder.applyTypefaces()
        holder.applyTextAlignment(centerContents)
        holder.bindWishlistButton(wishlistHelper, product)
        // Only touches the background when gridlines are off; with gridlines on, the row keeps
        // whatever background it had unless applyBorder sets one.
        holder.applyRowBackground(showGridlines)

        val metaField = product.metaField
        holder.bindMetaField(metaField)

        // Borders are drawn only in grid mode; slider cards never get one.
        if(!sliderLayout){
            holder.applyBorder(context)
        }

        // Variant buttons appear only in grid mode, with variant buttons enabled and custom
        // product options disabled. In that case the details block is hidden and a tapped variant
        // is handed to productClickListener.
        if (!AppConfig.variantsAsButtonsEnabled || sliderLayout || AppConfig.customProductOptionsEnabled) {
            holder.binding.variantChooser.visibility = View.GONE
        } else {
            holder.binding.variantChooser.visibility = View.VISIBLE
            holder.binding.detailsLayout.visibility = View.GONE
            holder.binding.variantChooser.bindVariants(product, centerContents)
            holder.binding.variantChooser.setVariantListener(object : ItemActionListener {
                override fun handle(product: Product?) {
                    product?.let { productClickListener?.invoke(it, this@ProductGridAdapter) }
                }

                override fun reset() {
                    // Requires the adapter's context to be an Activity; the cast throws otherwise.
                    ViewUtils.refreshCart(context, context as Activity)
                }
            })
        }

        // The custom add-to-cart view is set up on every bind, but it shows only when the custom
        // layout flag is on. A tap passes the product bound at this moment to
        // productClickListener.
        holder.binding.ivCustomAddToCart.let { layout ->
            layout.visibility = if (AppConfig.customAddToCartLayout) View.VISIBLE else View.GONE
            layout.setOnClickListener {
                productClickListener?.invoke(product, this)
            }
        }

        holder.itemView.setOnClickListener {
            if (::itemListener.isInitialized) {
                // The row's position now, not at bind: a diff may have moved it without a rebind.
                itemListener.onItemClick(holder.bindingAdapterPosition)
            }
        }

        //hide buy button if product has specific tag
        holder.hideBuyButtonIfTagged(product,holder)

        // A true result means the contact-for-price widget now fills the price area, so prices,
        // plus-minus and add-to-cart setup are all skipped for this row.
        if (!holder.showContactForPriceIfNeeded(product)) {

            holder.bindPrices( product, showMrp, verticalPriceDisplay, decimalDisabled, showDiscount, showSecondaryDiscount )

            // With the multiple-variants rule on, products that do not allow inline quantity
            // changes lose the plus-minus controls entirely.
            if ( AppConfig.disablePlusMinusForMultipleVariants && !product.isEnablePlusMinusView )
            {
                holder.binding.rlPlusMinusLayout.visibility = View.GONE
            } else {
                holder.bindPlusMinus(showPlusMinus, context, product, productClickListener, this)
            }


            // The views are looked up by id and cast; a layout where these ids have other view
            // types would throw a ClassCastException here.
            if(addToCartEnabled){
                (holder.itemView.findViewById(R.id.rlAddToCart) as RelativeLayout).visibility = View.VISIBLE
                (holder.itemView.findViewById(R.id.btnAddToCart) as FontButton).visibility = View.VISIBLE
                (holder.itemView.findViewById(R.id.cvAddToCart) as CardView).visibility = View.VISIBLE
                (holder.itemView.findViewById(R.id.rlBuyButton) as RelativeLayout).visibility = View.GONE

                // The bind-time position is passed along, but the click handlers inside read
                // bindingAdapterPosition when tapped.
                holder.bindQuantityControls(product, this, position, itemListener )
            }else{
                (holder.itemView.findViewById(R.id.rlAddToCart) as RelativeLayout).visibility = View.GONE
            }
        }

        // Runs after bindPrices so a locked route hides prices even when they were just made
        // visible.
        holder.applyLockedRoutePrice()
        holder.bindRatings(product)

        //Show discount instead of price on all products page only feature.
        if (AppConfig.showDiscountInAllPages) {
            // Both prices must be non-null here. bindPrices replaces a null retailPrice with 0.0,
            // but it is skipped on the contact-for-price path, where a null price makes the !!
            // throw.
            holder.binding.tvAlternateDiscount.visibility = View.GONE
            holder.binding.tvSecondaryRetailPrice.visibility = View.GONE
            AppHelper.bindDiscountPrices(
                holder.binding.tvRetailPrice,
                holder.binding.tvSellingPrice,
                holder.binding.tvDiscountPercentage,
                product.retailPrice!!.toFloat(),
                product.sellingPrice!!.toFloat()
            )
        }
    }



    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Takes effect from the next bind; already bound rows are not refreshed.
     */
    fun setVariantsAsPopup(variantsAsPopup: Boolean) {
        this.variantsAsPopup = variantsAsPopup
    }

    /**
     * Needed before any bind when add-to-cart is enabled, because that path reads the lateinit
     * field without a check.
     */
    fun setItemListener(itemListener: OnItemClickListener) {
        this.itemListener = itemListener
    }

    fun setItemRemovedListener(itemRemovedListener: OnItemRemovedListener) {
        this.itemRemovedListener = itemRemovedListener
    }

    /**
     * Replaces any earlier listener; rows bound before this call read the field at tap time, so
     * they use the new one too.
     */
    fun setProductClickListener(mListener: (Product, ProductGridAdapter) -> Unit) {
        productClickListener = mListener
    }

    /**
     * Does nothing before bindWidget, while context is still null, leaving the layout's own color.
     */
    private fun applyTitleTextColor(view: FontTextView) {
        context?.let {
            if (darkBackground) {
                view.setTextColor(ContextCompat.getColor(it, R.color.white))
            } else {
                view.setTextColor(ContextCompat.getColor(it, R.color.primary_text_color))
            }
        }
    }

    /**
     * An inner class, so it reads and writes the adapter's state directly: context, sliderLayout,
     * imageHeight, selectedProductId and the products list. Most bind methods set visibility for
     * both outcomes, so a recycled row does not keep the previous product's views.
     */
    inner class ProductViewHolder(val binding: ProductItemBinding) :  androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * The height is set only in grid mode: a positive value is used as is, and zero or less
         * makes the strip wrap its content. Slider rows keep the height from the layout.
         */
        fun bindImages( imageUrl: String?, placeholder: Drawable?, aspectRatio: Double, screenWidth:Int,  height: Int,  product: Product ) {

            if( !sliderLayout ){
                if (height > 0) {
                    binding.rvImages.layoutParams.height = height
                }else{
                    binding.rvImages.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            // A new strip adapter is built on every bind; a null URL becomes an empty string.
            // Tapping an image opens the product detail for the product the strip reports.
            val adapter = ImageStripAdapter( imageUrl ?: "", sliderLayout, placeholder, aspectRatio, screenWidth , height, product
            ) {
                NavigationUtils.openProductDetail(context, it, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING)
            }

            binding.rvImages.adapter = adapter
            val margin = ViewUtils.dpToPx(5.0)
            // Padding is 0 when image padding is removed and 5dp otherwise.
            var paddingValue: Int  = if(this@ProductGridAdapter.shouldRemoveImagePadding) 0 else margin
            binding.rvImages.setPadding(paddingValue, paddingValue, paddingValue, paddingValue )

        }

        /**
         * Sizes come from integer math on the card image size. With width 300 and scalePercentage
         * 40 the overlay is 300 * 40 / 100 = 120px wide; a square overlay is also 120px tall,
         * while a non-square one uses imageHeight 375 to get 150px.
         */
        fun bindOverlayImage(product: Product, width: Int) {
            val hasOverlay = product.overlayImage?.url?.isNotEmpty() == true

            if (hasOverlay) {
                val percent = product.overlayImage!!.scalePercentage
                val overlayWidth = width * percent / 100
                binding.ivOverlay.layoutParams.width = overlayWidth
                if (product.overlayImage!!.square) {                    binding.ivOverlay.layoutParams.height = overlayWidth
                } else {
                    binding.ivOverlay.layoutParams.height = imageHeight * percent / 100
                }
                val constraintSet = ConstraintSet()
                // The ConstraintSet is cloned from the current layout, so the overlay's start and
                // end, which a recycled row may have set, are cleared before they are set again.
                constraintSet.clone(binding.rootLayout)
                constraintSet.clear(binding.ivOverlay.id, ConstraintSet.START)
                constraintSet.clear(binding.ivOverlay.id, ConstraintSet.END)

                // Position 1 pins the overlay to the start, 2 to the end and 3 to both, which
                // centers it; any other value leaves it unpinned, at the start.
                when (product.overlayImage!!.position) {
                    1 -> constraintSet.connect(binding.ivOverlay.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    2 -> constraintSet.connect(binding.ivOverlay.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    3 -> {
                        constraintSet.connect(binding.ivOverlay.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        constraintSet.connect(binding.ivOverlay.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    }
                }
                constraintSet.applyTo(binding.rootLayout)

                // The decode size is overlayWidth on both sides, so Glide loads a square target no
                // larger than the overlay.
                val options = RequestOptions()
                    .override(overlayWidth, overlayWidth)
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .dontTransform()

                // Needs the adapter context; Glide.with receives it through !!, which throws if
                // bindWidget has not run.
                Glide.with(context!!)
                    .load(product.overlayImage!!.url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into(binding.ivOverlay)

                binding.ivOverlay.visibility = View.VISIBLE
            } else {
                binding.ivOverlay.visibility = View.GONE
            }
        }

        /**
         * A null subtitle returns before visibility is touched, so the row keeps the subtitle
         * state it had from its last bind.
         */
        fun bindSubtitle( show: Boolean,  subTitle: String?, subtitleColors: ColorStateList? ) {
            if( subTitle == null){
                return
            }

            if(show){
                // HTML is parsed and turned back into plain text, dropping tags and styling. For
                // example, "<b>Soft</b> cotton " becomes "Soft cotton".
                binding.tvSubtitle.text = HtmlCompat.fromHtml(subTitle, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
                if( subtitleColors != null){
                    binding.tvSubtitle.setTextColor(subtitleColors)
                }
                binding.tvSubtitle.visibility = View.VISIBLE
            } else {
                binding.tvSubtitle.visibility = View.GONE
            }
        }

        /**
         * A null title with show on returns without changing anything, leaving the row as it was
         * last bound.
         */
        fun bindOptionTitle( show: Boolean, optionTitle: String?, optionTitleColors: ColorStateList? ) {
            if (show){
                if( optionTitle == null){
                    return
                }

                // Uppercased with the device's default locale. An option title "kg" becomes "PER
                // KG".
                val prefix = "PER " + optionTitle.uppercase(Locale.getDefault())
                binding.tvOptionTitle.visibility = View.VISIBLE
                binding.tvOptionTitle.text = prefix
                if( optionTitleColors != null){
                    binding.tvOptionTitle.setTextColor(optionTitleColors)
                }
            } else {
                binding.tvOptionTitle.visibility = View.GONE
            }
        }

        /**
         * Only the four exact spellings are cleared; other casings such as "DEFAULT TITLE" pass
         * through unchanged. The product object is changed in place.
         */
        fun normalizeOptionTitle(product: Product) {
            if(
                (product.optionTitle == "Default Title")
                || (product.optionTitle == "Default")
                || (product.optionTitle == "default title")
                || (product.optionTitle == "default")
            ){
                product.optionTitle = AppConstants.EMPTY_STRING
            }
            // When enabled, a title equal to the configured default variant is cleared as well.
            if( AppConfig.hideDefaultVariantEnabled){
                if ( product.optionTitle == AppConfig.default_variant){
                    product.optionTitle = AppConstants.EMPTY_STRING
                }
            }
        }

        /**
         * A positive quantity shows the quantity controls and hides the add label; zero or less
         * does the opposite.
         */
        private fun setQuantityVisibility(quantity: Int){
            binding.qtyControlsLayout.visibility = if(quantity > 0) View.VISIBLE else View.GONE
            binding.addLabelLayout.visibility = if(quantity > 0) View.GONE else View.VISIBLE
        }


        fun applyRowBackground(showGridLines: Boolean) {
            if (!showGridLines) {
                binding.rootLayout.setBackgroundColor(Color.WHITE)
            }
        }

        /**
         * setProduct feeds the data-binding layout; the name text is then set directly as well.
         */
        fun bindProductName( product: Product, nameLines: Int ){
            binding.setProduct(product)
            binding.tvProductName.text = product.name
            applyTitleTextColor(binding.tvProductName)
            // Any value below 2, including 0 or negatives, falls back to a single line.
            if (nameLines > 1){
                binding.tvProductName.setLines(nameLines)
            } else {
                binding.tvProductName.setLines(1)
            }
        }

        /**
         * The percentage is the saving divided by the retail price. With retail 50 and selling 40
         * that is 10 / 50 * 100 = 20, which is handed to formatDiscount. Callers check retailPrice
         * != 0.0 first. The badge background is recolored only for the three drawable kinds
         * listed; others keep their color.
         */
        private fun setDiscountBadge(
            badge: FontTextView,
            product: Product
        ) {
            // Null prices or an unparsable color throw inside this block and are only logged,
            // possibly after the badge has already been made visible.
            try {
                val discount = product.retailPrice!!.toFloat() - product.sellingPrice!!.toFloat()
                val discountPer =  PriceFormatter.formatDiscount(discount / product.retailPrice!!.toFloat() * 100)
                badge.visibility = View.VISIBLE
                badge.text = discountPer

                val background = badge.background

                when (background) {
                    is ShapeDrawable -> background.paint.color = Color.parseColor(AppConstants.DISCOUNT_TEXT_COLOR)
                    is GradientDrawable -> background.setColor(Color.parseColor(AppConstants.DISCOUNT_TEXT_COLOR))
                    is ColorDrawable -> background.color = Color.parseColor(AppConstants.DISCOUNT_TEXT_COLOR)
                }

            } catch (e: Exception) {
                appController.logException(e, false)
                e.printStackTrace()

            }
        }

        /**
         * The icon swap happens at the end of the 250ms zoom-out and is followed by a 250ms
         * zoom-in, so the new icon appears halfway through about half a second of animation.
         */
        private fun animateWishIcon(context: Context?, imageView: ImageView, resId: Int) {
            val zoomOut = AnimationUtils.loadAnimation(context, R.anim.zoom_out)
            val zoomIn = AnimationUtils.loadAnimation(context, R.anim.blynk_zoom_in)
            zoomIn.duration = 250
            zoomOut.duration = 250
            zoomOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    imageView.setImageResource(resId)
                    zoomIn.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {}
                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    imageView.startAnimation(zoomIn)
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            imageView.startAnimation(zoomOut)
        }

        private fun hideBadges(){
            binding.buyButtonLayout.visibility = View.GONE
            binding.addToCartContainer.visibility = View.GONE
        }

        /**
         * Hidden prices use INVISIBLE so the card keeps its height and lines up with its
         * neighbours. Showing again restores only the price block and secondary retail price; the
         * discount views are left for bindPrices to set.
         */
        private fun setPriceVisibility(show: Boolean)
        {
            if (show){
                binding.priceLayout.visibility = View.VISIBLE
                if (verticalPriceDisplay) {
                    binding.tvSecondaryRetailPrice.visibility = View.VISIBLE
                }
            }else{
                binding.priceLayout.visibility = View.INVISIBLE
                if (verticalPriceDisplay) {
                    binding.tvSecondaryRetailPrice.visibility = View.INVISIBLE
                }
                // With secondary discounts on, their views keep their space as INVISIBLE;
                // otherwise they collapse.
                binding.tvAlternateDiscount.visibility = if(showSecondaryDiscount) View.INVISIBLE else View.GONE
                binding.tvSecondaryDiscount.visibility = if(showSecondaryDiscount) View.INVISIBLE else View.GONE

            }

        }

        /**
         * The label comes from stock and two numbers: quantity is the cart quantity captured at
         * bind, and shownQuantity is read from tvQuantity. With 2 in the cart and "2" shown the
         * button reads "In Cart" and is disabled; raising it to 3 gives "Update Cart"; lowering it
         * to 0 gives "Remove". Any exception, such as a non-numeric quantity text or a null
         * available quantity, is printed and leaves the button as it was.
         */
        private fun updateCartButton(quantity: Int, selectedProduct: Product) {
            try {
                val drawable: Drawable? =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.sign_in_button) }

                // A product with options or more than one variant cannot be added from the card,
                // so the button asks the user to choose options and the quantity row is hidden.
                if (selectedProduct.isHasOptions == true || (selectedProduct.variants != null && selectedProduct.variants!!.size > 1)) {
                    // Product has options or multiple variants
                    binding.btnCart.text =
                        TranslationUtils.fetchTranslation(
                            AlertTranslationKeys.chooseOptions(),
                            context!!.getString(R.string.choose_options)
                        )
                    drawable?.colorFilter = PorterDuffColorFilter(
                        Color.parseColor(AppConstants.BUY_BUTTON_COLOR),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding.btnCart.background = drawable
                    binding.btnCart.alpha = 1.0f
                    binding.btnCart.isClickable = true
                    binding.btnCart.isEnabled = true
                    binding.llQuantity.visibility = View.GONE

                } else {
                    binding.llQuantity.visibility = View.VISIBLE
                    // Stock is checked before the cart quantity, so an out-of-stock product shows
                    // the disabled out-of-stock label even if some units are already in the cart.
                    if (selectedProduct.availableQuantity!!.toInt() > 0) {
                        // Product has available quantity
                        if (quantity <= 0) {
                            // Product is not in the cart yet
                            binding.btnCart.text = TranslationUtils.fetchTranslation(
                                AlertTranslationKeys.addToCart(),
                                context!!.getString(R.string.add_to_cart)
                            )
                            drawable?.colorFilter = PorterDuffColorFilter(
                                Color.parseColor(AppConstants.BUY_BUTTON_COLOR),
                                PorterDuff.Mode.SRC_IN
                            )
                            binding.btnCart.background = drawable
                            binding.btnCart.alpha = 1.0f
                            binding.btnCart.isClickable = true
                            binding.btnCart.isEnabled = true
                        } else {
                            // The on-screen count is trusted as the pending quantity; toInt throws
                            // on text that is not a whole number, and the outer catch absorbs it.
                            var shownQuantity = binding.tvQuantity.text.toString().trim().toInt()
                            if (quantity == shownQuantity) {
                                // Disable button and set text to "In Cart"
                                binding.btnCart.text = TranslationUtils.fetchTranslation(AlertTranslationKeys.inCart(), context!!.getString(R.string.in_cart))
                                drawable?.colorFilter =
                                    PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
                                binding.btnCart.background = drawable
                                binding.btnCart.alpha = 0.5f
                                binding.btnCart.isClickable = false
                                binding.btnCart.isEnabled = false
                            } else {
                                // A shown count of 0 against a positive cart quantity means the
                                // user is about to empty the line, hence the remove label.
                                if (shownQuantity == 0) {
                                    binding.btnCart.text = TranslationUtils.fetchTranslation(
                                        AlertTranslationKeys.removeCart(),
                                        context!!.getString(R.string.remove_cart)
                                    )
                                } else {
                                    binding.btnCart.text = TranslationUtils.fetchTranslation(
                                        AlertTranslationKeys.updateCart(),
                                        context!!.getString(R.string.upate_cart)
                                    )
                                }
                                drawable?.colorFilter = PorterDuffColorFilter(
                                    Color.parseColor(AppConstants.BUY_BUTTON_COLOR),
                                    PorterDuff.Mode.SRC_IN
                                )
                                binding.btnCart.background = drawable
                                binding.btnCart.alpha = 1.0f
                                binding.btnCart.isClickable = true
                                binding.btnCart.isEnabled = true
                            }
                        }
                    } else {
                        // Nothing available, show out of stock button
                        binding.btnCart.text = TranslationUtils.fetchTranslation(
                            AlertTranslationKeys.outOfStock(),
                            context!!.getString(R.string.out_of_stock_text)
                        )
                        drawable?.colorFilter =
                            PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
                        binding.btnCart.background = drawable
                        binding.btnCart.alpha = 0.5f
                        binding.btnCart.isClickable = false
                        binding.btnCart.isEnabled = false
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * The row is hidden unless both a positive review count and a positive star rating exist.
         * For example, 12 reviews at 4.5 stars show as "12" and "4.5".
         */
        fun bindRatings(product: Product){
            try {
                if (   product.reviewCount == null
                    || product.reviewCount!!.toInt() <= 0
                    || product.starRating == null
                    || product.starRating!!.toDouble() <= 0.0
                ) {
                    (itemView.findViewById(R.id.llRatings) as LinearLayoutCompat).visibility = View.GONE
                    return
                }

                (itemView.findViewById(R.id.tvReviewCount) as FontTextView).text = product.reviewCount.toString()
                (itemView.findViewById(R.id.tvStarRating) as FontTextView).text = product.starRating.toString()

                // Tints the ratings pill's background; the tint is skipped before bindWidget, when
                // context is still null.
                context?.let {
                    val color = ContextCompat.getColor(it, R.color.very_light_grey)
                    val ratingsView = itemView.findViewById<LinearLayoutCompat>(R.id.llRatings)
                    ratingsView.background.colorFilter = AppHelper.createColorFilter( color )
                }

                // The start link is cleared before the new placement because the set is cloned
                // from the live layout, which may carry a previous bind's constraints.
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.rootLayout)
                constraintSet.clear(binding.ratingLayout.id, ConstraintSet.START)

                when {
                    // Position matching ignores case, unlike the discount position check in
                    // bindPrices.
                    AppConfig.showRatingsPostion?.equals(AppConstants.ALIGN_CENTER, ignoreCase = true) == true -> {
                        constraintSet.connect(binding.ratingLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        constraintSet.connect(binding.ratingLayout.id, ConstraintSet.BOTTOM, binding.rvImages.id, ConstraintSet.BOTTOM)
                        constraintSet.connect(binding.ratingLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    }
                    AppConfig.showRatingsPostion?.equals(AppConstants.ALIGN_RIGHT, ignoreCase = true) == true -> {
                        constraintSet.connect(binding.ratingLayout.id, ConstraintSet.BOTTOM, binding.rvImages.id, ConstraintSet.BOTTOM)
                        constraintSet.connect(binding.ratingLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    }
                    else -> { // left, missing or any other value
                        constraintSet.connect(binding.ratingLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        constraintSet.connect(binding.ratingLayout.id, ConstraintSet.BOTTOM, binding.rvImages.id, ConstraintSet.BOTTOM)
                    }
                }

                constraintSet.applyTo(binding.rootLayout)

                // In the left-aligned grid the ratings are always hidden here, even after being
                // placed above. Otherwise they show and take the place of the secondary discount
                // badge.
                if (!AppConfig.leftAlignedGridView){
                    (itemView.findViewById(R.id.llRatings) as LinearLayoutCompat).visibility = View.VISIBLE
                    (itemView.findViewById(R.id.tvSecondaryDiscount) as FontTextView).visibility = View.GONE
                }else{
                    (itemView.findViewById(R.id.llRatings) as LinearLayoutCompat).visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Reads the variant title the cart store holds for this product. An empty result keeps the
         * current title, and any exception is printed and ignored.
         */
        fun loadSelectedVariantTitle(product: Product) {
            try {
                val variantTitle = CartDatabase.getSelectedVariantTitle(product.productID, appController.getDataManager().getCartStore())
                if (variantTitle.isNotEmpty()) {
                    // Changes the product in the shared list, so the title persists across binds.
                    product.optionTitle = variantTitle
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Shown when the app-wide wishlist flag is on or the adapter is read-only. The custom
         * add-to-cart layout uses the secondary icon and container instead of the centered ones.
         */
        fun bindWishlistButton(wishlistHelper: CartProvider?, product: Product) {
            val shouldShowWishlist = AppConfig.productWishlistFlagEnabled || isReadOnly

            if (!shouldShowWishlist) {
                binding.secondaryWishListButtonCenter.visibility = View.GONE
                binding.wishlistLayoutCenter.visibility = View.GONE
                return
            }

            var imageView: ImageView = binding.wishButtonCenter
            var wishListLayout: RelativeLayout = binding.wishlistLayoutCenter

            if (AppConfig.customAddToCartLayout) {
                imageView = binding.secondaryWishListButtonCenter
                wishListLayout = binding.SecondaryWishlistLayout
            }

            // The icon state reflects the local wishlist store at bind time.
            val isInWishlist =  CartDatabase.isInWishlist(product.productID, wishlistHelper)
            if ( isInWishlist) {
                imageView.setImageResource(R.drawable.ic_baseline_favorite_36)
            } else {
                imageView.setImageResource(R.drawable.ic_baseline_favorite_border_36)
            }

            wishListLayout.visibility = View.VISIBLE

            wishListLayout.setOnClickListener {

                // Wishlist membership is read again when tapped rather than taken from the
                // bind-time value, so repeated taps toggle correctly between binds.
                val isWishlisted = CartDatabase.isInWishlist(product.productID, wishlistHelper)
                when {
                    !isWishlisted -> {
                        // The filled icon animates before any request is made. product.isFavorite
                        // and the tracking call below also run right away, without waiting for the
                        // remote result.
                        animateWishIcon(context, imageView, R.drawable.ic_baseline_favorite_36)
                        // For a signed-in user with the remote wishlist enabled, the local store
                        // and toast are updated only in the success callback; failure() does
                        // nothing.
                        if (AppConfig.isWishlistEnabled && UserSession.getCurrentUser() != null) {
                            Wishlist.addToWishlist(product.productID, null, object : Wishlist.WishlistCallback {
                                override fun success() {
                                    CartDatabase.addToWishlist(product, wishlistHelper, context)

                                    val toastMessage =  TranslationUtils.fetchTranslation(WishlistTranslationKeys.itemAddedToWishlist(), context?.resources?.getString(R.string.item_added_wishlist) )
                                    ViewUtils.showToast(context, toastMessage)
                                }

                                override fun failure() {}
                            })
                        } else {
                            CartDatabase.addToWishlist(product, wishlistHelper, context)
                            val addedToWishlist =  TranslationUtils.fetchTranslation(WishlistTranslationKeys.itemAddedToWishlist(), context?.resources?.getString(R.string.item_added_wishlist) )
                            ViewUtils.showToast(context, addedToWishlist)
                        }
                        CartTracker.trackWishlistAdded(product, context)
                        product.isFavorite = true
                    }
                    else -> {
                        if (AppConfig.isWishlistEnabled && UserSession.getCurrentUser() != null) {
                            Wishlist.removeFromWishlist(product.productID, null, object : Wishlist.WishlistCallback {
                                override fun success() {
                                    // Remove item
                                    if (isReadOnly) {
                                        if (this@ProductGridAdapter::itemRemovedListener.isInitialized) {
                                            itemRemovedListener.onItemRemoved(product)
                                        }
                                    } else {
                                        product.isFavorite = false
                                        animateWishIcon(context, imageView, R.drawable.ic_baseline_favorite_border_36)
                                    }
                                    CartDatabase.removeFromWishlist(product, wishlistHelper, context)

                                    val removedFromWishlist =  TranslationUtils.fetchTranslation(WishlistTranslationKeys.itemRemovedFromWishlist(), context?.resources?.getString(R.string.item_removed_wishlist) )
                                    ViewUtils.showToast(context, removedFromWishlist )
                                }

                                override fun failure() {}
                            })
                        } else {
                            if (isReadOnly) {
                                if (this@ProductGridAdapter::itemRemovedListener.isInitialized) {
                                    itemRemovedListener.onItemRemoved(product)
                                }
                            } else {
                                product.isFavorite = false
                                animateWishIcon(context, imageView, R.drawable.ic_baseline_favorite_border_36)
                            }
                            CartDatabase.removeFromWishlist(product, wishlistHelper, context)
                            val removedFromWishlist =  TranslationUtils.fetchTranslation(WishlistTranslationKeys.itemRemovedFromWishlist(), context?.resources?.getString(R.string.item_removed_wishlist) )
                            ViewUtils.showToast(context, removedFromWishlist)
                        }
                        CartTracker.trackWishlistRemoved(product, context)
                    }
                }
            }

            // Re-applied on every wishlist bind because the cloned constraint set may carry
            // placements from a previous product.
            applyLayoutConstraints()
        }

        /**
         * Three placements: with plus-minus at the image bottom, the cart container hangs from the
         * image's bottom and the details sit below it; with plus-minus at top, it aligns with the
         * image's top; otherwise it sits at the card's bottom. The container's bottom link is
         * always cleared first so an old placement does not linger.
         */
        private fun applyLayoutConstraints() {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.rootLayout)
            constraintSet.clear(binding.addToCartContainer.id, ConstraintSet.BOTTOM)

            if (AppConfig.showPlusMinusAtImageBottom) {
                constraintSet.clear(binding.detailsLayout.id, ConstraintSet.TOP)
                constraintSet.clear(binding.addToCartContainer.id, ConstraintSet.TOP)
                constraintSet.connect(binding.addToCartContainer.id, ConstraintSet.BOTTOM, binding.rvImages.id, ConstraintSet.BOTTOM)
                constraintSet.connect(binding.detailsLayout.id, ConstraintSet.TOP, binding.addToCartContainer.id, ConstraintSet.BOTTOM)
            } else if (AppConfig.plus_minus_at_top) {
                constraintSet.connect(binding.addToCartContainer.id, ConstraintSet.TOP, binding.rvImages.id, ConstraintSet.TOP)
            } else {
                constraintSet.connect(binding.addToCartContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }

            constraintSet.applyTo(binding.rootLayout)
        }

        /**
         * Does nothing when no hide tag is configured. A product is matched only when its tags
         * contain the configured tag exactly; the method only ever hides views.
         */
        fun hideBuyButtonIfTagged(selectedProduct: Product, holder: ProductViewHolder) {
            try {
                if (AppConstants.HIDE_BUY_BUTTON_TAG.isNotEmpty()) {
                    if (selectedProduct.tags.contains(AppConstants.HIDE_BUY_BUTTON_TAG)) {
                        holder.binding.btnAdd.visibility = View.GONE
                        holder.binding.buyButtonLayout.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * productQty is read once here and captured by the click handlers below, so
         * updateCartButton always compares against the bind-time cart quantity. Starting with
         * nothing in the cart, setQuantity raises the product to 1 and shows "1", while the button
         * still reads "Add to cart" because productQty is 0.
         */
        fun bindQuantityControls(product: Product, productWidgetAdapter: ProductGridAdapter, position: Int, itemListener: OnItemClickListener) {
            try {
                val productQty = CartDatabase.getCartQuantity(product, appController.getDataManager().getCartStore())
                product.quantity = productQty
                setQuantity(product, true)
                updateCartButton(productQty, product)

                context?.let {
                    // The drawable is cast to GradientDrawable; a resource of another type would
                    // throw, and the outer catch logs it.
                    val drawable = ContextCompat.getDrawable(it, R.drawable.rounded_quantity_border) as GradientDrawable
                    drawable.setStroke(2, Color.parseColor(AppConstants.BUY_BUTTON_COLOR))
                    binding.llQuantity.background = drawable
                }

                binding.ivIncrement.setOnClickListener {
                    try {
                        // A false return means the product hit its quantity limit, which is
                        // reported with a toast instead of a change.
                        val wasIncremented = product.incrementQuantity()
                        if (wasIncremented) {
                            setQuantity(product, true)

                            // Update cart button
                            updateCartButton(productQty, product)
                        } else {
                            context?.let {
                                val result =  TranslationUtils.fetchTranslation(AlertTranslationKeys.quantityLimitReached(), it.getString(R.string.toast_product_quantity_limit_reached))
                                AppHelper.showToast(
                                    it,
                                    result
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The button's current label serves as its state: the tap is routed by comparing
                // the label, lowercased, with the translated remove and choose-options texts.
                binding.btnCart.setOnClickListener {
                    try {
                        val removeCartText = TranslationUtils.fetchTranslation(AlertTranslationKeys.removeCart(), context!!.getString(R.string.remove_cart) )
                        val chooseOptionsText = TranslationUtils.fetchTranslation(AlertTranslationKeys.chooseOptions(), context!!.getString(R.string.choose_options) )


                        // The product is read from the adapter's list at the row's position when
                        // tapped, so it reflects whatever list was set by the last updateProducts
                        // call.
                        var selectedProduct = productWidgetAdapter.products[bindingAdapterPosition]
                        when {
                            binding.btnCart.text.toString().lowercase(Locale.ROOT) == removeCartText.lowercase(Locale.ROOT)
                                    -> {
                                // Uses the quantity of the product from the list. A positive value
                                // updates the cart line and runs an add through handleCartAction;
                                // otherwise every row is redrawn and the product is removed from
                                // the cart.
                                if (selectedProduct.quantity!! > 0) {
                                    CartDatabase.updateQuantity(selectedProduct)
                                    handleCartAction(context, product, true, productWidgetAdapter, false)
                                    val updatedText = TranslationUtils.fetchTranslation(AlertTranslationKeys.cartQuantityMessage(), context!!.getString(R.string.toast_cart_quantity_message) )
                                    // The translated message carries a {{quantity}} placeholder;
                                    // with quantity 3 it becomes the message with "3" in that
                                    // spot.
                                    val result = updatedText.replace("{{quantity}}", product.quantity.toString())
                                    AppHelper.showToast(
                                        context!!,
                                        result
                                    )
                                } else {
                                    notifyDataSetChanged()
                                    removeFromCart(context, selectedProduct)
                                    context?.let {
                                        val removedText = TranslationUtils.fetchTranslation( AlertTranslationKeys.cartProductRemoved(), it.getString(R.string.toast_cart_product_removed))
                                        AppHelper.showToast(
                                            it,
                                            removedText
                                        )
                                    }
                                }
                            }

                            // Products needing option choices are handed to the row click listener
                            // with the row's current position.
                            binding.btnCart.text.toString().lowercase(Locale.ROOT) == chooseOptionsText.lowercase(Locale.ROOT)
                                    -> {
                                itemListener.onItemClick(bindingAdapterPosition)
                            }

                            // This checks the quantity of the bound product but adds the product
                            // read from the list. The next branch tries to increment first and
                            // falls back to a limit toast when that fails.
                            product.quantity!! > 0 -> {
                                addToCart(selectedProduct)
                            }
                            product.incrementQuantity() -> {
                                addToCart(selectedProduct)
                            }
                            else -> {
                                context?.let {
                                    val limitReached = TranslationUtils.fetchTranslation(AlertTranslationKeys.quantityLimitReached() , it.getString(R.string.toast_product_quantity_limit_reached))
                                    AppHelper.showToast(
                                        it,
                                        limitReached
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The quantity is checked and shown on the list's product at the current position,
                // but the decrement is applied to the bound product; the button label is then
                // recomputed against the bind-time cart quantity.
                binding.ivDecrement.setOnClickListener {
                    val updatedProduct = products[bindingAdapterPosition]
                    if (updatedProduct.quantity!! > 0) {
                        product.decrementQuantity()
                        setQuantity(updatedProduct, false)
                    }
                    updateCartButton(productQty, updatedProduct)
                }

                // Tints both step icons with the buy-button color; an unparsable color throws here
                // and is logged by the catch below.
                DrawableCompat.setTint(binding.ivIncrement.drawable, Color.parseColor(AppConstants.BUY_BUTTON_COLOR))
                DrawableCompat.setTint(binding.ivDecrement.drawable, Color.parseColor(AppConstants.BUY_BUTTON_COLOR))
            } catch (e: Exception) {
                appController.logException(e, false)
                e.printStackTrace()
            }
        }

        /**
         * A positive quantity is shown as is. Zero or less becomes 1 when increment is true, which
         * changes the product itself, and is shown unchanged otherwise. So with increment true the
         * display never starts at 0, while decrements can show "0".
         */
        private fun setQuantity(product: Product, increment: Boolean) {
            try {
                if (product.quantity > 0) {
                    binding.tvQuantity.text = product.quantity.toString()
                } else {
                    if (increment) {
                        product.quantity = 1
                    }
                    binding.tvQuantity.text = product.quantity.toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Does nothing without a context or when a required option has no value. Otherwise it
         * removes the line, tracks and syncs the cart, shows a toast, refreshes the screen and
         * resets the quantity icon.
         */
        private fun removeFromCart(context: Context?, selectedProduct: Product) {
            if (context == null) return
            if (allOptionsSelected(selectedProduct)) {
                CartDatabase.removeFromCart(selectedProduct)
                binding.invalidateAll()
                CartTracker.trackCartRemoved(selectedProduct)
                CartTracker.syncCart(context)
                context.let {
                    val toast = TranslationUtils.fetchTranslation(
                        AlertTranslationKeys.cartProductRemoved(),
                        it.getString(R.string.toast_cart_product_removed)
                    )
                    AppHelper.showToast(
                        it,
                        toast
                    )
                }
                refreshActivity(context)
                updateQuantityIcon(context, selectedProduct)
            }
        }

        /**
         * On add: a product already in the cart, added from the add button, only becomes the
         * selected row, with no quantity change. A product with all required options is
         * incremented and added. A product missing a required option matches no branch and nothing
         * happens. On remove, the work goes to decrementCart. Nothing happens at all without a
         * context.
         */
        private fun handleCartAction(
            context: Context?, selectedProduct: Product,
            isAdd: Boolean,productWidgetAdapter: ProductGridAdapter, openPopup: Boolean
        ) {
            context?.let {
                if (isAdd) {
                    when {
                        CartDatabase.isInCart(selectedProduct) && openPopup -> {
                            // selectedProductId belongs to the adapter, so the full rebind that
                            // follows moves the cart controls to this row and returns every other
                            // row to its add button.
                            selectedProductId = selectedProduct.productID
                            setCartControlsState(true)
                            // notifyDataSetChanged rebinds every row so only the newly selected
                            // one keeps its controls.
                            productWidgetAdapter.notifyDataSetChanged()
                        }

                        allOptionsSelected(selectedProduct) -> {
                            if (selectedProduct.incrementQuantity()) {
                                processCartAdd(context, selectedProduct)
                                selectedProductId = selectedProduct.productID
                                setCartControlsState(true)
                                // The full rebind happens only for add-button taps; plus taps
                                // leave the other rows untouched.
                                if (openPopup) {
                                    productWidgetAdapter.notifyDataSetChanged()
                                }
                            } else {
                                val limitReached = TranslationUtils.fetchTranslation(AlertTranslationKeys.quantityLimitReached(), context.getString(R.string.toast_product_quantity_limit_reached) )
                                AppHelper.showToast(context, limitReached)
                            }
                        }
                    }
                } else {
                    decrementCart(context, selectedProduct)
                }
            }
        }

        /**
         * The minus icon shows what the next tap will do. At quantity 1 it becomes a delete icon,
         * because another decrement removes the line; above 1 it is a plain minus. At 0 the cart
         * controls close and the add label returns.
         */
        private fun updateQuantityIcon(context: Context?, selectedProduct: Product) {
            when {
                selectedProduct.quantity == 0 -> {
                    setCartControlsState(false)
                    setQuantityVisibility(selectedProduct.quantity!!)
                }

                selectedProduct.quantity == 1 -> {
                    context?.let {
                        binding.ivMinus.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_delete))
                    }
                    DrawableCompat.setTint(binding.ivMinus.drawable, Color.parseColor(AppConstants.BUY_BUTTON_COLOR))
                }

                else -> {
                    context?.let {
                        binding.ivMinus.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_remove_circle_outline))
                    }
                    DrawableCompat.setTint(binding.ivMinus.drawable, Color.parseColor(AppConstants.BUY_BUTTON_COLOR))
                }
            }
        }

        /**
         * The context must be an Activity; the cast throws a ClassCastException otherwise.
         */
        private fun refreshActivity(context: Context) {
            ViewUtils.refreshCart(context, context as Activity)
        }

        /**
         * Acts only when every required option is chosen and decrementQuantity reports a change. A
         * quantity still above zero updates the cart line and toasts the new count (3 down to 2
         * shows "2"). Reaching zero removes the line, tracks the removal and syncs the cart. Both
         * paths then refresh the screen and the minus icon.
         */
        private fun decrementCart(context: Context?, selectedProduct: Product) {
            context?.let {
                if (allOptionsSelected(selectedProduct)) {
                    if (selectedProduct.decrementQuantity()) {
                        if( selectedProduct.quantity != 0 && selectedProduct.quantity != 0){
                            selectedProductId = selectedProduct.productID
                            CartDatabase.updateQuantity(selectedProduct)
                            binding.invalidateAll()
                            val result =   TranslationUtils.fetchTranslation(AlertTranslationKeys.cartQuantityMessage(), it.getString(R.string.toast_cart_quantity_message))
                            val updateProductQty= result.replace("{{quantity}}", selectedProduct.quantity.toString())
                            AppHelper.showToast(
                                it,
                               updateProductQty
                            )

                        }else{
                            selectedProductId = selectedProduct.productID
                            CartDatabase.removeFromCart(selectedProduct)
                            binding.invalidateAll()
                            CartTracker.trackCartRemoved(selectedProduct)
                            CartTracker.syncCart(context)
                            context.let {
                                val removedText =   TranslationUtils.fetchTranslation(AlertTranslationKeys.cartProductRemoved(), it.getString(R.string.toast_cart_product_removed))
                                AppHelper.showToast(
                                    it,
                                    removedText
                                )
                            }
                        }

                        refreshActivity(context)
                        updateQuantityIcon(context, selectedProduct)
                    }
                }
            }
        }

        /**
         * setQuantity with increment true guarantees a quantity of at least 1 before the add. The
         * full rebind afterwards redraws every row's cart button from the new cart state.
         */
        private fun addToCart(selectedProduct: Product) {
            try {
                if (allOptionsSelected(selectedProduct)) {
                    setQuantity(selectedProduct, true)
                    processCartAdd(context, selectedProduct)
                    notifyDataSetChanged()
                }
            } catch (e: Exception) {
                appController.logException(e, false)
                e.printStackTrace()
            }
        }

        /**
         * A product already in the cart has its line quantity updated, with a count toast on
         * success or, when cart limits are on, a limit toast. A new product is added through
         * CartDatabase.addToCart, and only a true result shows the added toast and logs the
         * add-to-cart analytics event. In every case the icon, the screen and the add tracking run
         * afterwards, whether or not the store accepted the change.
         */
        private fun processCartAdd(context: Context?, selectedProduct: Product) {
            context?.let {
                var proceedToAddtoCartAPI = false
                if (CartDatabase.isInCart(selectedProduct)) {
                    val isIncremented =  CartDatabase.updateQuantity(selectedProduct)
                    if (isIncremented){
                        val updatedText =  TranslationUtils.fetchTranslation( AlertTranslationKeys.cartQuantityMessage(), it.getString(R.string.toast_cart_quantity_message) )
                        val result = updatedText.replace("{{quantity}}", selectedProduct.quantity.toString())
                        AppHelper.showToast(
                                it,
                            result
                        )
                    }else{
                        //Show a toast when the per-order quantity limit is reached
                        try {
                            if (AppConfig.restrictCartLimitEnabled){
                                // The limit check runs only when the update was refused, so the
                                // restriction toast explains why the count did not change.
                                val maxOrderLimitReached = CartDatabase.isQuantityLimitReached(selectedProduct)
                                if (maxOrderLimitReached){
                                    AppHelper.showToast(
                                        it,
                                        TranslationUtils.fetchTranslation(AlertTranslationKeys.cartQuantityLimitRestricted(), it.getString(R.string.toast_cart_quantity_limit_restricted))
                                    )
                                }
                            }
                        }catch (e: java.lang.Exception){
                            e.printStackTrace()
                        }
                    }
                    binding.invalidateAll()
                } else {
                    proceedToAddtoCartAPI = CartDatabase.addToCart(selectedProduct, appController.getDataManager().getCartStore(), it )
                    if (proceedToAddtoCartAPI) {
                        AppHelper.showToast(
                            it,
                           TranslationUtils.fetchTranslation(AlertTranslationKeys.cartProductAdded(), it.getString(R.string.toast_cart_product_added))
                        )
                        binding.invalidateAll()
                        // The event is always logged against the home screen key, whichever screen
                        // hosts the adapter.
                        Analytics.logEvent(AnalyticsEvent.ADD_TO_CART, AnalyticsEvent.PAGE, Screen.HOME.key)

                    }
                }
                updateQuantityIcon(context, selectedProduct)
                refreshActivity(context)
                CartTracker.trackCartAdded(selectedProduct)
            }
        }

        /**
         * With show false the whole plus-minus block is hidden and nothing else runs. Otherwise
         * the quantity is reread from the cart store on every bind, so the controls reflect the
         * cart even after changes made elsewhere.
         */
        fun bindPlusMinus(
            show: Boolean,
            context: Context?,
            selectedProduct: Product,
            productDetailListener: ((Product, ProductGridAdapter) -> Unit)?,
            productWidgetAdapter: ProductGridAdapter
        ) {
            if (show) {
                val color = AppConstants.BUY_BUTTON_COLOR
                color?.let {
                    binding.cvPlusMinus.setCardBackgroundColor(Color.parseColor(color))
                    DrawableCompat.setTint(binding.ivPlus.drawable, Color.parseColor(color))
                    DrawableCompat.setTint(binding.ivMinus.drawable, Color.parseColor(color))
                }

                selectedProduct.quantity = CartDatabase.getCartQuantity(selectedProduct, appController.getDataManager().getCartStore())
                selectedProduct.quantity?.let {
                    setQuantityVisibility(it)
                }

                // Only the row whose product id matches the adapter's selectedProductId dims its
                // details to half opacity, shows the cart state block and hides the add button.
                val isProductSelected = selectedProductId == selectedProduct.productID

                binding.detailsLayout.alpha = if (isProductSelected) 0.5f else 1.0f
                binding.cartStateLayout.visibility = if (isProductSelected) View.VISIBLE else View.GONE
                binding.btnAdd.visibility = if (isProductSelected) View.GONE else View.VISIBLE

                if (isProductSelected) {
                    updateQuantityIcon(context, selectedProduct)
                }

                binding.btnAdd.setOnClickListener {
                    // In popup mode the add button hands the product to the listener instead of
                    // changing the cart directly.
                    if (AppConfig.variantsAsPopupEnabled) {
                        productDetailListener?.invoke(selectedProduct, productWidgetAdapter)
                    } else {
                        // openPopup true makes an already-carted product become the selected row
                        // rather than being incremented.
                        handleCartAction(context, selectedProduct, true, productWidgetAdapter, true)
                    }
                }

                binding.ivPlus.setOnClickListener {
                    handleCartAction(context, selectedProduct, true, productWidgetAdapter, false)
                }

                binding.ivMinus.setOnClickListener {
                    handleCartAction(context, selectedProduct, false, productWidgetAdapter, false)
                }

                applyLayoutConstraints()

                // The custom add-to-cart layout brings its own controls, so this block stays
                // hidden even when plus-minus is enabled.
                binding.rlPlusMinusLayout.visibility = if(!AppConfig.customAddToCartLayout) View.VISIBLE else View.GONE
            } else {
                binding.rlPlusMinusLayout.visibility = View.GONE
            }
        }

        /**
         * True when each option has a value or is optional; a product with no options at all
         * passes, since all is true on an empty list.
         */
        private fun allOptionsSelected(selectedProduct: Product): Boolean {
            return selectedProduct.options.all { it.selectedOptionValue != null || it.optional }
        }

        /**
         * Returns true only when the feature is on and the product's tags mark it as
         * contact-for-price; the widget then replaces the prices and badges. For other products
         * with the feature on, prices are shown and the widget is made INVISIBLE (keeping its
         * space) or GONE depending on showContactForPrice. With the feature off, no view is
         * touched.
         */
        fun showContactForPriceIfNeeded(product: Product): Boolean {
            if (AppConfig.contactForPriceEnabled) {
                val isContactForPrice =
                    AppHelper.isContactForPrice(product.tags)
                if (isContactForPrice) {
                    context?.let {
                        binding.contactForPriceWidget.setupWidget(it, product.name, product.productID)
                    }
                    setPriceVisibility(false)
                    hideBadges()
                    binding.contactForPriceWidget.visibility = View.VISIBLE
                    return true
                }
            }

            if (AppConfig.contactForPriceEnabled) {
                setPriceVisibility(true)
                binding.contactForPriceWidget.visibility =
                    if (showContactForPrice) View.INVISIBLE else View.GONE
            }

            return false
        }

        /**
         * Only hides prices; with the flag off the row keeps what bindPrices set.
         */
        fun applyLockedRoutePrice() {
            if (!AppConfig.lockedRouteHidePrice) return

            setPriceVisibility(false)
        }

        /**
         * Applies the same three view states as bindPrices' selection check, but at once, so the
         * tapped row updates before any rebind.
         */
        private fun setCartControlsState(isSelected: Boolean) {
            binding.detailsLayout.alpha = if (isSelected) 0.5f else 1.0f
            binding.cartStateLayout.visibility = if (isSelected) View.VISIBLE else View.GONE
            binding.btnAdd.visibility = if (isSelected) View.GONE else View.VISIBLE
        }

        /**
         * Every text view gets the same alignment, so centered and start-aligned rows stay
         * consistent within the card.
         */
        fun applyTextAlignment(centerContents: Boolean) {

            binding.tvProductName.textAlignment = if(centerContents) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START

            binding.tvVendor.textAlignment = if(centerContents) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START

            binding.tvSubtitle.textAlignment = if(centerContents) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START

            binding.tvOptionTitle.textAlignment = if(centerContents) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START

            binding.tvDiscountPercentage.textAlignment = if(centerContents) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START

            binding.tvSecondaryRetailPrice.textAlignment = if(centerContents) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START

            binding.priceLayout.setGravity( if(centerContents) Gravity.CENTER else Gravity.START )

            // The price block's own layout gravity is reset to start only for start-aligned rows;
            // centered rows keep the gravity from the layout.
            if(!centerContents) {
             (binding.priceLayout.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.START
            }

            binding.tvMetaField.textAlignment = if(!centerContents) View.TEXT_ALIGNMENT_TEXT_START else View.TEXT_ALIGNMENT_CENTER

        }

        /**
         * Three cases. A selling price of exactly 0.0 hides all price views. A retail price above
         * the selling price shows the sale layout. Equal prices, or a retail price below the
         * selling price, show the selling price alone. For example, retail 50 with selling 40
         * shows "40", a struck-through "50" and a 20 percent discount; retail 40 with selling 50
         * shows only "50".
         */
        fun bindPrices(
            product: Product,
            showMrp: Boolean,
            verticalPriceDisplay: Boolean,
            decimalDisabled: Boolean,
            showDiscount: Boolean,
            showSecondaryDiscount: Boolean
        ) {

            binding.tvSellingPrice.text = PriceFormatter.formatPrice(product.sellingPrice, decimalDisabled)
            applyTitleTextColor(binding.tvSellingPrice)

            // A missing retail price becomes 0.0 on the product itself, so later checks and the
            // discount badges can compare it without a null.
            if (product.retailPrice == null) {
                product.retailPrice = 0.0
            }

            if (product.sellingPrice == 0.0) {
                binding.tvRetailPrice.visibility = View.GONE
                binding.tvSellingPrice.visibility = View.GONE
                binding.tvDiscountPercentage.visibility = View.GONE
                binding.tvAlternateDiscount.visibility = View.GONE
            } else if (
                (product.retailPrice != product.sellingPrice)
                && !(product.retailPrice!!.toFloat() < product.sellingPrice!!.toFloat())
            ) {
                val sellingPriceTextSize = AppConstants.SELLING_PRICE_LABEL

                // A configured label size of 0 leaves the text size from the layout.
                if (sellingPriceTextSize != 0) {
                    binding.tvSellingPrice.textSize = sellingPriceTextSize.toFloat()
                }

                binding.tvRetailPrice.let {
                    if (showMrp) {
                        it.visibility = View.VISIBLE
                        it.text = PriceFormatter.formatPrice(product.retailPrice, decimalDisabled)
                        it.setTextColor(
                            if (darkBackground)
                                ContextCompat.getColor(it.context, R.color.white)
                            else
                                ContextCompat.getColor(it.context, R.color.dark_grey)
                        )
                        applyTitleTextColor(it)
                        it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        it.visibility = View.GONE
                    }
                }

                binding.tvSecondaryRetailPrice.let {
                    if (verticalPriceDisplay) {
                        it.text = PriceFormatter.formatPrice(product.retailPrice, decimalDisabled)
                        it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }

                binding.tvDiscountPercentage.let {
                    if (showDiscount) {
                        val discount =  product.retailPrice!!.toFloat() - product.sellingPrice!!.toFloat()
                        val discountPer = PriceFormatter.formatDiscount(discount / product.retailPrice!!.toFloat() * 100)
                        it.text = discountPer
                        it.setTextColor(Color.parseColor(AppConstants.DISCOUNT_TEXT_COLOR))
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }

                // In the left-aligned grid the secondary discount badge is pinned across the
                // card's width and slid by horizontal bias: 1.0 for right, 0.5 for center and 0.0
                // for anything else. This match is case-sensitive.
                if (AppConfig.leftAlignedGridView){
                    val layoutParams = binding.tvSecondaryDiscount.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                    when(AppConfig.showDiscountPosition){
                        AppConstants.ALIGN_RIGHT -> layoutParams.horizontalBias = 1.0f
                        AppConstants.ALIGN_CENTER -> layoutParams.horizontalBias = 0.5f
                        else -> layoutParams.horizontalBias = 0.0f
                    }

                    binding.tvSecondaryDiscount.layoutParams = layoutParams
                    // A zero retail price would mean dividing by zero in the badge's percentage,
                    // so the badge is skipped.
                    if (product.retailPrice != 0.0){
                        setDiscountBadge(binding.tvSecondaryDiscount, product)
                    }
                }

                // The alternate badge replaces the secondary one when secondary discounts are on;
                // otherwise the alternate one is hidden.
                if (showSecondaryDiscount) {
                    binding.tvSecondaryDiscount.visibility = View.GONE
                    if (product.retailPrice != 0.0){
                        setDiscountBadge(binding.tvAlternateDiscount, product)
                    }
                } else {
                    binding.tvAlternateDiscount.visibility = View.GONE
                }
            } else {
                binding.tvRetailPrice.visibility = View.GONE
                binding.tvDiscountPercentage.visibility = View.GONE
                binding.tvAlternateDiscount.visibility = View.GONE
                binding.tvSecondaryRetailPrice.visibility = View.GONE
            }

            // The retail and discount views passed match the ones this layout mode uses. The
            // secondary retail view is passed for vertical display. For the discount view, the
            // left-aligned grid takes precedence over the alternate badge, which takes precedence
            // over the inline percentage. A null selling price throws at the !! here.
            AppHelper.bindMembershipPrice(
                product.sellingPrice!!.toFloat(),
                binding.tvMembershipPrice,
                binding.ivMembership,
                binding.clMembership,
                decimalDisabled,
                product.metaField,
                if ( verticalPriceDisplay) binding.tvSecondaryRetailPrice else binding.tvRetailPrice,
                if (AppConfig.leftAlignedGridView) {
                    binding.tvSecondaryDiscount
                }else {
                    if (showSecondaryDiscount) {
                        binding.tvAlternateDiscount
                    } else {
                        binding.tvDiscountPercentage
                    }
                }
            )
        }

        /**
         * A null vendor returns before visibility is touched, so the row keeps its previous vendor
         * state.
         */
        fun bindVendor(show: Boolean, vendor: String?) {
            if (vendor == null){
                return
            }

            if (show){
                binding.tvVendor.let {
                    it.visibility = View.VISIBLE
                    it.text = vendor
                    it.typeface = AppConstants.TYPEFACE_BOLD
                    it.setTextColor(Color.parseColor(AppConstants.VENDOR_TEXT_COLOR))
                }
            } else {
                binding.tvVendor.visibility = View.GONE
            }
        }

        /**
         * Shown only when the feature is on and the text is non-empty; the badge color is applied
         * only when one is configured.
         */
        fun bindMetaField(metaField: String) {
            val metaFieldText: TextView = binding.tvMetaField
            if (AppConfig.showMetafieldInGridAndSlider && metaField.isNotEmpty()) {
                metaFieldText.typeface = AppConstants.TYPEFACE_BOLD
                if ( AppConstants.BADGE_COLOR?.isNotEmpty() == true) {
                    metaFieldText.setTextColor(Color.parseColor(AppConstants.BADGE_COLOR))
                }
                metaFieldText.text = metaField
                metaFieldText.visibility = View.VISIBLE
            } else {
                metaFieldText.visibility = View.GONE
            }
        }

        /**
         * Has no effect when borders are off or there is no context. The 1px stroke uses
         * gridlinesColor when ColorValidator accepts it and light grey otherwise. The fill uses
         * bgColor only when the background-color feature is on and the color is valid.
         */
        fun applyBorder(context: Context?) {
            if (borderEnabled && context != null) {
                val drawable = ContextCompat.getDrawable(context, R.drawable.grid_border_line) as GradientDrawable
                if (ColorValidator.isValidColor(gridlinesColor)) {
                    drawable.setStroke(1, Color.parseColor(gridlinesColor))
                } else {
                    drawable.setStroke(1, ContextCompat.getColor(context, R.color.light_grey))

                }
                if (AppConfig.changeBackgroundColorOfWidgetsEnabled && ColorValidator.isValidColor(bgColor)) {
                    drawable.setColor(Color.parseColor(bgColor))
                }
                binding.rootLayout.background = drawable
            }
        }

        /**
         * Runs on every bind so a recycled row does not keep another product's fonts; the bold
         * name option is applied last so it overrides the default.
         */
        fun applyTypefaces() {
            binding.tvProductName.typeface = AppConstants.TYPEFACE_DEFAULT
            binding.tvRetailPrice.typeface = AppConstants.TYPEFACE_DEFAULT
            binding.tvSellingPrice.typeface = AppConstants.TYPEFACE_BOLD
            binding.tvSubtitle.typeface = AppConstants.TYPEFACE_DEFAULT

            if( AppConfig.boldProductNameEnabled){
                binding.tvProductName.typeface = AppConstants.TYPEFACE_BOLD
            }
        }

    }

    /**
     * Receives the row's adapter position at tap time, both from row taps and from the
     * choose-options cart button.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Called in read-only mode once a product has been removed from the wishlist, so the host can
     * drop its row.
     */
    interface OnItemRemovedListener {
        fun onItemRemoved(product: Product)
    }
}
