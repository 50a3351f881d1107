/*
 * Binds a title row with a background line and three FontTextView texts. inflate builds the tree,
 * and bind resolves the children in the order bg_line, center_textview, tv_title, tv_view_all,
 * throwing a NullPointerException that names the first missing id. The root ConstraintLayout is
 * also exposed as contentLayout.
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

public final class TitleViewAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view type with id bg_line satisfies the lookup.
   */
  @NonNull
  public final View bgLine;

  /**
   * Bound from id center_textview, not from an id spelled tvCenter.
   */
  @NonNull
  public final FontTextView tvCenter;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final FontTextView tvViewAll;

  private TitleViewAllBinding(@NonNull ConstraintLayout rootView, @NonNull View bgLine,
      @NonNull FontTextView tvCenter, @NonNull ConstraintLayout contentLayout,
      @NonNull FontTextView tvTitle, @NonNull FontTextView tvViewAll) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.tvCenter = tvCenter;
    this.contentLayout = contentLayout;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_title_viewall_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleViewAllBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_line;
      View bgLine = ViewBindings.findChildViewById(rootView, id);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.center_textview;
      FontTextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here only after bg_line and center_textview are found. If either of
      // those is missing, its NullPointerException comes first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      FontTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      return new TitleViewAllBinding((ConstraintLayout) rootView, bgLine, tvCenter, contentLayout,
          tvTitle, tvViewAll);
    }
    // For example, when bg_line and center_textview resolve but tv_title does not, id still holds
    // tv_title and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
