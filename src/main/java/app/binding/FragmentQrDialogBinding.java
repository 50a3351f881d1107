/*
 * Connects the QR dialog layout to typed views. inflate creates fragment_qr_dialog, and bind looks
 * up the code image, the name text and the close button in that order before building the binding.
 * The first missing view stops the lookups and raises an exception naming it, so callers get
 * either all three views or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

/**
 * Plain view binding for the QR code dialog: the code image, the customer's name and a close button.
 */
public final class FragmentQrDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Button closeButton;

  private FragmentQrDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView qrImage,
      @NonNull TextView nameText, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.qrImage = qrImage;
    this.nameText = nameText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so the returned root is the dialog layout in every
    // case; attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.fragment_qr_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records its id, so the exception below names the exact view that was
    // absent.
    int id;
    missingId: {
      id = R.id.qr_image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.close_button;
      // The close_button view is assigned as a Button, so a view of another type there fails with
      // a ClassCastException.
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new FragmentQrDialogBinding((LinearLayout) rootView, qrImage, nameText, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
