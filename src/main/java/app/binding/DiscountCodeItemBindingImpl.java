/*
 * Builds the discount code row binding from an already inflated view. mapBindings gathers the root
 * and two id-tagged children into an array, and sViewsWithIds fixes which slot each one lands in.
 * The constructor then hands these views to the base class. No variables or observed fields exist,
 * so the dirty flag only records whether the empty binding pass is still due.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tapcart.app.id_LQlxpVYk5f.R;

public class DiscountCodeItemBindingImpl extends DiscountCodeItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is always the root, so the text goes to slot 1 and the delete image to slot 2, which
    // is why mapBindings asks for 3 slots.
    sViewsWithIds.put(R.id.tvDiscountCode, 1);
    sViewsWithIds.put(R.id.ivDelete, 2);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts at -1 so hasPendingBindings reports true before the first pass; 0 means executeBindings
   * has run.
   */
  private long mDirtyFlags = -1L;

  public DiscountCodeItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DiscountCodeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the count of observed local fields. The casts take the image from slot 2 and the
    // text from slot 1 to match the superclass parameter order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Written under the lock so hasPendingBindings sees a consistent flag; requestRebind then
      // schedules executeBindings.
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
    // Returns true for any id and stores nothing; no field here holds a variable.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
