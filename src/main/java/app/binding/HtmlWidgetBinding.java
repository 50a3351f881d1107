/*
 * Binds a layout holding a TitleWidget and a WebView. inflate creates the view tree, and bind
 * looks up both children under the root and stores them with the root in final fields. A
 * NullPointerException naming the first id not found stops bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

import com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget;

public final class HtmlWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleWidget twTitleWidget;

  @NonNull
  public final WebView wvHtmlView;

  private HtmlWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleWidget twTitleWidget, @NonNull WebView wvHtmlView) {
    this.rootView = rootView;
    this.twTitleWidget = twTitleWidget;
    this.wvHtmlView = wvHtmlView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. It must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.template_html_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlWidgetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.twTitleWidget;
      TitleWidget twTitleWidget = ViewBindings.findChildViewById(rootView, id);
      if (twTitleWidget == null) {
        break missingId;
      }

      id = R.id.wvHtmlView;
      WebView wvHtmlView = ViewBindings.findChildViewById(rootView, id);
      if (wvHtmlView == null) {
        break missingId;
      }

      // Both lookups succeeded. The root cast requires the layout's top view to be a
      // ConstraintLayout.
      return new HtmlWidgetBinding((ConstraintLayout) rootView, twTitleWidget, wvHtmlView);
    }
    // If both views are missing, only twTitleWidget is reported, since its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
