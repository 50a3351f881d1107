/*
 * Wraps a collection_item layout whose only view is a WebView that is also the root. bind casts
 * that root twice, and inflate just creates the view before calling bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.tapcart.app.id_LQlxpVYk5f.R;

/**
 * Binds the collection_item row of a product list, a single WebView.
 */
public final class CollectionItemBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView wvCollectionDesc;

  private CollectionItemBinding(@NonNull WebView rootView, @NonNull WebView wvCollectionDesc) {
    this.rootView = rootView;
    this.wvCollectionDesc = wvCollectionDesc;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the root take its layout params from the parent, while attachToRoot
    // false keeps the returned view the WebView itself.
    View root = inflater.inflate(R.layout.collection_item, parent, false);
    if (attachToParent) {
      // This throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionItemBinding bind(@NonNull View rootView) {
    // This runtime check backs up the annotation, which callers from Kotlin or Java can still
    // bypass.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // wvCollectionDesc is the root itself. A root that is not a WebView fails the cast with
    // ClassCastException.
    return new CollectionItemBinding((WebView) rootView, (WebView) rootView);
  }
}
