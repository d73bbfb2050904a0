/*
 * Gives typed access to a ConstraintLayout layout with sixteen required children. These include a
 * brand selector, two divider views, a button, a card with a title and subtitle, a drop-down
 * message, a nested scroll view, three RecyclerViews, a nested shimmer layout, an empty-state text
 * and a toolbar. bind looks up the children in a fixed order and stops at the first one missing.
 * The shimmer child is wrapped in its own ShimmerBuyItAgainBinding. inflateView and inflate load
 * the layout detached and differ only in whether a parent is attached.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.common.ui.view.BrandSelectorView;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBuyItAgainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrandSelectorView brandSelector;

  /**
   * Both divider fields are plain Views, so their lookups accept any view class with the matching
   * ID.
   */
  @NonNull
  public final View topDividerView;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final DropDownMessageView messageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recentItemsList;

  @NonNull
  public final RecyclerView secondItemsList;

  @NonNull
  public final RecyclerView thirdItemsList;

  /**
   * This field holds a child binding built from the included shimmer view rather than the view
   * itself, so its children are reached through this object.
   */
  @NonNull
  public final ShimmerBuyItAgainBinding shimmerBinding;

  @NonNull
  public final TextView emptyMessageView;

  @NonNull
  public final GapToolbar toolbar;

  private FragmentBuyItAgainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandSelectorView brandSelector, @NonNull View topDividerView,
      @NonNull View bottomDividerView, @NonNull MaterialButton actionButton,
      @NonNull MaterialCardView cardView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull DropDownMessageView messageView,
      @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView recentItemsList, @NonNull RecyclerView secondItemsList,
      @NonNull RecyclerView thirdItemsList, @NonNull ShimmerBuyItAgainBinding shimmerBinding,
      @NonNull TextView emptyMessageView, @NonNull GapToolbar toolbar) {
    this.rootView = rootView;
    this.brandSelector = brandSelector;
    this.topDividerView = topDividerView;
    this.bottomDividerView = bottomDividerView;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.messageView = messageView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.recentItemsList = recentItemsList;
    this.secondItemsList = secondItemsList;
    this.thirdItemsList = thirdItemsList;
    this.shimmerBinding = shimmerBinding;
    this.emptyMessageView = emptyMessageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyItAgainBinding inflateView(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives this layout's root. The parent is only
    // used for layout parameters, and for attaching when requested.
    View root = inflater.inflate(2131558629, parent, false);
    if (attachToParent) {
      // This call runs only for a true flag, so a null parent is acceptable only when the flag is
      // false, as in inflate.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyItAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling inflate is the same as calling inflateView with no parent and no attaching.
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyItAgainBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required child view that is missing.
    int id;
    // Each failed lookup records its ID and breaks out of this block, skipping the return below
    // and reaching the throw.
    missingId: {
      // The lookups run in the order the constructor takes its arguments, so the reported ID is
      // always the earliest absent child in that order.
      BrandSelectorView brandSelector = (BrandSelectorView) ViewBindings.findChildViewById(rootView, 2131362334);
      if (brandSelector == null) {
        id = 2131362334;
        break missingId;
      }
      // The divider lookups have no cast, so only a missing view can fail at these two steps.
      View topDividerView = ViewBindings.findChildViewById(rootView, 2131362335);
      if (topDividerView == null) {
        id = 2131362335;
        break missingId;
      }
      View bottomDividerView = ViewBindings.findChildViewById(rootView, 2131362336);
      if (bottomDividerView == null) {
        id = 2131362336;
        break missingId;
      }
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131362530);
      if (actionButton == null) {
        id = 2131362530;
        break missingId;
      }
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, 2131362531);
      if (cardView == null) {
        id = 2131362531;
        break missingId;
      }
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, 2131362532);
      if (titleView == null) {
        id = 2131362532;
        break missingId;
      }
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, 2131362533);
      if (subtitleView == null) {
        id = 2131362533;
        break missingId;
      }
      // This ID is also the one used for the message view in the barcode scanner binding, but the
      // search is limited to this root, so only this layout's child can match.
      DropDownMessageView messageView = (DropDownMessageView) ViewBindings.findChildViewById(rootView, 2131362999);
      if (messageView == null) {
        id = 2131362999;
        break missingId;
      }
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363701);
      if (contentLayout == null) {
        id = 2131363701;
        break missingId;
      }
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131363863);
      if (scrollView == null) {
        id = 2131363863;
        break missingId;
      }
      // The three RecyclerViews are checked one by one. If the first list exists but the second
      // does not, the second list's ID is the one reported.
      RecyclerView recentItemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131364214);
      if (recentItemsList == null) {
        id = 2131364214;
        break missingId;
      }
      RecyclerView secondItemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131364233);
      if (secondItemsList == null) {
        id = 2131364233;
        break missingId;
      }
      RecyclerView thirdItemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131364239);
      if (thirdItemsList == null) {
        id = 2131364239;
        break missingId;
      }
      // The included shimmer layout is found as a plain View first and null-checked before the
      // nested bind receives it.
      View shimmerBinding = ViewBindings.findChildViewById(rootView, 2131364457);
      if (shimmerBinding == null) {
        id = 2131364457;
        break missingId;
      }
      // Any exception from the nested bind is raised here, before the empty-state text and the
      // toolbar are looked up.
      ShimmerBuyItAgainBinding binding_shimmerBinding = ShimmerBuyItAgainBinding.bind(shimmerBinding);
      TextView emptyMessageView = (TextView) ViewBindings.findChildViewById(rootView, 2131364788);
      if (emptyMessageView == null) {
        id = 2131364788;
        break missingId;
      }
      GapToolbar toolbar = (GapToolbar) ViewBindings.findChildViewById(rootView, 2131365255);
      if (toolbar == null) {
        id = 2131365255;
        break missingId;
      }

      // Every child has been found at this point. The root is cast to ConstraintLayout, so binding
      // a root of another class fails here.
      return new FragmentBuyItAgainBinding((ConstraintLayout) rootView, brandSelector,
          topDividerView, bottomDividerView, actionButton, cardView, titleView, subtitleView,
          messageView, contentLayout, scrollView, recentItemsList, secondItemsList, thirdItemsList,
          binding_shimmerBinding, emptyMessageView, toolbar);
    }
    // The exception is a NullPointerException whose text is the fixed prefix followed by the full
    // resource name of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
