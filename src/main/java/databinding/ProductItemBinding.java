/*
 * Wraps one inflated product_item card and finds each of its views by id once, in the constructor,
 * so callers can write to fields instead of repeating lookups. It extends the data-binding base
 * class but binds nothing: it has no binding component and no observed field, setVariable accepts
 * no variable, and executeBindings is empty. The only way to build it is the static inflate, which
 * attaches the card to the parent only when asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.options.VariantChooserView;
import app.views.ContactForPriceWidget;
import co.tapcart.app.id_LQlxpVYk5f.R;
import com.qualaro.model.Product;
import com.qualaro.widget.other.FontButton;
import com.qualaro.widget.other.FontTextView;

/**
 * Binds the product_item card of a product grid or slider. Its variable, the product, is only held:
 * the adapter writes every view itself. The card's button (id btnAddToCart) is the field btnCart.
 */
public class ProductItemBinding extends ViewDataBinding {
  /**
   * Like every view field below, this is filled by findViewById in the constructor and never
   * reassigned.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final ImageView ivOverlay;

  @NonNull
  public final FontTextView tvSecondaryDiscount;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final RelativeLayout wishlistLayoutCenter;

  @NonNull
  public final ImageView wishButtonCenter;

  /**
   * The name is used exactly as the layout's id spells it, with a capital first letter.
   */
  @NonNull
  public final RelativeLayout SecondaryWishlistLayout;

  @NonNull
  public final ImageView secondaryWishListButtonCenter;

  @NonNull
  public final VariantChooserView variantChooser;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final FontTextView tvVendor;

  @NonNull
  public final FontTextView tvProductName;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvOptionTitle;

  @NonNull
  public final FontTextView tvMetaField;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final FontTextView tvSellingPrice;

  @NonNull
  public final FontTextView tvRetailPrice;

  @NonNull
  public final FontTextView tvDiscountPercentage;

  @NonNull
  public final FontTextView tvSecondaryRetailPrice;

  @NonNull
  public final FontTextView tvAlternateDiscount;

  @NonNull
  public final LinearLayout clMembership;

  @NonNull
  public final ImageView ivMembership;

  @NonNull
  public final FontTextView tvMembershipPrice;

  @NonNull
  public final ContactForPriceWidget contactForPriceWidget;

  @NonNull
  public final RelativeLayout rlAddToCart;

  @NonNull
  public final LinearLayout llQuantity;

  @NonNull
  public final ImageView ivDecrement;

  @NonNull
  public final FontTextView tvQuantity;

  @NonNull
  public final ImageView ivIncrement;

  /**
   * The field name and the id differ, so code that looks for the view by its layout id reaches it
   * through this field.
   */
  @NonNull
  public final FontButton btnCart;

  @NonNull
  public final LinearLayout addToCartContainer;

  @NonNull
  public final LinearLayout buyButtonLayout;

  @NonNull
  public final RelativeLayout rlPlusMinusLayout;

  @NonNull
  public final CardView cvPlusMinus;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final FontTextView addLabelLayout;

  @NonNull
  public final ImageView qtyControlsLayout;

  @NonNull
  public final LinearLayout cartStateLayout;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final RelativeLayout rlBuyButton;

  @NonNull
  public final ImageView ivCustomAddToCart;

  /**
   * Holds whatever setProduct last received and is null before that. Nothing in this class reads
   * it.
   */
  @Nullable
  private Product mProduct;

  private ProductItemBinding(@NonNull View root) {
    // A null binding component and zero local fields mean the base class has nothing to observe
    // for this card.
    super(null, root, 0);
    // Each lookup searches from the inflated root and none is checked, so a field is null if
    // product_item lacks that id, despite its annotation.
    rootLayout = root.findViewById(R.id.rootLayout);
    rvImages = root.findViewById(R.id.rvImages);
    ivOverlay = root.findViewById(R.id.ivOverlay);
    tvSecondaryDiscount = root.findViewById(R.id.tvSecondaryDiscount);
    ratingLayout = root.findViewById(R.id.ratingLayout);
    wishlistLayoutCenter = root.findViewById(R.id.wishlistLayoutCenter);
    wishButtonCenter = root.findViewById(R.id.wishButtonCenter);
    SecondaryWishlistLayout = root.findViewById(R.id.SecondaryWishlistLayout);
    secondaryWishListButtonCenter = root.findViewById(R.id.secondaryWishListButtonCenter);
    variantChooser = root.findViewById(R.id.variantChooser);
    detailsLayout = root.findViewById(R.id.detailsLayout);
    tvVendor = root.findViewById(R.id.tvVendor);
    tvProductName = root.findViewById(R.id.tvProductName);
    tvSubtitle = root.findViewById(R.id.tvSubtitle);
    tvOptionTitle = root.findViewById(R.id.tvOptionTitle);
    tvMetaField = root.findViewById(R.id.tvMetaField);
    priceLayout = root.findViewById(R.id.priceLayout);
    tvSellingPrice = root.findViewById(R.id.tvSellingPrice);
    tvRetailPrice = root.findViewById(R.id.tvRetailPrice);
    tvDiscountPercentage = root.findViewById(R.id.tvDiscountPercentage);
    tvSecondaryRetailPrice = root.findViewById(R.id.tvSecondaryRetailPrice);
    tvAlternateDiscount = root.findViewById(R.id.tvAlternateDiscount);
    clMembership = root.findViewById(R.id.clMembership);
    ivMembership = root.findViewById(R.id.ivMembership);
    tvMembershipPrice = root.findViewById(R.id.tvMembershipPrice);
    contactForPriceWidget = root.findViewById(R.id.contactForPriceWidget);
    rlAddToCart = root.findViewById(R.id.rlAddToCart);
    llQuantity = root.findViewById(R.id.llQuantity);
    ivDecrement = root.findViewById(R.id.ivDecrement);
    tvQuantity = root.findViewById(R.id.tvQuantity);
    ivIncrement = root.findViewById(R.id.ivIncrement);
    btnCart = root.findViewById(R.id.btnAddToCart);
    addToCartContainer = root.findViewById(R.id.addToCartContainer);
    buyButtonLayout = root.findViewById(R.id.buyButtonLayout);
    rlPlusMinusLayout = root.findViewById(R.id.rlPlusMinusLayout);
    cvPlusMinus = root.findViewById(R.id.cvPlusMinus);
    btnAdd = root.findViewById(R.id.btnAdd);
    addLabelLayout = root.findViewById(R.id.addLabelLayout);
    qtyControlsLayout = root.findViewById(R.id.qtyControlsLayout);
    cartStateLayout = root.findViewById(R.id.cartStateLayout);
    ivMinus = root.findViewById(R.id.ivMinus);
    ivPlus = root.findViewById(R.id.ivPlus);
    rlBuyButton = root.findViewById(R.id.rlBuyButton);
    ivCustomAddToCart = root.findViewById(R.id.ivCustomAddToCart);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflated root goes straight to the constructor. There is no bind step and no
    // required-view check, unlike the ViewBinding classes.
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return new ProductItemBinding(root);
  }

  public void setProduct(@Nullable Product product) {
    // This only stores the product. No view changes and no rebind is requested.
    mProduct = product;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every variable id, so a generic setVariable call, even for the product, is
    // reported as not handled and sets nothing.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Since no field is observed, no change is ever reported as needing a rebind.
    return false;
  }

  @Override
  public void invalidateAll() {
    // requestRebind leads only to executeBindings, which is empty here, so invalidating changes no
    // view.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports no pending work at any time, even right after invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
