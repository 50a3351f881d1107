/*
 * Binds the sub-collection layout by hand: the constructor casts the root to a LinearLayout and
 * finds the list by R.id.rvSubcategories. Every data binding hook is a no-op. With no dirty state,
 * hasPendingBindings is always false and executeBindings writes nothing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.tapcart.app.id_LQlxpVYk5f.R;

/**
 * Binds the sub-collection strip: its container and the horizontal list of chips.
 */
public class TemplateSubcategoryWidgetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  public TemplateSubcategoryWidgetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.container = (LinearLayout) root;
    // Unlike the ViewBindings-based bindings in this package, a missing rvSubcategories yields
    // null here rather than an exception.
    this.recyclerView = root.findViewById(R.id.rvSubcategories);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
