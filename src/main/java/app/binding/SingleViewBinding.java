/*
 * Binds a ConstraintLayout root that must contain one child with id one, and returns the root
 * through getRoot. bind throws a NullPointerException naming that id when the child is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

public final class SingleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewOne;

  private SingleViewBinding(@NonNull ConstraintLayout rootView, @NonNull View viewOne) {
    this.rootView = rootView;
    this.viewOne = viewOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleViewBinding bind(@NonNull View rootView) {
    // With a single lookup there is no need to track the id: the failure message always names the
    // resource one.
    View viewOne = ViewBindings.findChildViewById(rootView, R.id.one);
    if (viewOne == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.one)));
    }

    // The cast comes after the lookup, so a missing child is reported before a wrong root type
    // would be.
    return new SingleViewBinding((ConstraintLayout) rootView, viewOne);
  }
}
