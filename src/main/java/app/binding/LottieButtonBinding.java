/*
 * Holds the two views of a loading button, a Lottie animation and a Material retry button, as
 * final references supplied by a subclass; nothing beyond storing them happens here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public abstract class LottieButtonBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final MaterialButton retryButton;

  protected LottieButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loadingAnimation, MaterialButton retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingAnimation = loadingAnimation;
    this.retryButton = retryButton;
  }
}
