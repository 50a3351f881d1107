/*
 * Abstract data-binding base for a layout with a ConstraintLayout root, an icon and a subscription
 * text view. A subclass passes the three views, the binding component and the local field count to
 * the constructor, and the public fields expose the views to callers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qualaro.widget.other.FontTextView;

public abstract class NotifyMeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView notifyIcon;

  @NonNull
  public final FontTextView subscribeText;

  protected NotifyMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView notifyIcon, FontTextView subscribeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.notifyIcon = notifyIcon;
    this.subscribeText = subscribeText;
  }
}
