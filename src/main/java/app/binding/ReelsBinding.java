/*
 * Holds typed references to the reels screen views: a fragment container, the toolbar, and the
 * toolbar's title and image. inflate builds the view tree and passes its root to bind. bind looks
 * up each required view below the root in a fixed order and constructs the binding only when all
 * four are found; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

import com.qualaro.image.QualaroImageView;
import com.qualaro.widget.other.FontTextView;

public final class ReelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FragmentContainerView reelsFragmentContainer;

  @NonNull
  public final FontTextView toolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final QualaroImageView toolbarImage;

  private ReelsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FragmentContainerView reelsFragmentContainer,
      @NonNull FontTextView toolbarTitle, @NonNull Toolbar toolbarView,
      @NonNull QualaroImageView toolbarImage) {
    this.rootLayout = rootLayout;
    this.reelsFragmentContainer = reelsFragmentContainer;
    this.toolbarTitle = toolbarTitle;
    this.toolbar = toolbarView;
    this.toolbarImage = toolbarImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ReelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReelsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.frReels;
      // findChildViewById searches only the root's children and their subtrees, so the root's own
      // id would not match here.
      FragmentContainerView reelsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (reelsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Refers to the same R class as the import, so this is the same id.
      id = co.tapcart.app.id_LQlxpVYk5f.R.id.toolbar;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.toolbarImage;
      QualaroImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      return new ReelsBinding((ConstraintLayout) rootView, reelsFragmentContainer, toolbarTitle,
          toolbarView, toolbarImage);
    }
    // getResourceName yields a package:type/entry name, so a missing toolbar gives a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
