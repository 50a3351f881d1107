/*
 * Holds typed references to the rewards screen views: the header with its back arrow, the current,
 * earned and spent credit blocks, the empty state and the credit history list. inflate builds the
 * tree and hands its root to bind. bind looks up 27 views below the root one by one and treats the
 * root itself as rootContainer. Only when every lookup succeeds does it pass all of them to the
 * private constructor. A missing view ends the lookup at once and becomes a NullPointerException
 * naming its resource id, so no partial binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.tapcart.app.id_LQlxpVYk5f.R;

import com.qualaro.widget.other.FontTextView;

public final class RewardsBinding implements ViewBinding {
  /**
   * The same object as rootContainer; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backArrow;

  /**
   * This class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView creditHistoryList;

  @NonNull
  public final FontTextView creditHistoryTextview;

  @NonNull
  public final FontTextView creditHistoryTextviewTitle;

  /**
   * currentCreditLayout and currentCreditsContainer are separate ids, each looked up on its own.
   * The earned and spent blocks follow the same pattern, each with its own Container and Layout
   * pair.
   */
  @NonNull
  public final ConstraintLayout currentCreditLayout;

  @NonNull
  public final FontTextView currentCreditTextview;

  @NonNull
  public final ConstraintLayout currentCreditsContainer;

  @NonNull
  public final FontTextView currentCreditsStaticText;

  @NonNull
  public final ConstraintLayout earnedCreditContainer;

  @NonNull
  public final ConstraintLayout earnedCreditLayout;

  @NonNull
  public final FontTextView earnedCreditTextview;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout emptyRewardFrame;

  @NonNull
  public final ImageView emptyRewardImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * The three credit images match the current, earned and spent blocks by name only; bind treats
   * each one as an independent required view.
   */
  @NonNull
  public final ImageView imgCurrentCredit;

  @NonNull
  public final ImageView imgEarnedCredit;

  @NonNull
  public final ImageView imgSpentCredit;

  @NonNull
  public final ConstraintLayout masterLayout;

  @NonNull
  public final ConstraintLayout rewardsLayout;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is the same object as
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout spentCreditContainer;

  @NonNull
  public final ConstraintLayout spentCreditLayout;

  @NonNull
  public final FontTextView spentCreditTextview;

  @NonNull
  public final LinearLayout transactionHistoryContainer;

  @NonNull
  public final FontTextView tvEarnedCredit;

  @NonNull
  public final FontTextView tvSpentCredit;

  /**
   * Filled from the layout id unsedDiscountTextview. The field and the id are spelled differently,
   * so search the layout by the id.
   */
  @NonNull
  public final FontTextView unusedDiscountTextview;

  /**
   * Parameters come in the order bind passes them. Many share a type, so swapping two
   * ConstraintLayout or FontTextView arguments still compiles but binds the wrong views.
   */
  private RewardsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backArrow,
      @NonNull RecyclerView creditHistoryList, @NonNull FontTextView creditHistoryTextview,
      @NonNull FontTextView creditHistoryTextviewTitle,
      @NonNull ConstraintLayout currentCreditLayout, @NonNull FontTextView currentCreditTextview,
      @NonNull ConstraintLayout currentCreditsContainer,
      @NonNull FontTextView currentCreditsStaticText,
      @NonNull ConstraintLayout earnedCreditContainer, @NonNull ConstraintLayout earnedCreditLayout,
      @NonNull FontTextView earnedCreditTextview, @NonNull ConstraintLayout emptyLayout,
      @NonNull ConstraintLayout emptyRewardFrame, @NonNull ImageView emptyRewardImage,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgCurrentCredit,
      @NonNull ImageView imgEarnedCredit, @NonNull ImageView imgSpentCredit,
      @NonNull ConstraintLayout masterLayout, @NonNull ConstraintLayout rewardsLayout,
      @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout spentCreditContainer,
      @NonNull ConstraintLayout spentCreditLayout, @NonNull FontTextView spentCreditTextview,
      @NonNull LinearLayout transactionHistoryContainer, @NonNull FontTextView tvEarnedCredit,
      @NonNull FontTextView tvSpentCredit, @NonNull FontTextView unusedDiscountTextview) {
    this.rootLayout = rootLayout;
    this.backArrow = backArrow;
    this.creditHistoryList = creditHistoryList;
    this.creditHistoryTextview = creditHistoryTextview;
    this.creditHistoryTextviewTitle = creditHistoryTextviewTitle;
    this.currentCreditLayout = currentCreditLayout;
    this.currentCreditTextview = currentCreditTextview;
    this.currentCreditsContainer = currentCreditsContainer;
    this.currentCreditsStaticText = currentCreditsStaticText;
    this.earnedCreditContainer = earnedCreditContainer;
    this.earnedCreditLayout = earnedCreditLayout;
    this.earnedCreditTextview = earnedCreditTextview;
    this.emptyLayout = emptyLayout;
    this.emptyRewardFrame = emptyRewardFrame;
    this.emptyRewardImage = emptyRewardImage;
    this.headerLayout = headerLayout;
    this.imgCurrentCredit = imgCurrentCredit;
    this.imgEarnedCredit = imgEarnedCredit;
    this.imgSpentCredit = imgSpentCredit;
    this.masterLayout = masterLayout;
    this.rewardsLayout = rewardsLayout;
    this.rootContainer = rootContainer;
    this.spentCreditContainer = spentCreditContainer;
    this.spentCreditLayout = spentCreditLayout;
    this.spentCreditTextview = spentCreditTextview;
    this.transactionHistoryContainer = transactionHistoryContainer;
    this.tvEarnedCredit = tvEarnedCredit;
    this.tvSpentCredit = tvSpentCredit;
    this.unusedDiscountTextview = unusedDiscountTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, cast to ConstraintLayout.
    return rootLayout;
  }

  @NonNull
  public static RewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the result is the fragment layout root rather than parent, while
    // parent still supplies layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then checks every required view of the newly inflated tree.
    return bind(root);
  }

  @NonNull
  public static RewardsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the ID of the missing view.
    int id;
    // Lookups run in field order, so the exception names the first missing view in that order. For
    // example, if backArrow and headerLayout are both absent, the message names backArrow.
    missingId: {
      id = R.id.backArrow;
      // findChildViewById searches only below rootView and returns null when rootView is not a
      // ViewGroup. A root with no children therefore fails at this first lookup.
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.creditHistoryList;
      // The generic lookup casts to the assigned type. A view of another class with this id throws
      // ClassCastException here instead of leaving the block.
      RecyclerView creditHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (creditHistoryList == null) {
        break missingId;
      }

      id = R.id.creditHistoryTextview;
      FontTextView creditHistoryTextview = ViewBindings.findChildViewById(rootView, id);
      if (creditHistoryTextview == null) {
        break missingId;
      }

      id = R.id.creditHistoryTextviewTitle;
      FontTextView creditHistoryTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditHistoryTextviewTitle == null) {
        break missingId;
      }

      id = R.id.currentCreditLayout;
      ConstraintLayout currentCreditLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentCreditLayout == null) {
        break missingId;
      }

      id = R.id.currentCreditTextview;
      FontTextView currentCreditTextview = ViewBindings.findChildViewById(rootView, id);
      if (currentCreditTextview == null) {
        break missingId;
      }

      id = R.id.currentCreditsContainer;
      ConstraintLayout currentCreditsContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentCreditsContainer == null) {
        break missingId;
      }

      id = R.id.currentCreditsStaticText;
      FontTextView currentCreditsStaticText = ViewBindings.findChildViewById(rootView, id);
      if (currentCreditsStaticText == null) {
        break missingId;
      }

      id = R.id.earnedCreditContainer;
      ConstraintLayout earnedCreditContainer = ViewBindings.findChildViewById(rootView, id);
      if (earnedCreditContainer == null) {
        break missingId;
      }

      id = R.id.earnedCreditLayout;
      ConstraintLayout earnedCreditLayout = ViewBindings.findChildViewById(rootView, id);
      if (earnedCreditLayout == null) {
        break missingId;
      }

      id = R.id.earnedCreditTextview;
      FontTextView earnedCreditTextview = ViewBindings.findChildViewById(rootView, id);
      if (earnedCreditTextview == null) {
        break missingId;
      }

      // The empty-state views are required like all the rest. Visibility plays no part, because
      // the lookup checks presence only.
      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyRewardFrame;
      ConstraintLayout emptyRewardFrame = ViewBindings.findChildViewById(rootView, id);
      if (emptyRewardFrame == null) {
        break missingId;
      }

      id = R.id.emptyRewardImage;
      ImageView emptyRewardImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyRewardImage == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgCurrentCredit;
      ImageView imgCurrentCredit = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrentCredit == null) {
        break missingId;
      }

      id = R.id.imgEarnedCredit;
      ImageView imgEarnedCredit = ViewBindings.findChildViewById(rootView, id);
      if (imgEarnedCredit == null) {
        break missingId;
      }

      id = R.id.imgSpentCredit;
      ImageView imgSpentCredit = ViewBindings.findChildViewById(rootView, id);
      if (imgSpentCredit == null) {
        break missingId;
      }

      id = R.id.masterLayout;
      ConstraintLayout masterLayout = ViewBindings.findChildViewById(rootView, id);
      if (masterLayout == null) {
        break missingId;
      }

      id = R.id.rewardsLayout;
      ConstraintLayout rewardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardsLayout == null) {
        break missingId;
      }

      // Taken from rootView by a cast, not by id, because findChildViewById never matches the root
      // itself. A root of another class throws ClassCastException here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Until this line, id still holds rewardsLayout's value, which does no harm because it is
      // reassigned before the next lookup.
      id = R.id.spentCreditContainer;
      ConstraintLayout spentCreditContainer = ViewBindings.findChildViewById(rootView, id);
      if (spentCreditContainer == null) {
        break missingId;
      }

      id = R.id.spentCreditLayout;
      ConstraintLayout spentCreditLayout = ViewBindings.findChildViewById(rootView, id);
      if (spentCreditLayout == null) {
        break missingId;
      }

      id = R.id.spentCreditTextview;
      FontTextView spentCreditTextview = ViewBindings.findChildViewById(rootView, id);
      if (spentCreditTextview == null) {
        break missingId;
      }

      id = R.id.transactionHistoryContainer;
      // The only LinearLayout in the binding. Changing that layout element to another ViewGroup
      // means changing this type, the field and the constructor parameter together.
      LinearLayout transactionHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryContainer == null) {
        break missingId;
      }

      id = R.id.tvEarnedCredit;
      FontTextView tvEarnedCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnedCredit == null) {
        break missingId;
      }

      id = R.id.tvSpentCredit;
      FontTextView tvSpentCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpentCredit == null) {
        break missingId;
      }

      id = R.id.unsedDiscountTextview;
      FontTextView unusedDiscountTextview = ViewBindings.findChildViewById(rootView, id);
      if (unusedDiscountTextview == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed. rootView is passed twice, once as rootLayout
      // and once as rootContainer.
      return new RewardsBinding((ConstraintLayout) rootView, backArrow, creditHistoryList,
          creditHistoryTextview, creditHistoryTextviewTitle, currentCreditLayout,
          currentCreditTextview, currentCreditsContainer, currentCreditsStaticText,
          earnedCreditContainer, earnedCreditLayout, earnedCreditTextview, emptyLayout,
          emptyRewardFrame, emptyRewardImage, headerLayout, imgCurrentCredit, imgEarnedCredit,
          imgSpentCredit, masterLayout, rewardsLayout, rootContainer, spentCreditContainer,
          spentCreditLayout, spentCreditTextview, transactionHistoryContainer, tvEarnedCredit,
          tvSpentCredit, unusedDiscountTextview);
    }
    // id holds the last value assigned, which is the id whose lookup failed. getResourceName turns
    // it into a package:type/entry name, for example one ending in id/creditHistoryList.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
