/*
 * Binds a layout whose root is a LinearLayout holding a LinearLayoutCompat and a TitleWidget.
 * inflate builds the tree, and bind looks up the two children, throwing a NullPointerException
 * with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

import com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget;

public final class RewyndTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llParentView;

  @NonNull
  public final TitleWidget twTitleWidget;

  private RewyndTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llParentView, @NonNull TitleWidget twTitleWidget) {
    this.rootView = rootView;
    this.llParentView = llParentView;
    this.twTitleWidget = twTitleWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, so the layout's top view must be one or bind throws
    // ClassCastException at the final cast.
    return rootView;
  }

  @NonNull
  public static RewyndTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rewynd_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewyndTemplateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // llParentView is a child found by id, not the root reused as a content view.
      id = R.id.llParentView;
      LinearLayoutCompat llParentView = ViewBindings.findChildViewById(rootView, id);
      if (llParentView == null) {
        break missingId;
      }

      id = R.id.twTitleWidget;
      TitleWidget twTitleWidget = ViewBindings.findChildViewById(rootView, id);
      if (twTitleWidget == null) {
        break missingId;
      }

      // The cast runs only after both lookups pass, so a missing child is reported before a wrong
      // root type.
      return new RewyndTemplateBinding((LinearLayout) rootView, llParentView, twTitleWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
