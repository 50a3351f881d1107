/*
 * Wraps the inflated fragment_home layout and hands out typed references to its refresh wrapper,
 * list, shimmer placeholder and two loading views. inflate inflates the layout detached,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each required child
 * by id and builds the binding. Callers then reach the views through the public fields and
 * getRoot. The root FrameLayout serves as both rootView and container, so those two fields always
 * hold the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.qualaro.robin.kotlin.customWidget.progressloader.WidgetProgressLoader;

/**
 * Binding for the home page layout: the pull-to-refresh list of widget rows, its shimmer placeholder, and the loading views.
 */
public final class HomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final WidgetProgressLoader loadingView;

  /**
   * Private, so instances come only from bind, after every required child has been found; it
   * stores references and checks nothing.
   */
  private HomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull ProgressBar progressView, @NonNull WidgetProgressLoader loadingView) {
    this.rootView = rootView;
    this.container = container;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.progressView = progressView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attach.
   */
  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root rather
    // than parent; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the shared error path, and id always holds the lookup that
    // failed, so the message names the first missing view. Example: if swipeRefresh is found but
    // recyclerView is not, id is R.id.recyclerView when the block exits.
    missingId: {
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      WidgetProgressLoader loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout twice because the layout root is itself the container; a
      // root of any other type throws ClassCastException here.
      return new HomeBinding((FrameLayout) rootView, (FrameLayout) rootView, swipeRefresh, recyclerView, shimmerFrameLayout, progressView, loadingView);
    }
    // Reached only through a break; the id is turned into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
