/*
 * Gives typed access to the category row, whose layout holds a title widget and two
 * CategoryListView lists. inflate builds template_category_widget and hands the root to bind. bind
 * looks the three views up in a fixed order and throws on the first one missing, so a partial
 * binding is never returned.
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

import app.views.CategoryListView;
import com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget;

/**
 * Binding for the list rows: a category list, or a widget's product and collection links.
 */
public final class CategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleWidget twTitleWidget;

  @NonNull
  public final CategoryListView productList;

  @NonNull
  public final CategoryListView categoryList;

  private CategoryBinding(@NonNull LinearLayout rootView, @NonNull TitleWidget twTitleWidget, @NonNull CategoryListView productList, @NonNull CategoryListView categoryList) {
    this.rootView = rootView;
    this.twTitleWidget = twTitleWidget;
    this.productList = productList;
    this.categoryList = categoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row itself; with attachToParent set,
    // parent must not be null.
    View root = inflater.inflate(R.layout.template_category_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    // Lookup order is title, product list, then category list; if both lists are missing, the
    // error names productList because it is checked first.
    int id;
    missingId: {
      id = R.id.twTitleWidget;
      TitleWidget twTitleWidget = ViewBindings.findChildViewById(rootView, id);
      if (twTitleWidget == null) {
        break missingId;
      }

      id = R.id.productList;
      CategoryListView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.categoryList;
      CategoryListView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      // Both lists share one view type, so only their ids tell them apart.
      return new CategoryBinding((LinearLayout) rootView, twTitleWidget, productList, categoryList);
    }
    // The message ends with the full resource name, for example package:id/categoryList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
