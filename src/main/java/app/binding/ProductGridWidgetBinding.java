/*
 * Declares the views of a product grid widget: the LinearLayout container, the RecyclerView that
 * lists items and a title row widget. Both static factories inflate the grid layout resource; the
 * three-argument form fills in the default binding component and delegates to the four-argument
 * form.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.tapcart.app.id_LQlxpVYk5f.R;

import com.qualaro.widget.other.TitleViewAllWidget;

public abstract class ProductGridWidgetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView sliderList;

  @NonNull
  public final TitleViewAllWidget titleViewAll;

  protected ProductGridWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView sliderList, TitleViewAllWidget titleViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.sliderList = sliderList;
    this.titleViewAll = titleViewAll;
  }

  @NonNull
  public static ProductGridWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns null when no default component has been set, and
    // null is passed on as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductGridWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the grid layout, attaching it to root only when attachToRoot is
    // true, and returns the binding created for that layout, typed by the explicit type argument.
    return ViewDataBinding.<ProductGridWidgetBinding>inflateInternal(inflater, R.layout.template_product_grid_widget, root, attachToRoot, component);
  }
}
