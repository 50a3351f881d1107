/*
 * Wraps the checkout row layout, whose single required child is a CheckoutWidget. inflate creates
 * template_checkout_widget, and bind finds that child or throws naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

import app.views.CheckoutWidget;

/**
 * Binding for the checkout row.
 */
public final class CheckoutWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckoutWidget checkoutWidget;

  private CheckoutWidgetBinding(@NonNull LinearLayout rootView, @NonNull CheckoutWidget checkoutWidget) {
    this.rootView = rootView;
    this.checkoutWidget = checkoutWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the row root, which is then added to parent by hand when
    // asked; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.template_checkout_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so on failure id can only be checkoutWidget.
      id = R.id.checkoutWidget;
      CheckoutWidget checkoutWidget = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWidget == null) {
        break missingId;
      }

      // A root other than LinearLayout fails this cast with ClassCastException.
      return new CheckoutWidgetBinding((LinearLayout) rootView, checkoutWidget);
    }
    // getResourceName turns the int id into a readable package:id/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
