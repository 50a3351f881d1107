/*
 * Binds the sort and filter bar layout through the data-binding library. mapBindings finds the
 * root and six views by id and places them in a seven-slot array. The private constructor hands
 * them to the superclass and tags the root, then invalidateAll schedules a rebind. The layout has
 * no variables and no observed fields, so executeBindings only clears the pending flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.tapcart.app.id_LQlxpVYk5f.R;

public class SortFilterBinding extends WidgetContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The six ids take slots 1 to 6, and slot 0 is the root, hence the size of 7 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lLSortLayout, 1);
        sViewsWithIds.put(R.id.tvSort, 2);
        sViewsWithIds.put(R.id.flSortFilterSeparator, 3);
        sViewsWithIds.put(R.id.lLFilterLayout, 4);
        sViewsWithIds.put(R.id.tvFilter, 5);
        sViewsWithIds.put(R.id.view_sub, 6);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public SortFilterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SortFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. flSortFilterSeparator
        // is slot 3 but goes first, and the root from slot 0 goes third. Reordering these casts
        // either fails at runtime or binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (com.qualaro.widget.other.FontTextView) bindings[5]
            , (com.qualaro.widget.other.FontTextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // root is the view from slot 0. Its tag is cleared before setRootTag sets it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind. requestRebind then queues executeBindings, which
                // resets the flags to 0.
                mDirtyFlags = 0x1L;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
