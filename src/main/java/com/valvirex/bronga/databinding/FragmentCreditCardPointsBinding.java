/*
 * Holds typed references to the views of the credit card points screen: a close button, a message
 * view, a card list, a pager inside a scroll view, a points label, a toolbar and a stub for the
 * empty state. The inflate overloads inflate fragment_credit_card_points detached and pass the
 * root to bind. bind resolves the nine children in declaration order and throws naming the first
 * one missing. Each reference is set once in the private constructor.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCreditCardPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final DropDownMessageView messageView;

  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final View dividerView;

  /**
   * Refers to the ViewStub as found at bind time. Once the stub is inflated, Android replaces it
   * in the hierarchy, so this field no longer points at a view on screen.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final MaterialTextView pointsText;

  @NonNull
  public final GapToolbar toolbar;

  /**
   * A ViewPager2, found by the pager id like the other children, not through the scroll view.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private FragmentCreditCardPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull DropDownMessageView messageView,
      @NonNull RecyclerView cardList, @NonNull View dividerView, @NonNull ViewStub emptyStub,
      @NonNull MaterialTextView pointsText, @NonNull GapToolbar toolbar,
      @NonNull ViewPager2 pager, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.messageView = messageView;
    this.cardList = cardList;
    this.dividerView = dividerView;
    this.emptyStub = emptyStub;
    this.pointsText = pointsText;
    this.toolbar = toolbar;
    this.pager = pager;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind casts to
    // ConstraintLayout; the parent add happens separately below.
    View root = inflater.inflate(R.layout.fragment_credit_card_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardPointsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Each missing child breaks out with id still set to it. For example, if empty_stub is absent,
    // id is R.id.empty_stub, and the five views found before it are discarded.
    missingId: {
      id = R.id.close_button;
      AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.message_view;
      DropDownMessageView messageView = (DropDownMessageView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.card_list;
      RecyclerView cardList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.empty_stub;
      // The lookup must find the stub before it is inflated; after inflation it is no longer in
      // the tree and this lookup would fail.
      ViewStub emptyStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.points_text;
      MaterialTextView pointsText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GapToolbar toolbar = (GapToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      return new FragmentCreditCardPointsBinding((ConstraintLayout) rootView, closeButton,
          messageView, cardList, dividerView, emptyStub, pointsText, toolbar, pager, scrollView);
    }
    // The resource name in package:id/name form goes into the message so the absent id can be read
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
