/*
 * Completes a data binding whose layout has a LinearLayout root, one spacer view and no variables.
 * The constructor maps both views by id, tags the root and requests a first rebind.
 * executeBindings then only clears the dirty flag, so a rebind never changes a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tapcart.app.id_LQlxpVYk5f.R;

/**
 * Data binding for the space layout with no variables; bindings only track a dirty flag.
 */
public class SpaceWidgetBindingImpl extends SpaceWidgetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the spacer and slot 0 the root, which gives the two slots passed to mapBindings.
    sViewsWithIds.put(R.id.spaceView, 1);
  }

  /**
   * All bits are set until invalidateAll narrows the value to 1; either way, hasPendingBindings
   * reports true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public SpaceWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SpaceWidgetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.view.View) bindings[1]
        );
    this.spaceContainer.setTag(null);
    setRootTag(root);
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
    // Nothing is observed (local field count 0), so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // This is all a rebind does: clearing the flag so that hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
}
