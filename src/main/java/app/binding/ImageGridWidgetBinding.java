/*
 * Binds the template_image_grid_widget layout, whose root is a LinearLayout holding a
 * DynamicGridView and a TitleWidget. inflate builds the tree and passes it to bind, which finds
 * both children by id and stores them. If either is missing, bind throws a NullPointerException
 * naming that id. The container field is the root itself, the same object getRoot returns.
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
import com.qualaro.widget.verticallist.dynamicgrid.DynamicGridView;

public final class ImageGridWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DynamicGridView dynamicGrid;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TitleWidget titleWidget;

  private ImageGridWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull DynamicGridView dynamicGrid, @NonNull LinearLayout container,
      @NonNull TitleWidget titleWidget) {
    this.rootView = rootView;
    this.dynamicGrid = dynamicGrid;
    this.container = container;
    this.titleWidget = titleWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGridWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.template_image_grid_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGridWidgetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Lookups run grid first, then title, so when both are missing the error names igDynamicGrid.
    missingId: {
      id = R.id.igDynamicGrid;
      DynamicGridView dynamicGrid = ViewBindings.findChildViewById(rootView, id);
      if (dynamicGrid == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when the title widget is present.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.twTitleWidget;
      TitleWidget titleWidget = ViewBindings.findChildViewById(rootView, id);
      if (titleWidget == null) {
        break missingId;
      }

      return new ImageGridWidgetBinding((LinearLayout) rootView, dynamicGrid, container,
          titleWidget);
    }
    // id still holds the id of the failed lookup, so getResourceName turns it into the readable
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
