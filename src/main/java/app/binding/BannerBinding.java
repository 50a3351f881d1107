/*
 * Turns the banner row layout into typed view references. inflate creates the layout and passes
 * its root to bind, which finds the title widget and then the banner list by id and only then
 * builds the binding. If either view is missing, bind throws with that view's resource name.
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
import com.qualaro.widget.horizontalview.BannerListView;

/**
 * Binding for the banner row.
 */
public final class BannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleWidget titleWidget;

  @NonNull
  public final BannerListView bannerList;

  private BannerBinding(@NonNull LinearLayout rootView, @NonNull TitleWidget titleWidget, @NonNull BannerListView bannerList) {
    this.rootView = rootView;
    this.titleWidget = titleWidget;
    this.bannerList = bannerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the row's own root; adding it to the parent
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.template_banner_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so breaking out of the block leaves it naming the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.titleWidget;
      TitleWidget titleWidget = ViewBindings.findChildViewById(rootView, id);
      if (titleWidget == null) {
        break missingId;
      }

      id = R.id.bannerList;
      BannerListView bannerList = ViewBindings.findChildViewById(rootView, id);
      if (bannerList == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout for this cast to hold.
      return new BannerBinding((LinearLayout) rootView, titleWidget, bannerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
