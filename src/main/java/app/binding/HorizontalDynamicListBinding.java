/*
 * Wraps an inflated layout and exposes its root, two navigation image views, a
 * HorizontalRecyclerView and a TitleWidget as final fields. inflate builds the view tree and
 * passes it to bind. bind resolves each child by id and throws a NullPointerException naming the
 * first one it cannot find. The root also serves as contentLayout, so that field and rootView
 * reference the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

import com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget;
import com.qualaro.widget.horizontalview.HorizontalRecyclerView;

public final class HorizontalDynamicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView imgLeftNavigation;

  @NonNull
  public final AppCompatImageView imgRightNavigation;

  @NonNull
  public final HorizontalRecyclerView rvDynamicList;

  @NonNull
  public final TitleWidget twTitleWidget;

  private HorizontalDynamicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView imgLeftNavigation,
      @NonNull AppCompatImageView imgRightNavigation,
      @NonNull HorizontalRecyclerView rvDynamicList, @NonNull TitleWidget twTitleWidget) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imgLeftNavigation = imgLeftNavigation;
    this.imgRightNavigation = imgRightNavigation;
    this.rvDynamicList = rvDynamicList;
    this.twTitleWidget = twTitleWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalDynamicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params, and the view is added by hand
    // only when asked. A true attachToParent therefore needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.template_horizontal_dynamic_list_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalDynamicListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is taken as contentLayout without a lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here, before any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.imgLeftNavigation;
      AppCompatImageView imgLeftNavigation = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftNavigation == null) {
        break missingId;
      }

      id = R.id.imgRightNavigation;
      AppCompatImageView imgRightNavigation = ViewBindings.findChildViewById(rootView, id);
      if (imgRightNavigation == null) {
        break missingId;
      }

      id = R.id.rvDynamicList;
      HorizontalRecyclerView rvDynamicList = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamicList == null) {
        break missingId;
      }

      id = R.id.twTitleWidget;
      TitleWidget twTitleWidget = ViewBindings.findChildViewById(rootView, id);
      if (twTitleWidget == null) {
        break missingId;
      }

      return new HorizontalDynamicListBinding((ConstraintLayout) rootView, contentLayout,
          imgLeftNavigation, imgRightNavigation, rvDynamicList, twTitleWidget);
    }
    // Reached only through a break, so id names the lookup that failed. For example, when
    // imgLeftNavigation is found but imgRightNavigation is not, the message carries the
    // imgRightNavigation resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
