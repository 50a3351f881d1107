/*
 * Binds the layout_share_bottomsheet layout: a ConstraintLayout root with a header, a close icon,
 * a share button, two checkboxes, a radio group with two buttons, a price input, two text views
 * and two plain views. inflate builds the tree and passes it to bind. bind looks up all thirteen
 * children by id and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

import com.qualaro.robin.kotlin.customWidget.CustomTextInputEditText;
import com.qualaro.robin.kotlin.customWidget.CustomTextView;
import com.qualaro.widget.other.FontTextView;

public final class ShareBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnShare;

  @NonNull
  public final CheckBox cbChangeSellingPrice;

  @NonNull
  public final CheckBox cbProductDescription;

  @NonNull
  public final ConstraintLayout clShareLayoutHeader;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final RadioGroup rbLayout;

  @NonNull
  public final RadioButton rbMultiple;

  @NonNull
  public final RadioButton rbSingle;

  @NonNull
  public final CustomTextInputEditText tiChangePrice;

  @NonNull
  public final FontTextView tvSendPhotos;

  @NonNull
  public final CustomTextView tvShare;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewLine;

  private ShareBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView btnShare,
      @NonNull CheckBox cbChangeSellingPrice, @NonNull CheckBox cbProductDescription,
      @NonNull ConstraintLayout clShareLayoutHeader, @NonNull AppCompatImageView close,
      @NonNull RadioGroup rbLayout, @NonNull RadioButton rbMultiple, @NonNull RadioButton rbSingle,
      @NonNull CustomTextInputEditText tiChangePrice, @NonNull FontTextView tvSendPhotos,
      @NonNull CustomTextView tvShare, @NonNull View view2, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.cbChangeSellingPrice = cbChangeSellingPrice;
    this.cbProductDescription = cbProductDescription;
    this.clShareLayoutHeader = clShareLayoutHeader;
    this.close = close;
    this.rbLayout = rbLayout;
    this.rbMultiple = rbMultiple;
    this.rbSingle = rbSingle;
    this.tiChangePrice = tiChangePrice;
    this.tvSendPhotos = tvSendPhotos;
    this.tvShare = tvShare;
    this.view2 = view2;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Lookups run in field order from btnShare to viewLine, so when several views are missing the
    // one reported is the earliest in that order.
    missingId: {
      id = R.id.btnShare;
      // The lookup returns whatever type the variable expects; a view with this id but another
      // class makes the assignment throw ClassCastException instead of reaching the missing-view
      // error.
      FontTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cbChangeSellingPrice;
      CheckBox cbChangeSellingPrice = ViewBindings.findChildViewById(rootView, id);
      if (cbChangeSellingPrice == null) {
        break missingId;
      }

      id = R.id.cbProductDescription;
      CheckBox cbProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (cbProductDescription == null) {
        break missingId;
      }

      id = R.id.clShareLayoutHeader;
      // The header is checked only for presence and type; bind does not look inside it for close
      // or tvShare.
      ConstraintLayout clShareLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (clShareLayoutHeader == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // rbLayout, rbMultiple and rbSingle are each looked up from rootView, so bind does not check
      // that the two buttons sit inside the group.
      id = R.id.rbLayout;
      RadioGroup rbLayout = ViewBindings.findChildViewById(rootView, id);
      if (rbLayout == null) {
        break missingId;
      }

      id = R.id.rbMultiple;
      RadioButton rbMultiple = ViewBindings.findChildViewById(rootView, id);
      if (rbMultiple == null) {
        break missingId;
      }

      id = R.id.rbSingle;
      RadioButton rbSingle = ViewBindings.findChildViewById(rootView, id);
      if (rbSingle == null) {
        break missingId;
      }

      id = R.id.tiChangePrice;
      // tiChangePrice must be a CustomTextInputEditText; a plain text field with this id fails at
      // the assignment rather than here.
      CustomTextInputEditText tiChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tiChangePrice == null) {
        break missingId;
      }

      id = R.id.tvSendPhotos;
      FontTextView tvSendPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPhotos == null) {
        break missingId;
      }

      id = R.id.tvShare;
      CustomTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.view2;
      // view2 and viewLine are typed as plain View, so any widget class with these ids is
      // accepted.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // ConstraintLayout shows up as ClassCastException only when every child was found.
      return new ShareBottomSheetBinding((ConstraintLayout) rootView, btnShare, cbChangeSellingPrice,
          cbProductDescription, clShareLayoutHeader, close, rbLayout, rbMultiple, rbSingle,
          tiChangePrice, tvSendPhotos, tvShare, view2, viewLine);
    }
    // For example, if only tvShare is missing, every earlier lookup passes, id is left at the
    // tvShare id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
