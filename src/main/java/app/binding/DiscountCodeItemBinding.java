/*
 * Exposes the two views of a discount code row as final references that a subclass supplies
 * alongside the ViewDataBinding arguments: the text showing the code and an image used as a delete
 * button.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DiscountCodeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView discountCodeText;

  protected DiscountCodeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteButton, TextView discountCodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.discountCodeText = discountCodeText;
  }
}
