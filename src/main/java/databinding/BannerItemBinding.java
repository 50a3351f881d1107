/*
 * Wraps a banner_item layout whose root is itself the banner ImageView. inflate creates the view
 * and hands it to bind. bind casts the given root directly and does no child lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.tapcart.app.id_LQlxpVYk5f.R;

/**
 * Binds the banner_item row of a product list, a single ImageView.
 */
public final class BannerItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView bannerImage;

  private BannerItemBinding(@NonNull ImageView rootView, @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the banner view itself rather than the parent. Any
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.banner_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root and bannerImage are the same object. The cast throws ClassCastException if the root
    // is not an ImageView.
    return new BannerItemBinding((ImageView) rootView, (ImageView) rootView);
  }
}
