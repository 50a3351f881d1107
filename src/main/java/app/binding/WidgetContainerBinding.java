/*
 * Declares the views of a sort and filter bar for data binding: the root row, a layout and a label
 * for each action, the separator between them and one further view. The fields are assigned once,
 * in the constructor, from whatever the concrete subclass passes. This class declares no variables
 * and no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.qualaro.widget.other.FontTextView;

/**
 * Binds a bar of two buttons with a separator: the right one (sort) and the left one (filter), each
 * with its text.
 */
public abstract class WidgetContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSortFilterSeparator;

  @NonNull
  public final LinearLayout lLFilterLayout;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout lLSortLayout;

  @NonNull
  public final FontTextView tvFilter;

  @NonNull
  public final FontTextView tvSort;

  @NonNull
  public final View viewSub;

  /**
   * Fields are stored in argument order, so the subclass must pass views in exactly this order;
   * several arguments share a type, so a swap would compile without error.
   */
  protected WidgetContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSortFilterSeparator, LinearLayout lLFilterLayout, LinearLayout root,
      LinearLayout lLSortLayout, FontTextView tvFilter, FontTextView tvSort, View viewSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSortFilterSeparator = flSortFilterSeparator;
    this.lLFilterLayout = lLFilterLayout;
    this.root = root;
    this.lLSortLayout = lLSortLayout;
    this.tvFilter = tvFilter;
    this.tvSort = tvSort;
    this.viewSub = viewSub;
  }
}
