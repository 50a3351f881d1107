/*
 * Completes the data binding for the video row, whose layout has no variables. The constructor
 * maps seven views, the root plus six children, into typed fields by id. It then clears the root's
 * tag, stores the binding on the root and asks for a first rebind. executeBindings only clears the
 * dirty flag, so a rebind never changes these views.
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
 * Data binding for the video row layout with no variables; bindings only track a dirty flag.
 */
public class TemplateVideoBannerBindingImpl extends TemplateVideoBannerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Keys are view ids and values are slots in the bindings array. Slot 0 is the root, so six
    // children need seven slots, which is the count given to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.thumbnail, 2);
    sViewsWithIds.put(R.id.videoPlayer, 3);
    sViewsWithIds.put(R.id.playIcon, 4);
    sViewsWithIds.put(R.id.titleWidget, 5);
    sViewsWithIds.put(R.id.webView, 6);
  }

  private long mDirtyFlags = -1L;

  public TemplateVideoBannerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TemplateVideoBannerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the type its superclass field expects; a view of another type in the
    // layout throws ClassCastException here.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget) bindings[5]
        , (android.webkit.WebView) bindings[6]
        );
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value marks the binding pending; executeBindings reads no bits.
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
    // With no observed fields, a field change never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
