package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.qualaro.widget.other.FontTextView;

/**
 * Binds a bar of two buttons with a separator: the right one (sort) and the left one (filter), each
 * with its text.
 */
public abstract class WidgetContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout middleContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final FontTextView primaryText;

  @NonNull
  public final FontTextView secondaryText;

  @NonNull
  public final View viewSub;

  protected WidgetContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, LinearLayout leftContainer, LinearLayout middleContainer,
      LinearLayout rightContainer, FontTextView primaryText, FontTextView secondaryText, View viewSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.leftContainer = leftContainer;
    this.middleContainer = middleContainer;
    this.rightContainer = rightContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.viewSub = viewSub;
  }
}
