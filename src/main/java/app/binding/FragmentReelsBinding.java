/*
 * Binds the reels screen: a ViewPager2 for the reels and a text view for when there are none, both
 * inside a FrameLayout root. inflate builds fragment_reels, and bind finds the text first and the
 * pager second. A missing view raises an exception with its resource name instead of returning a
 * partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.tapcart.app.id_LQlxpVYk5f.R;

/**
 * Holds the views of R.layout.fragment_reels. The root is the reels container.
 */
public final class FragmentReelsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView noReelsText;

  @NonNull
  public final FrameLayout reelsContainer;

  @NonNull
  public final ViewPager2 reelsPager;

  private FragmentReelsBinding(@NonNull FrameLayout rootLayout, @NonNull TextView noReelsText,
      @NonNull FrameLayout reelsContainer, @NonNull ViewPager2 reelsPager) {
    this.rootLayout = rootLayout;
    this.noReelsText = noReelsText;
    this.reelsContainer = reelsContainer;
    this.reelsPager = reelsPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentReelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the screen detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps inflate returning the screen root; attaching follows only when
    // attachToParent is true, and then parent must exist.
    View root = inflater.inflate(R.layout.fragment_reels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noReelsText;
      TextView noReelsText = ViewBindings.findChildViewById(rootView, id);
      if (noReelsText == null) {
        break missingId;
      }

      // There is no lookup here: the container is the root itself, so reelsContainer and getRoot()
      // return the same view. id is left unchanged because this step cannot fail.
      FrameLayout reelsContainer = (FrameLayout) rootView;

      id = R.id.reelsPager;
      ViewPager2 reelsPager = ViewBindings.findChildViewById(rootView, id);
      if (reelsPager == null) {
        break missingId;
      }

      return new FragmentReelsBinding((FrameLayout) rootView, noReelsText, reelsContainer,
          reelsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
