/*
 * Gives typed access to a row made of a TitleWidget and a LinearLayout meant to take views at run
 * time, inflated from template_dynamic_widget. inflate inflates the layout detached and adds the
 * root to parent when asked. It then hands the root to bind, which finds both children by id or
 * throws, naming the first one missing.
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

import com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget;

/**
 * Binding for a titled row whose content is added at run time (the category tree).
 */
public final class TemplateDynamicWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleWidget titleWidget;

  @NonNull
  public final LinearLayout dynamicLayout;

  private TemplateDynamicWidgetBinding(@NonNull LinearLayout rootView, @NonNull TitleWidget titleWidget, @NonNull LinearLayout dynamicLayout) {
    this.rootView = rootView;
    this.titleWidget = titleWidget;
    this.dynamicLayout = dynamicLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateDynamicWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateDynamicWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row as the returned view; addView then attaches it when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.template_dynamic_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateDynamicWidgetBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control leaves the block with id still set to that lookup, so the
    // exception names it; titleWidget is checked before dynamicLayout.
    missingId: {
      id = R.id.titleWidget;
      TitleWidget titleWidget = ViewBindings.findChildViewById(rootView, id);
      if (titleWidget == null) {
        break missingId;
      }

      id = R.id.dynamicLayout;
      LinearLayout dynamicLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new TemplateDynamicWidgetBinding((LinearLayout) rootView, titleWidget, dynamicLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
