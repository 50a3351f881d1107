/*
 * Binds the credit_history_repeatlist layout to typed fields. inflate builds the view tree,
 * optionally adds it to the parent, then hands it to bind. bind looks up the three text views by
 * id and throws a NullPointerException naming the first one it cannot find. The root
 * ConstraintLayout is kept twice: as the private field returned by getRoot and as the public
 * container field, so both refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

import com.qualaro.widget.other.FontTextView;

public final class CreditHistoryRepeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView comment;

  @NonNull
  public final FontTextView creditText;

  @NonNull
  public final FontTextView dateText;

  @NonNull
  public final ConstraintLayout container;

  private CreditHistoryRepeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView comment, @NonNull FontTextView creditText,
      @NonNull FontTextView dateText, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.comment = comment;
    this.creditText = creditText;
    this.dateText = dateText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditHistoryRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view; attaching happens just below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.credit_history_repeatlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditHistoryRepeatBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id always holds the last id tried, so after a break it names the view that was missing.
    missingId: {
      id = R.id.comment;
      FontTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.creditText;
      FontTextView creditText = ViewBindings.findChildViewById(rootView, id);
      if (creditText == null) {
        break missingId;
      }

      // The dateText field is filled from the view whose id is dateTxt, not dateText.
      id = R.id.dateTxt;
      FontTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, otherwise this cast throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new CreditHistoryRepeatBinding((ConstraintLayout) rootView, comment, creditText,
          dateText, container);
    }
    // For example, if dateTxt is absent, id still holds that id here and the message ends with its
    // full resource name in the package:id/dateTxt form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
