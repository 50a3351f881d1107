/*
 * Abstract data-binding class that exposes a product card's six views: a checkbox, the card
 * container, an image, and the name, price and badge text. Subclasses resolve these views and pass
 * them in, and the constructor only stores them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.qualaro.image.QualaroImageView;
import com.qualaro.widget.other.FontCheckBox;
import com.qualaro.widget.other.FontTextView;

public abstract class ProductCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final FontCheckBox checkBox;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final QualaroImageView image;

  @NonNull
  public final FontTextView nameTextView;

  @NonNull
  public final FontTextView priceTextView;

  @NonNull
  public final FontTextView badgeTextView;

  /**
   * The last three parameters share a type, so passing them in another order still compiles but
   * swaps the name, price and badge views.
   */
  protected ProductCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
      FontCheckBox checkBox, CardView cardView, QualaroImageView image, FontTextView nameTextView,
      FontTextView priceTextView, FontTextView badgeTextView) {
    super(bindingComponent, root, localFieldCount);
    this.checkBox = checkBox;
    this.cardView = cardView;
    this.image = image;
    this.nameTextView = nameTextView;
    this.priceTextView = priceTextView;
    this.badgeTextView = badgeTextView;
  }
}
