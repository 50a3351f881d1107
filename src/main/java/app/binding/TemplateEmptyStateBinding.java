/*
 * Declares the three views of an empty-list placeholder for data binding: an image, a title and a
 * subtitle. inflate goes through DataBindingUtil with the template_empty_state layout.
 * DataBindingUtil builds the concrete binding and attaches it to root when attachToRoot is true.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.tapcart.app.id_LQlxpVYk5f.R;
import com.qualaro.widget.other.FontTextView;

/**
 * Binds the empty state of a product list: its picture, title and description.
 */
public abstract class TemplateEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNoProductImage;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  /**
   * No variables are declared here; _localFieldCount goes straight to ViewDataBinding.
   */
  protected TemplateEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNoProductImage, FontTextView titleText, FontTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoProductImage = ivNoProductImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static TemplateEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.template_empty_state, root, attachToRoot);
  }
}
