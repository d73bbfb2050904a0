/*
 * Holds typed references to the views of the cancel-order screen so callers reach them without
 * repeated id lookups. An instance comes from one of the inflate overloads, which inflate
 * fragment_cancel_order and pass the root to bind, or from calling bind directly on a root that is
 * already inflated. bind resolves every required child by id in a fixed order and wraps the three
 * included sub-layouts in their own binding objects. It throws on the first id it cannot find.
 * Every reference is final and set once, so an instance always reflects the single tree it was
 * bound to.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.common.ui.view.DropDownMessageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCancelOrderBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed only through getRoot, which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelOrderButton;

  /**
   * A binding object for the included reason sub-layout, built from the view found under
   * reason_layout, rather than the raw view itself.
   */
  @NonNull
  public final CancelOrderReasonLayoutBinding reasonLayout;

  @NonNull
  public final CancelOrderSummaryLayoutBinding summaryLayout;

  @NonNull
  public final DropDownMessageView messageView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Binding for the included loader sub-layout; its own views are reached through this object's
   * fields.
   */
  @NonNull
  public final LoaderBinding loaderLayout;

  @NonNull
  public final View footerView;

  @NonNull
  public final RecyclerView reasonList;

  /**
   * Filled from the order_item_list id, not item_list, so a rename on either side must keep this
   * mapping.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final View emptyStateView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final View dimView;

  @NonNull
  public final GapToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView noteText;

  /**
   * Private, so bind is the only way to get an instance, and bind passes a non-null value for
   * every argument.
   */
  private FragmentCancelOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelOrderButton, @NonNull CancelOrderReasonLayoutBinding reasonLayout,
      @NonNull CancelOrderSummaryLayoutBinding summaryLayout,
      @NonNull DropDownMessageView messageView, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull LoaderBinding loaderLayout, @NonNull View footerView,
      @NonNull RecyclerView reasonList, @NonNull RecyclerView itemList,
      @NonNull View emptyStateView, @NonNull View separatorView, @NonNull View dimView,
      @NonNull GapToolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView totalText, @NonNull TextView priceText, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.cancelOrderButton = cancelOrderButton;
    this.reasonLayout = reasonLayout;
    this.summaryLayout = summaryLayout;
    this.messageView = messageView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.loaderLayout = loaderLayout;
    this.footerView = footerView;
    this.reasonList = reasonList;
    this.itemList = itemList;
    this.emptyStateView = emptyStateView;
    this.separatorView = separatorView;
    this.dimView = dimView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.totalText = totalText;
    this.priceText = priceText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root and
    // not the parent; bind relies on that to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_cancel_order, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because the root is
    // added to it directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelOrderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the missing view,
    // which skips the return and falls through to the throw. For example, if reason_layout is
    // absent, id stays R.id.reason_layout and the button already found is simply dropped.
    missingId: {
      id = R.id.cancel_order_button;
      Button cancelOrderButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderButton == null) {
        break missingId;
      }

      id = R.id.reason_layout;
      View reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its own null check; if that sub-layout lacks one of its
      // own ids, it throws its own error before any later id here is checked.
      CancelOrderReasonLayoutBinding binding_reasonLayout = CancelOrderReasonLayoutBinding.bind(reasonLayout);

      id = R.id.summary_layout;
      View summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }
      CancelOrderSummaryLayoutBinding binding_summaryLayout = CancelOrderSummaryLayoutBinding.bind(summaryLayout);

      id = R.id.message_view;
      DropDownMessageView messageView = (DropDownMessageView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.loader_layout;
      View loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }
      LoaderBinding binding_loaderLayout = LoaderBinding.bind(loaderLayout);

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.reason_list;
      RecyclerView reasonList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = R.id.order_item_list;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.dim_view;
      View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GapToolbar toolbar = (GapToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Casts the root itself, so a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException, not with the missing-view error.
      return new FragmentCancelOrderBinding((ConstraintLayout) rootView, cancelOrderButton,
          binding_reasonLayout, binding_summaryLayout, messageView, topDivider, bottomDivider,
          binding_loaderLayout, footerView, reasonList, itemList, emptyStateView, separatorView,
          dimView, toolbar, titleText, subtitleText, totalText, priceText, noteText);
    }
    // getResourceName gives the full name in package:type/entry form, so the message says which id
    // was absent rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
