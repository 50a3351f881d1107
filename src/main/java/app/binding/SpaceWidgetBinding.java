/*
 * Abstract data-binding class for the space widget layout, holding its container and its spacer
 * view. Both inflate methods end in inflateInternal with that layout; the three-argument form
 * supplies the library's default binding component.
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

import co.tapcart.app.id_LQlxpVYk5f.R;

public abstract class SpaceWidgetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout spaceContainer;

  @NonNull
  public final View spaceView;

  /**
   * localFieldCount is forwarded to the library, and the two views are stored as given, without
   * null checks.
   */
  protected SpaceWidgetBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout spaceContainer, View spaceView) {
    super(bindingComponent, root, localFieldCount);
    this.spaceContainer = spaceContainer;
    this.spaceView = spaceView;
  }

  @NonNull
  public static SpaceWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set globally through DataBindingUtil,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpaceWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is a SpaceWidgetBinding only while the layout's generated class extends it.
    return ViewDataBinding.<SpaceWidgetBinding>inflateInternal(inflater, R.layout.template_space_widget, root, attachToRoot, component);
  }
}
