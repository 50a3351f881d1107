/*
 * Binds a layout that has an AppCompatImageView play icon and a ShapeableImageView for a review
 * file, storing both with the ConstraintLayout root. inflate creates the views and bind finds the
 * children. A missing child stops bind with a NullPointerException naming its id, checked with the
 * play icon first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ReviewFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlayVideo;

  @NonNull
  public final ShapeableImageView ivReviewFile;

  private ReviewFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPlayVideo, @NonNull ShapeableImageView ivReviewFile) {
    this.rootView = rootView;
    this.ivPlayVideo = ivPlayVideo;
    this.ivReviewFile = ivReviewFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflation leaves the root detached. When attachToParent is true, addView is
    // called on parent, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_review_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewFilesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The field ivPlayVideo is bound from id iv_play_video, while ivReviewFile shares its
      // field's spelling. When editing the layout, search by the id, not the field name.
      id = R.id.iv_play_video;
      AppCompatImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.ivReviewFile;
      ShapeableImageView ivReviewFile = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewFile == null) {
        break missingId;
      }

      return new ReviewFilesBinding((ConstraintLayout) rootView, ivPlayVideo, ivReviewFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
