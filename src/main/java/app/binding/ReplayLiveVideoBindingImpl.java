/*
 * Implements the replay video binding. The public constructor has mapBindings gather the layout's
 * views into a 30-slot array indexed through VIEW_ID_MAP, and the private constructor casts each
 * slot into the base class fields. State lives in one dirtyFlags word guarded by
 * synchronized(this). invalidateAll and setFragment set bits and request a rebind, and
 * executeBindings then clears the word and attaches the ClickRouter listener to imgPlayerPlay.
 * _internalCallbackOnClick, this class's ClickRouter.ClickListener method, forwards clicks to the
 * last stored fragment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.tapcart.app.id_LQlxpVYk5f.BR;
import co.tapcart.app.id_LQlxpVYk5f.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment.BlynkReplayLiveVideoFragment;
import com.qualaro.robin.kotlin.customWidget.CustomMaterialButton;
import com.qualaro.robin.kotlin.customWidget.CustomTextView;

import callback.ClickRouter;

public class ReplayLiveVideoBindingImpl extends ReplayLiveVideoBinding implements ClickRouter.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = null;
        // Each entry maps a view id to its slot in the bindings array. Slots 0 (the root) and 1
        // (imgPlayerPlay) have no entry, yet the constructor reads both and then clears their
        // tags.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.playerView, 2);
        VIEW_ID_MAP.put(R.id.rlBackBtnCount, 3);
        VIEW_ID_MAP.put(R.id.llReplayCountTime, 4);
        VIEW_ID_MAP.put(R.id.tvViewerCount, 5);
        VIEW_ID_MAP.put(R.id.tvCartHoldLabel, 6);
        VIEW_ID_MAP.put(R.id.tvReplayLabel, 7);
        VIEW_ID_MAP.put(R.id.clProductCardView, 8);
        VIEW_ID_MAP.put(R.id.llProductCardView, 9);
        VIEW_ID_MAP.put(R.id.imgPlayerProduct, 10);
        VIEW_ID_MAP.put(R.id.rlPlayerClose, 11);
        VIEW_ID_MAP.put(R.id.tvPlayerProductName, 12);
        VIEW_ID_MAP.put(R.id.btnPlayerClose, 13);
        VIEW_ID_MAP.put(R.id.llPlayerSellingPrice, 14);
        VIEW_ID_MAP.put(R.id.tvPlayerSellingPrice, 15);
        VIEW_ID_MAP.put(R.id.tvPlayerRetailPrice, 16);
        VIEW_ID_MAP.put(R.id.tvPlayerDiscount, 17);
        VIEW_ID_MAP.put(R.id.llPlayerBuyNow, 18);
        VIEW_ID_MAP.put(R.id.btnPlayerBuy, 19);
        VIEW_ID_MAP.put(R.id.clCustomPlayerButton, 20);
        VIEW_ID_MAP.put(R.id.llCartHold, 21);
        VIEW_ID_MAP.put(R.id.imgCartHold, 22);
        VIEW_ID_MAP.put(R.id.tvRewyndCartHoldCount, 23);
        VIEW_ID_MAP.put(R.id.llCartReplay, 24);
        VIEW_ID_MAP.put(R.id.imgCartBagReplay, 25);
        VIEW_ID_MAP.put(R.id.tvReplayLiveVideoCartCount, 26);
        VIEW_ID_MAP.put(R.id.llProductReplay, 27);
        VIEW_ID_MAP.put(R.id.imgProductBagReplay, 28);
        VIEW_ID_MAP.put(R.id.tvReplayLiveVideoProductCount, 29);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ReplayLiveVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is one past the highest slot used, which is 29 for tvReplayLiveVideoProductCount. The
        // array must be large enough to hold that index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, INCLUDES, VIEW_ID_MAP));
    }
    private ReplayLiveVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qualaro.robin.kotlin.customWidget.CustomMaterialButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[6]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[17]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[12]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[16]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[15]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[7]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[26]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[29]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[23]
            , (com.qualaro.robin.kotlin.customWidget.CustomTextView) bindings[5]
            );
        this.imgPlayerPlay.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so the binding can be found from that view later.
        setRootTag(root);
        // listeners
        this.clickListener = new ClickRouter(this, 1);
        // Runs last so the listener already exists when flag 0x2 leads to the first
        // executeBindings. This also replaces the all-ones starting value of dirtyFlags.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones value held before invalidateAll
        // runs.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 from setFragment is dropped.
                // executeBindings tests only 0x2, so no view work depends on 0x1.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.fragment is the generated id of the "fragment" variable and must match the argument
        // to notifyPropertyChanged below. Any other id returns false.
        if (BR.fragment == variableId) {
            // The cast throws ClassCastException if variable is not a
            // BlynkReplayLiveVideoFragment. Null passes through.
            setFragment((com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment.BlynkReplayLiveVideoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment.BlynkReplayLiveVideoFragment Fragment) {
        // The next click sees the new value at once. The 0x1 bit set below marks it dirty, but
        // executeBindings does not act on that bit, so no view changes.
        this.fragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered, which matches the 0 local field
        // count passed to the base class.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during this pass sets
            // bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2 has work, so the listener is attached once per pass. For example, flags 0x3
        // still attach it a single time, and 0x1 alone attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imgPlayerPlay.setOnClickListener(this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        BlynkReplayLiveVideoFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // The field is read once into a local, so the null check and the call use the same
        // reference even if setFragment runs in between. sourceId is never consulted.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.onPlayClicked();
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
        flag mapping end*/
}
