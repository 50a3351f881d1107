/*
 * Gives typed access to one option chip: a FrameLayout root that also serves as optionContainer,
 * and the TextView holding the option value. inflate inflates item_option and passes the root to
 * bind. bind checks that tvOptionValue exists before building the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

/**
 * Binds one option value chip: its container and its text.
 */
public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout optionContainer;

  @NonNull
  public final TextView tvOptionValue;

  private ItemOptionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout optionContainer,
      @NonNull TextView tvOptionValue) {
    this.rootView = rootView;
    this.optionContainer = optionContainer;
    this.tvOptionValue = tvOptionValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the chip's own root; attaching is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    // tvOptionValue is the only required child; if it is missing, a NullPointerException names its
    // resource id. The root is cast to FrameLayout with no type check, so any other root type
    // throws ClassCastException.
    int id = R.id.tvOptionValue;
    TextView tvOptionValue = ViewBindings.findChildViewById(rootView, id);
    if (tvOptionValue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemOptionBinding((FrameLayout) rootView, (FrameLayout) rootView, tvOptionValue);
  }
}
