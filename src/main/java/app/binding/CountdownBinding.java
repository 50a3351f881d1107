/*
 * Links the countdown row layout to its one timer view. inflate builds template_countdown_widget,
 * and bind finds the CountDownTimerWidget by id and wraps it with the LinearLayout root. A missing
 * timer ends in an exception instead of a null field.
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

import com.qualaro.robin.kotlin.customWidget.countdowntimer.CountDownTimerWidget;

/**
 * Binding for the countdown row.
 */
public final class CountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownTimerWidget countDownTimer;

  private CountdownBinding(@NonNull LinearLayout rootView, @NonNull CountDownTimerWidget countDownTimer) {
    this.rootView = rootView;
    this.countDownTimer = countDownTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is created detached and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is this row's root and not the parent.
    View root = inflater.inflate(R.layout.template_countdown_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countDownTimer;
      CountDownTimerWidget countDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimer == null) {
        break missingId;
      }

      // Reached only after the timer was found; the root cast assumes a LinearLayout.
      return new CountdownBinding((LinearLayout) rootView, countDownTimer);
    }
    // The message names the missing view through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
