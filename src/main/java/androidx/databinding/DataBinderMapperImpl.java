/*
 * Turns a layout id into its binding object. A static table, built once at class load, links each
 * supported layout to a constructor reference; getDataBinder looks the id up and calls it, and
 * convertBrIdToString names the binding variables. Layouts missing from the table yield null
 * rather than an exception.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;
import app.binding.OrderStatusBindingImpl;
import app.binding.ReplayLiveVideoBindingImpl;
import app.binding.ReplayProductCardBindingImpl;
import app.binding.ProductGridWidgetBindingImpl;
import app.binding.ProductSliderWidgetBindingImpl;
import app.binding.DiscountCodeItemBindingImpl;
import app.binding.SpaceWidgetBindingImpl;
import app.binding.TemplateVideoBannerBindingImpl;
import app.binding.TitleCenterBindingImpl;
import app.binding.ZipcodeValidatorBindingImpl;
import co.tapcart.app.id_LQlxpVYk5f.BR;
import co.tapcart.app.id_LQlxpVYk5f.R;

/** Maps each data-binding layout to its binding class, as the data-binding compiler's mapper does; DataBindingUtil loads it. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Matches the (component, view) constructors of the binding classes, so each can be stored as a
   * method reference.
   */
  private interface Creator {
    ViewDataBinding create(DataBindingComponent component, View view);
  }

  /**
   * Keyed by layout resource id; a SparseArray avoids boxing the int keys.
   */
  private static final SparseArray<Creator> BINDINGS = new SparseArray<>();

  static {
    // Each layout id appears once here, because a later put with the same id would replace the
    // earlier constructor.
    BINDINGS.put(R.layout.template_order_status_kt, OrderStatusBindingImpl::new);
    BINDINGS.put(R.layout.template_title_widget, TitleCenterBindingImpl::new);
    BINDINGS.put(R.layout.template_space_widget, SpaceWidgetBindingImpl::new);
    BINDINGS.put(R.layout.template_video_banner_widget, TemplateVideoBannerBindingImpl::new);
    BINDINGS.put(R.layout.template_product_grid_widget, ProductGridWidgetBindingImpl::new);
    BINDINGS.put(R.layout.template_product_slider_widget, ProductSliderWidgetBindingImpl::new);
    BINDINGS.put(R.layout.discount_code_item, DiscountCodeItemBindingImpl::new);
    BINDINGS.put(R.layout.zipcode_validator, ZipcodeValidatorBindingImpl::new);
    BINDINGS.put(co.tapcart.app.id_LQlxpVYk5f.R.layout.template_notify_me_widget, app.binding.NotifyMeBindingImpl::new);
    BINDINGS.put(co.tapcart.app.id_LQlxpVYk5f.R.layout.template_sort_and_filter_widget, app.binding.SortFilterBinding::new);
    BINDINGS.put(co.tapcart.app.id_LQlxpVYk5f.R.layout.template_empty_state, app.binding.NoProductBinding::new);
    BINDINGS.put(R.layout.template_subcategory_widget, app.binding.TemplateSubcategoryWidgetBinding::new);
    BINDINGS.put(R.layout.replay_live_video, ReplayLiveVideoBindingImpl::new);
    BINDINGS.put(R.layout.replay_product_card, ReplayProductCardBindingImpl::new);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids fall through to null instead of throwing.
    Creator creator = BINDINGS.get(layoutId);
    return creator == null ? null : creator.create(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For a layout inflated into several root views, only the first is bound; a null or empty
    // array returns null.
    return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Names the binding variable ids known here, so BR.order gives "order"; any other id returns
    // null.
    switch (id) {
      case BR._all: return "_all";
      case BR.adapter: return "adapter";
      case BR.order: return "order";
      case BR.product: return "product";
      case BR.fragment: return "fragment";
      case BR.viewState: return "viewState";
      default: return null;
    }
  }
}
