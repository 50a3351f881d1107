/*
 * Declares the abstract data binding for a replay video screen. It covers a StyledPlayerView, a
 * MotionLayout button area, a product card with price texts and a buy button, and cart, hold,
 * viewer and product count rows. Each view arrives through the constructor already resolved and is
 * kept in a public final field for callers. The only bound variable is a
 * BlynkReplayLiveVideoFragment, set through the abstract setFragment. ReplayLiveVideoBindingImpl
 * supplies the views from its bindings array and wires a click on imgPlayerPlay to that fragment.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment.BlynkReplayLiveVideoFragment;
import com.qualaro.robin.kotlin.customWidget.CustomMaterialButton;
import com.qualaro.robin.kotlin.customWidget.CustomTextView;

public abstract class ReplayLiveVideoBinding extends ViewDataBinding {
  @NonNull
  public final CustomMaterialButton btnPlayerBuy;

  @NonNull
  public final AppCompatImageButton btnPlayerClose;

  /**
   * A MotionLayout, so its children can animate between constraint sets. Nothing in these bindings
   * drives those transitions.
   */
  @NonNull
  public final MotionLayout clCustomPlayerButton;

  /**
   * clProductCardView (a ConstraintLayout) and llProductCardView (a LinearLayoutCompat) are
   * separate views with similar names, so tell them apart by type.
   */
  @NonNull
  public final ConstraintLayout clProductCardView;

  @NonNull
  public final AppCompatImageView imgCartBagReplay;

  @NonNull
  public final AppCompatImageView imgCartHold;

  /**
   * The one view that ReplayLiveVideoBindingImpl gives a click listener. A click calls
   * onPlayClicked on the current fragment when it is non-null.
   */
  @NonNull
  public final AppCompatImageView imgPlayerPlay;

  @NonNull
  public final AppCompatImageView imgPlayerProduct;

  @NonNull
  public final AppCompatImageView imgProductBagReplay;

  @NonNull
  public final LinearLayoutCompat llCartHold;

  @NonNull
  public final LinearLayoutCompat llCartReplay;

  @NonNull
  public final LinearLayoutCompat llPlayerBuyNow;

  @NonNull
  public final LinearLayoutCompat llPlayerSellingPrice;

  @NonNull
  public final LinearLayoutCompat llProductCardView;

  @NonNull
  public final LinearLayoutCompat llProductReplay;

  @NonNull
  public final LinearLayoutCompat llReplayCountTime;

  /**
   * Holds the ExoPlayer view reference only. No player is attached to it in this binding.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final RelativeLayout rlBackBtnCount;

  @NonNull
  public final RelativeLayout rlPlayerClose;

  @NonNull
  public final CustomTextView tvCartHoldLabel;

  @NonNull
  public final CustomTextView tvPlayerDiscount;

  @NonNull
  public final CustomTextView tvPlayerProductName;

  @NonNull
  public final CustomTextView tvPlayerRetailPrice;

  @NonNull
  public final CustomTextView tvPlayerSellingPrice;

  @NonNull
  public final CustomTextView tvReplayLabel;

  @NonNull
  public final CustomTextView tvReplayLiveVideoCartCount;

  @NonNull
  public final CustomTextView tvReplayLiveVideoProductCount;

  @NonNull
  public final CustomTextView tvRewyndCartHoldCount;

  @NonNull
  public final CustomTextView tvViewerCount;

  /**
   * Protected so setFragment in the implementation can store into it. The click handler reads it
   * at click time, not during executeBindings.
   */
  @Bindable
  protected BlynkReplayLiveVideoFragment fragment;

  /**
   * Parameters are in alphabetical order by field name and must match the casts
   * ReplayLiveVideoBindingImpl passes. For example, its first argument is bindings[19], the
   * btnPlayerBuy slot. Reordering them would hand views to the wrong fields or throw
   * ClassCastException.
   */
  protected ReplayLiveVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomMaterialButton btnPlayerBuy, AppCompatImageButton btnPlayerClose,
      MotionLayout clCustomPlayerButton, ConstraintLayout clProductCardView,
      AppCompatImageView imgCartBagReplay, AppCompatImageView imgCartHold,
      AppCompatImageView imgPlayerPlay, AppCompatImageView imgPlayerProduct,
      AppCompatImageView imgProductBagReplay, LinearLayoutCompat llCartHold,
      LinearLayoutCompat llCartReplay, LinearLayoutCompat llPlayerBuyNow,
      LinearLayoutCompat llPlayerSellingPrice, LinearLayoutCompat llProductCardView,
      LinearLayoutCompat llProductReplay, LinearLayoutCompat llReplayCountTime,
      StyledPlayerView playerView, RelativeLayout rlBackBtnCount, RelativeLayout rlPlayerClose,
      CustomTextView tvCartHoldLabel, CustomTextView tvPlayerDiscount,
      CustomTextView tvPlayerProductName, CustomTextView tvPlayerRetailPrice,
      CustomTextView tvPlayerSellingPrice, CustomTextView tvReplayLabel,
      CustomTextView tvReplayLiveVideoCartCount, CustomTextView tvReplayLiveVideoProductCount,
      CustomTextView tvRewyndCartHoldCount, CustomTextView tvViewerCount) {
    // ReplayLiveVideoBindingImpl passes 0 here because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayerBuy = btnPlayerBuy;
    this.btnPlayerClose = btnPlayerClose;
    this.clCustomPlayerButton = clCustomPlayerButton;
    this.clProductCardView = clProductCardView;
    this.imgCartBagReplay = imgCartBagReplay;
    this.imgCartHold = imgCartHold;
    this.imgPlayerPlay = imgPlayerPlay;
    this.imgPlayerProduct = imgPlayerProduct;
    this.imgProductBagReplay = imgProductBagReplay;
    this.llCartHold = llCartHold;
    this.llCartReplay = llCartReplay;
    this.llPlayerBuyNow = llPlayerBuyNow;
    this.llPlayerSellingPrice = llPlayerSellingPrice;
    this.llProductCardView = llProductCardView;
    this.llProductReplay = llProductReplay;
    this.llReplayCountTime = llReplayCountTime;
    this.playerView = playerView;
    this.rlBackBtnCount = rlBackBtnCount;
    this.rlPlayerClose = rlPlayerClose;
    this.tvCartHoldLabel = tvCartHoldLabel;
    this.tvPlayerDiscount = tvPlayerDiscount;
    this.tvPlayerProductName = tvPlayerProductName;
    this.tvPlayerRetailPrice = tvPlayerRetailPrice;
    this.tvPlayerSellingPrice = tvPlayerSellingPrice;
    this.tvReplayLabel = tvReplayLabel;
    this.tvReplayLiveVideoCartCount = tvReplayLiveVideoCartCount;
    this.tvReplayLiveVideoProductCount = tvReplayLiveVideoProductCount;
    this.tvRewyndCartHoldCount = tvRewyndCartHoldCount;
    this.tvViewerCount = tvViewerCount;
  }

  /**
   * Null is allowed, and a null fragment makes play clicks do nothing.
   */
  public abstract void setFragment(@Nullable BlynkReplayLiveVideoFragment fragment);

}
