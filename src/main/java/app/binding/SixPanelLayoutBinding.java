/*
 * Binds a ConstraintLayout root that must contain six child views, found by id, failing fast on
 * the first one absent. Inside the labeled block missingId, each lookup first stores its id in the
 * int id. On a null result the break jumps past the return, and the exception reports that stored
 * id. layout and rootView refer to the same root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

public final class SixPanelLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View viewFive;

  @NonNull
  public final View viewFour;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewThreeOne;

  @NonNull
  public final View viewTwo;

  private SixPanelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull View viewFive, @NonNull View viewFour,
      @NonNull View viewOne, @NonNull View viewThree, @NonNull View viewThreeOne,
      @NonNull View viewTwo) {
    this.rootView = rootView;
    this.layout = layout;
    this.viewFive = viewFive;
    this.viewFour = viewFour;
    this.viewOne = viewOne;
    this.viewThree = viewThree;
    this.viewThreeOne = viewThreeOne;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SixPanelLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast happens before any lookup, so a root of another type throws ClassCastException
      // without reaching the missing-view check.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      id = R.id.five;
      // Lookup order is five, four, one, three, three_one, two. If four and two are both absent,
      // the message names only four, since the search stops at the first null.
      View viewFive = ViewBindings.findChildViewById(rootView, id);
      if (viewFive == null) {
        break missingId;
      }

      id = R.id.four;
      View viewFour = ViewBindings.findChildViewById(rootView, id);
      if (viewFour == null) {
        break missingId;
      }

      id = R.id.one;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.three;
      View viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      // three_one is a separate required child, filling viewThreeOne.
      id = R.id.three_one;
      View viewThreeOne = ViewBindings.findChildViewById(rootView, id);
      if (viewThreeOne == null) {
        break missingId;
      }

      id = R.id.two;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      return new SixPanelLayoutBinding((ConstraintLayout) rootView, layout, viewFive, viewFour,
          viewOne, viewThree, viewThreeOne, viewTwo);
    }
    // Resolves the saved id to its package:type/name string so the message points at the exact
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
