/*
 * Wires the slider widget binding to an inflated view. mapBindings returns three slots: the root
 * in slot 0, and the title widget and list in the slots chosen by sViewsWithIds. The constructor
 * hands them to the superclass. With no variables or observed fields, mDirtyFlags only tracks
 * whether the empty binding pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tapcart.app.id_LQlxpVYk5f.R;

public class ProductSliderWidgetBindingImpl extends ProductSliderWidgetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Uses the same two child ids as the grid widget, mapped to the same slots, so both layouts
    // must give these views those ids.
    sViewsWithIds.put(R.id.titleViewAllWidget, 1);
    sViewsWithIds.put(R.id.rvSliderWidget, 2);
  }

  private long mDirtyFlags = -1L;

  public ProductSliderWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ProductSliderWidgetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0, the root, doubles as the container; the RecyclerView is taken from slot 2 and the
    // title widget from slot 1.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.qualaro.widget.other.TitleViewAllWidget) bindings[1]
        );
    this.container.setTag(null);
    setRootTag(root);
    // Marks everything dirty and requests the first binding pass once the root tag is in place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Binds no views and only clears the flag, so hasPendingBindings returns false until the next
    // invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
