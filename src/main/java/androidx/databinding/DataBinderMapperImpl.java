package androidx.databinding;

import android.util.SparseArray;
import android.view.View;
import co.tapcart.app.id_LQlxpVYk5f.BR;

/** Maps each data-binding layout to its binding class, as the data-binding compiler's mapper does; DataBindingUtil loads it. */
public class DataBinderMapperImpl extends DataBinderMapper {
  private interface Creator {
    ViewDataBinding create(DataBindingComponent component, View view);
  }

  private static final SparseArray<Creator> BINDINGS = new SparseArray<>();

  static {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Creator creator = BINDINGS.get(layoutId);
    return creator == null ? null : creator.create(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    switch (id) {
      case BR._all: return "_all";
      case BR.product: return "product";
      case BR.fragment: return "fragment";
      case BR.viewState: return "viewState";
      default: return null;
    }
  }
}
