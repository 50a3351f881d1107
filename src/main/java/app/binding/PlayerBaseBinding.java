/*
 * Abstract data-binding class that exposes the layout's StyledPlayerView; subclasses pass in that
 * view and their count of observed fields, which goes straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class PlayerBaseBinding extends ViewDataBinding {
  @NonNull
  public final StyledPlayerView playerView;

  protected PlayerBaseBinding(Object bindingComponent, View root, int localFieldCount,
      StyledPlayerView playerView) {
    super(bindingComponent, root, localFieldCount);
    this.playerView = playerView;
  }
}
