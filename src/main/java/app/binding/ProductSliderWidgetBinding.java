/*
 * Declares the same three views as the grid widget binding (a LinearLayout container, a
 * RecyclerView and a title row widget), but its inflate methods load the slider layout resource
 * instead. The three-argument inflate supplies the default binding component and defers to the
 * four-argument form.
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

public abstract class ProductSliderWidgetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView sliderList;

  @NonNull
  public final TitleViewAllWidget titleViewAll;

  protected ProductSliderWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView sliderList, TitleViewAllWidget titleViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.sliderList = sliderList;
    this.titleViewAll = titleViewAll;
  }

  @NonNull
  public static ProductSliderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null when none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductSliderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the slider layout into root, attached only when attachToRoot is true, and returns
    // the binding made for it, typed by the explicit type argument.
    return ViewDataBinding.<ProductSliderWidgetBinding>inflateInternal(inflater, R.layout.template_product_slider_widget, root, attachToRoot, component);
  }
}
