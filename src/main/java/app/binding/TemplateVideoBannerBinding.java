/*
 * Abstract data-binding base for the template_video_banner_widget layout. It exposes the root, a
 * container, a thumbnail, a styled player view, a play icon, a title widget and a web view, which
 * the subclass constructor supplies. Callers create it through inflate, which passes the fixed
 * layout id to ViewDataBinding.inflateInternal. Because this class is abstract, the object
 * returned is always a subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.tapcart.app.id_LQlxpVYk5f.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget;

public abstract class TemplateVideoBannerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final StyledPlayerView videoPlayer;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TitleWidget titleWidget;

  @NonNull
  public final WebView webView;

  protected TemplateVideoBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, RelativeLayout container, ImageView thumbnail,
      StyledPlayerView videoPlayer, ImageView playIcon, TitleWidget titleWidget, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.container = container;
    this.thumbnail = thumbnail;
    this.videoPlayer = videoPlayer;
    this.playIcon = playIcon;
    this.titleWidget = titleWidget;
    this.webView = webView;
  }

  @NonNull
  public static TemplateVideoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form called with the default binding component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateVideoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this base only ever inflates template_video_banner_widget;
    // root, attachToRoot and component are passed through unchanged.
    return ViewDataBinding.<TemplateVideoBannerBinding>inflateInternal(inflater, R.layout.template_video_banner_widget, root, attachToRoot, component);
  }
}
