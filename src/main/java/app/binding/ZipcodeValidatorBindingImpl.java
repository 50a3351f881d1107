/*
 * Builds the zipcode check binding from an inflated view. mapBindings fills six slots, with the
 * root in slot 0 and five id-tagged views in slots 1 to 5, as set in sViewsWithIds. The
 * constructor reorders these into the superclass parameter order. No variables or observed fields
 * exist, so the dirty flag only records whether the empty binding pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tapcart.app.id_LQlxpVYk5f.R;

public class ZipcodeValidatorBindingImpl extends ZipcodeValidatorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots follow the ids' entry order: card 1, edit text 2, divider 3, button 4, status text 5.
    // The root takes slot 0, which gives the count of 6 below.
    sViewsWithIds.put(R.id.cv_zipcode_validator, 1);
    sViewsWithIds.put(R.id.edt_zipcode, 2);
    sViewsWithIds.put(R.id.view, 3);
    sViewsWithIds.put(R.id.btn_check, 4);
    sViewsWithIds.put(R.id.tv_delivery_status, 5);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ZipcodeValidatorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ZipcodeValidatorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass order differs from slot order: button from slot 4, card 1, input 2, status
    // text 5, divider 3. A wrong index would cast the wrong view and could throw
    // ClassCastException.
    super(bindingComponent, root, 0
        , (com.qualaro.widget.other.FontButton) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (com.qualaro.widget.other.FontEditText) bindings[2]
        , (com.qualaro.widget.other.FontTextView) bindings[5]
        , (android.view.View) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's plain tag, then setRootTag stores this binding on the root, and
    // invalidateAll queues the first pass.
    this.mboundView0.setTag(null);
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
    // Reports success for any id while keeping nothing, as no field here holds a variable.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resets the flag only; no view is updated, so hasPendingBindings stays false until
    // invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
