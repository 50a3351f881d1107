/*
 * Gives typed access to one reel page, all under a FrameLayout root: a StyledPlayerView for the
 * video, and a product card with image, name, price and a buy button. inflate creates
 * fragment_reel_page, and bind finds the six views in a fixed order. The binding is built only
 * when every one of them is present. Views are held as final fields, so a binding refers only to
 * the layout it was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.qualaro.image.QualaroImageView;

/**
 * Holds the views of R.layout.fragment_reel_page: the reel's video and its product card.
 */
public final class FragmentReelPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final LinearLayout productContainer;

  @NonNull
  public final QualaroImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  private FragmentReelPageBinding(@NonNull FrameLayout rootLayout, @NonNull Button buyButton,
      @NonNull StyledPlayerView playerView, @NonNull LinearLayout productContainer,
      @NonNull QualaroImageView productImage, @NonNull TextView productName,
      @NonNull TextView productPrice) {
    this.rootLayout = rootLayout;
    this.buyButton = buyButton;
    this.playerView = playerView;
    this.productContainer = productContainer;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentReelPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the page is created detached and left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the page root is returned even when a parent is given; the page is
    // added to the parent afterwards, and only on request.
    View root = inflater.inflate(R.layout.fragment_reel_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReelPageBinding bind(@NonNull View rootView) {
    // Lookups run buyButton, playerView, productContainer, productImage, productName,
    // productPrice. If productName and productPrice were both missing, id would still hold
    // productName when the block exits, and the error would name it.
    int id;
    missingId: {
      id = R.id.buyButton;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.productContainer;
      LinearLayout productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = R.id.productImage;
      QualaroImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the page's other views come from the lookups above.
      return new FragmentReelPageBinding((FrameLayout) rootView, buyButton, playerView,
          productContainer, productImage, productName, productPrice);
    }
    // Formats the missing id as package:id/name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
