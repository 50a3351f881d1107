/*
 * Holds typed references to the slider row inflated from template_slider_widget: a LinearLayout
 * root with a TitleWidget and an ImageSliderView. inflate inflates the layout detached, optionally
 * adds the root to a parent, and calls bind. bind resolves both children by id and throws if
 * either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

import com.qualaro.robin.kotlin.ui.home.widgets.TitleWidget;
import com.qualaro.widget.horizontalview.ImageSliderView;

/**
 * Binding for the image slider row.
 */
public final class SliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleWidget twTitleWidget;

  @NonNull
  public final ImageSliderView slider;

  /**
   * Private, so instances come only from bind, after both children have been found.
   */
  private SliderBinding(@NonNull LinearLayout rootView, @NonNull TitleWidget twTitleWidget, @NonNull ImageSliderView slider) {
    this.rootView = rootView;
    this.twTitleWidget = twTitleWidget;
    this.slider = slider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.template_slider_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first missing child; twTitleWidget
    // is checked before slider.
    missingId: {
      id = R.id.twTitleWidget;
      TitleWidget twTitleWidget = ViewBindings.findChildViewById(rootView, id);
      if (twTitleWidget == null) {
        break missingId;
      }

      id = R.id.slider;
      ImageSliderView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SliderBinding((LinearLayout) rootView, twTitleWidget, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
