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
 * Data binding base for the player controls overlay, with two bindable variables, viewState and
 * product, that the subclass applies to the views.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {
  @NonNull
  public final CustomMaterialButton btnPrimary;

  @NonNull
  public final CustomMaterialButton btnSecondary;

  @NonNull
  public final QualaroImageView imgBanner;

  @NonNull
  public final LinearLayoutCompat llTop;

  @NonNull
  public final LinearLayoutCompat llMiddle;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvSubtitle;

  @NonNull
  public final CustomTextView tvPrice;

  @NonNull
  public final CustomTextView tvAction;

  @Bindable
  protected ReplayCallback viewState;

  @Bindable
  protected Product product;

  /**
   * The view arguments are positional, so the subclass must pass them in this exact order. Several
   * share a type, so a mix-up would still compile.
   */
  protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomMaterialButton btnPrimary, CustomMaterialButton btnSecondary, QualaroImageView imgBanner,
      LinearLayoutCompat llTop, LinearLayoutCompat llMiddle, LinearLayoutCompat llBottom,
      LottieAnimationView animationView, RelativeLayout rlContainer, CustomTextView tvTitle,
      CustomTextView tvSubtitle, CustomTextView tvPrice, CustomTextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.imgBanner = imgBanner;
    this.llTop = llTop;
    this.llMiddle = llMiddle;
    this.llBottom = llBottom;
    this.animationView = animationView;
    this.rlContainer = rlContainer;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvPrice = tvPrice;
    this.tvAction = tvAction;
  }

  /**
   * Null is allowed; what the subclass binds when it is null is defined there.
   */
  public abstract void setViewState(@Nullable ReplayCallback viewState);

  public abstract void setProduct(@Nullable Product product);

  /**
   * This returns the last value given to setProduct, which may be null if none was set.
   */
  @Nullable
  public Product getProduct() {
    return product;
  }
}
