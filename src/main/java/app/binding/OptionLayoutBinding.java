package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

/**
 * Binds the option row layout: an icon, a name, and a RecyclerView holding the option values.
 */
public final class OptionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView optionIcon;

  @NonNull
  public final RecyclerView optionValues;

  @NonNull
  public final TextView optionName;

  private OptionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView optionIcon,
      @NonNull RecyclerView optionValues, @NonNull TextView optionName) {
    this.rootView = rootView;
    this.container = container;
    this.optionIcon = optionIcon;
    this.optionValues = optionValues;
    this.optionName = optionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // The root is taken directly as container, so it is never reported missing; the cast needs a
      // ConstraintLayout root.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The field names differ from the ids (optionIcon from ivOptions, and so on), so the error
      // message shows the id name, not the field name.
      id = R.id.ivOptions;
      AppCompatImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.rvOptionsValues;
      RecyclerView optionValues = ViewBindings.findChildViewById(rootView, id);
      if (optionValues == null) {
        break missingId;
      }

      id = R.id.tvOptionName;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      return new OptionLayoutBinding((ConstraintLayout) rootView, container, optionIcon,
          optionValues, optionName);
    }
    // "id" holds the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
