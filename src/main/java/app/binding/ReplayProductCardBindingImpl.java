/*
 * Binds the replay product card layout and routes its two button clicks to a ReplayCallback. The
 * constructor maps 13 view slots, passes the views up to PlayerControlsBinding, builds one
 * ClickRouter per button and calls invalidateAll. The rebind that follows attaches those
 * listeners. setViewState and setProduct store the callback and product and request rebinds. Click
 * handling reads those fields when a click arrives, so the views never need rebinding for them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.tapcart.app.id_LQlxpVYk5f.BR;
import co.tapcart.app.id_LQlxpVYk5f.R;

import callback.ClickRouter;
import listener.ReplayCallback;
import com.qualaro.model.Product;

public class ReplayProductCardBindingImpl extends PlayerControlsBinding implements ClickRouter.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 12 are filled by id. Slot 0 is the root and slots 1 and 2 are the two
        // buttons, which the constructor reads without entries here, giving the 13 slots passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llReplayProductCardView, 3);
        sViewsWithIds.put(R.id.imgReplayProduct, 4);
        sViewsWithIds.put(R.id.rlReplayWishList, 5);
        sViewsWithIds.put(R.id.tvReplayProductName, 6);
        sViewsWithIds.put(R.id.lottieButtonReplayProductWishlist, 7);
        sViewsWithIds.put(R.id.llReplaySellingPrice, 8);
        sViewsWithIds.put(R.id.tvReplaySellingPrice, 9);
        sViewsWithIds.put(R.id.tvReplayLiveRetailPrice, 10);
        sViewsWithIds.put(R.id.tvReplayDiscount, 11);
        sViewsWithIds.put(R.id.llReplayBuyNowOrPlay, 12);
    }

    /**
     * Starting at -1 sets every bit, so a binding counts as pending even before invalidateAll
     * narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    @Nullable
    private final android.view.View.OnClickListener primaryClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondaryClickListener;

    public ReplayProductCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    // Routes clicks from the two buttons (source ids 1 and 2) to the view state callback.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        if (sourceId == 1) {
            // Fields are read at click time, so a callback or product set after the listeners were
            // attached is still used; onProductClick receives the product even when it is null.
            Product product = this.product;
            ReplayCallback viewState = this.viewState;
            if (viewState != null) {
                viewState.onProductClick(product);
            }
        } else if (sourceId == 2) {
            Product product = this.product;
            ReplayCallback viewState = this.viewState;
            // This branch needs a product because it passes product.getAdapterPosition() to
            // onItemClick; with either value null the click is ignored.
            if (viewState != null && product != null) {
                viewState.onItemClick(product.getAdapterPosition());
            }
        }
    }

    private ReplayProductCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qualaro.robin.kotlin.customWidget.CustomMaterialButton) bindings[2]
            , (com.qualaro.robin.kotlin.customWidget.CustomMaterialButton) bindings[1]
            , (com.qualaro.image.QualaroImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[11]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[10]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[6]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[9]
            );
        this.btnPrimary.setTag(null);
        this.btnSecondary.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // The ids given to the ClickRouter instances match the branches in
        // _internalCallbackOnClick: 2 for the listener later set on btnPrimary, 1 for the one set
        // on btnSecondary.
        primaryClickListener = new ClickRouter(this, 2);
        secondaryClickListener = new ClickRouter(this, 1);
        // Must follow the listener setup, since the rebind requested here is what attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing all flags with 0x4 forces the next executeBindings to attach the click
                // listeners.
                mDirtyFlags = 0x4L;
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
        // Returns false for any variable id other than viewState or product, telling the caller
        // the id was not handled here.
        boolean variableSet = true;
        // The variable ids must match the ids passed to notifyPropertyChanged in the setters below.
        if (BR.viewState == variableId) {
            setViewState((ReplayCallback) variable);
        }
        else if (BR.product == variableId) {
            setProduct((Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(@Nullable ReplayCallback ViewState) {
        this.viewState = ViewState;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings does not act on it; the new callback works
            // because click handling reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }
    @Override
    public void setProduct(@Nullable Product Product) {
        this.product = Product;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter running during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x4 bit attaches listeners, so they are set after construction and after any
        // later invalidateAll; product or viewState changes alone change no view.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnPrimary.setOnClickListener(primaryClickListener);
            this.btnSecondary.setOnClickListener(secondaryClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewState
        flag 1 (0x2L): product
        flag 2 (0x4L): null
    flag mapping end*/
}
