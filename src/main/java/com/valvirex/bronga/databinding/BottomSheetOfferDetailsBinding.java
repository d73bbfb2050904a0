/*
 * Binds the offer details bottom sheet layout to typed fields for an action button, anchor view,
 * nested scroll view, description and title text, and a footer view. inflate creates the layout
 * and delegates to bind, which looks up six required children by id in order and throws at the
 * first missing one with its resource name. This binding has no nested loader or header binding;
 * every field is a plain view reference, final and set once.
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
import androidx.core.widget.NestedScrollView;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetOfferDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final View anchorView;

  /**
   * Filled from R.id.offer_scroll_view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View footerView;

  private BottomSheetOfferDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull View anchorView,
      @NonNull NestedScrollView scrollView, @NonNull TextView descriptionText,
      @NonNull TextView titleText, @NonNull View footerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.anchorView = anchorView;
    this.scrollView = scrollView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static BottomSheetOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build matching layout params; the add is
    // done next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_offer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOfferDetailsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup that returns null breaks out to the throw with id still naming it. Example: if
    // actionButton and anchorView resolve but offer_scroll_view does not, the error names
    // R.id.offer_scroll_view and the texts and footer are never looked up.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.anchorView;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.offer_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Constructed only when all six lookups succeed; the cast requires a ConstraintLayout root
      // or throws ClassCastException.
      return new BottomSheetOfferDetailsBinding((ConstraintLayout) rootView, actionButton,
          anchorView, scrollView, descriptionText, titleText, footerView);
    }
    // getResourceName converts the failed numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
