/*
 * Declares the abstract data binding for a product card with two buttons, a product image, a
 * wishlist Lottie animation and name and price text views. The constructor hands the binding
 * component, root and local field count to ViewDataBinding and keeps each view in a public final
 * field. Callers feed data through the abstract setters, and only product has a getter here.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.qualaro.image.QualaroImageView;
import com.qualaro.robin.kotlin.customWidget.CustomMaterialButton;
import com.qualaro.robin.kotlin.customWidget.CustomTextView;

import listener.ReplayCallback;
import com.qualaro.model.Product;

/**
 * Data binding base for the replay product card, with two bindable variables, viewState and
 * product, that the subclass applies to the views.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {
  @NonNull
  public final CustomMaterialButton btnPrimary;

  @NonNull
  public final CustomMaterialButton btnSecondary;

  @NonNull
  public final QualaroImageView imgReplayProduct;

  @NonNull
  public final LinearLayoutCompat llReplayBuyNowOrPlay;

  @NonNull
  public final LinearLayoutCompat llReplayProductCardView;

  @NonNull
  public final LinearLayoutCompat llReplaySellingPrice;

  @NonNull
  public final LottieAnimationView lottieButtonReplayProductWishlist;

  @NonNull
  public final RelativeLayout rlReplayWishList;

  @NonNull
  public final CustomTextView tvReplayDiscount;

  @NonNull
  public final CustomTextView tvReplayLiveRetailPrice;

  @NonNull
  public final CustomTextView tvReplayProductName;

  @NonNull
  public final CustomTextView tvReplaySellingPrice;

  /**
   * Protected so the subclass setters can store into it. No getter for it exists in this class.
   */
  @Bindable
  protected ReplayCallback viewState;

  @Bindable
  protected Product product;

  /**
   * Arguments must arrive in the same order as the fields they fill. _localFieldCount tells
   * ViewDataBinding how many observable slots the subclass tracks.
   */
  protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomMaterialButton btnPrimary, CustomMaterialButton btnSecondary,
      QualaroImageView imgReplayProduct, LinearLayoutCompat llReplayBuyNowOrPlay,
      LinearLayoutCompat llReplayProductCardView, LinearLayoutCompat llReplaySellingPrice,
      LottieAnimationView lottieButtonReplayProductWishlist, RelativeLayout rlReplayWishList,
      CustomTextView tvReplayDiscount, CustomTextView tvReplayLiveRetailPrice,
      CustomTextView tvReplayProductName, CustomTextView tvReplaySellingPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.imgReplayProduct = imgReplayProduct;
    this.llReplayBuyNowOrPlay = llReplayBuyNowOrPlay;
    this.llReplayProductCardView = llReplayProductCardView;
    this.llReplaySellingPrice = llReplaySellingPrice;
    this.lottieButtonReplayProductWishlist = lottieButtonReplayProductWishlist;
    this.rlReplayWishList = rlReplayWishList;
    this.tvReplayDiscount = tvReplayDiscount;
    this.tvReplayLiveRetailPrice = tvReplayLiveRetailPrice;
    this.tvReplayProductName = tvReplayProductName;
    this.tvReplaySellingPrice = tvReplaySellingPrice;
  }

  /**
   * Null is accepted, so an implementation has to handle a missing callback.
   */
  public abstract void setViewState(@Nullable ReplayCallback viewState);

  public abstract void setProduct(@Nullable Product product);

  /**
   * Returns the product field, which stays null until a subclass setter stores a value.
   */
  @Nullable
  public Product getProduct() {
    return product;
  }
}
