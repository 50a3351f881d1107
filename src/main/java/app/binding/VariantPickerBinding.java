/*
 * Wraps the variant_picker layout, whose LinearLayout root is the only view it exposes. inflate
 * inflates the layout detached, adds it to parent when attachToParent is true, and calls bind.
 * bind only casts the root; with no children to look up, it never throws for a missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.tapcart.app.id_LQlxpVYk5f.R;

/**
 * Binds the variant picker layout: a vertical list that takes one row per option.
 */
public final class VariantPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private VariantPickerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VariantPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.variant_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VariantPickerBinding bind(@NonNull View rootView) {
    // Only the root's type is checked, by this cast; a root that is not a LinearLayout throws
    // ClassCastException.
    return new VariantPickerBinding((LinearLayout) rootView);
  }
}
