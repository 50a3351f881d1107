/*
 * Binds the fragment_product_list layout to typed fields. inflate creates the layout and passes
 * its root to bind, or a caller can hand bind a root that is already inflated. bind looks up seven
 * views by id in a fixed order and builds the binding only when every one is found. Otherwise it
 * throws a NullPointerException naming the first id it could not find. The root itself must be a
 * LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.qualaro.robin.kotlin.customWidget.progressloader.WidgetProgressLoader;
import com.qualaro.robin.kotlin.ui.productlist.widgets.NotifyMeWidget;
import com.qualaro.robin.kotlin.ui.productlist.widgets.SortAndFilterWidget;
import com.qualaro.robin.kotlin.ui.productlist.widgets.SubcategoryWidget;

/**
 * Binds the product list: sub-collection chips, sort and filter, saved search, the grid with its
 * shimmer and spinner, and the loading view.
 */
public final class FragmentProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WidgetProgressLoader loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NotifyMeWidget savedSearchView;

  @NonNull
  public final SubcategoryWidget searchHeaderView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SortAndFilterWidget sortFilterView;

  private FragmentProductListBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetProgressLoader loadingView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull NotifyMeWidget savedSearchView,
      @NonNull SubcategoryWidget searchHeaderView, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull SortAndFilterWidget sortFilterView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.savedSearchView = savedSearchView;
    this.searchHeaderView = searchHeaderView;
    this.shimmerLayout = shimmerLayout;
    this.sortFilterView = sortFilterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML layout attributes, so whoever
    // adds it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs.
    // Attaching to the parent happens separately below.
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) {
      // parent has to be non-null on this path, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // id always holds the id being searched for, so after a break it still names the view that was
    // missing.
    int id;
    // This is a labelled block. A failed lookup breaks out to the error after it, and only a pass
    // through all seven checks reaches the return.
    missingId: {
      id = R.id.loadingView;
      // findChildViewById searches the views under the root, not the root itself, and returns null
      // when the id is absent.
      WidgetProgressLoader loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The lookups run in field order, so when several views are missing the error reports the
      // earliest one in this sequence.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.savedSearchView;
      NotifyMeWidget savedSearchView = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchView == null) {
        break missingId;
      }
      id = R.id.searchHeaderView;
      SubcategoryWidget searchHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderView == null) {
        break missingId;
      }
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      id = R.id.sortFilterView;
      SortAndFilterWidget sortFilterView = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterView == null) {
        break missingId;
      }
      // The root is cast to LinearLayout here, so a different root type fails with
      // ClassCastException even when every child exists.
      return new FragmentProductListBinding((LinearLayout) rootView, loadingView, progressBar,
          recyclerView, savedSearchView, searchHeaderView, shimmerLayout, sortFilterView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as a
    // name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. One absent view fails the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
