/*
 * Abstract data binding that holds a ConstraintLayout and a FontTextView title, which a subclass
 * passes in along with the base ViewDataBinding arguments.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qualaro.widget.other.FontTextView;

public abstract class TextBinding extends ViewDataBinding {
  /**
   * A public field separate from the inherited getRoot(). The subclass decides which view it
   * holds.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FontTextView titleText;

  protected TextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootView, FontTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.titleText = titleText;
  }
}
