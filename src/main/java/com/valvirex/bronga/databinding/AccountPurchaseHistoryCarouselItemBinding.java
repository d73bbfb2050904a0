/*
 * View binding for account_purchase_history_carousel_item. bind checks six required children in
 * order: carouselTitleText, detailsLayout, dateText, priceText, statusText and iconImage. It then
 * treats the root MaterialCardView as cardView. The first missing child aborts with a
 * NullPointerException naming its ID. Every field arrives through the constructor, and none is
 * looked up afterward.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valvirex.bronga.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountPurchaseHistoryCarouselItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Taken from the view with ID carouselTitleText.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Private and reached only from bind after all six lookups succeed, so each child field holds a
   * found view.
   */
  private AccountPurchaseHistoryCarouselItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView titleText, @NonNull LinearLayout detailsLayout,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatImageView iconImage,
      @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.detailsLayout = detailsLayout;
    this.dateText = dateText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.iconImage = iconImage;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPurchaseHistoryCarouselItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the card is inflated detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPurchaseHistoryCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the card itself rather than parent; the card is
    // then added to parent only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.account_purchase_history_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPurchaseHistoryCarouselItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one falls through to the exception.
    int id;
    // id carries the ID last tried; for example, if carouselTitleText, detailsLayout and dateText
    // exist but priceText does not, the block ends with id equal to R.id.priceText.
    missingId: {
      id = R.id.carouselTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.dateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.statusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The card cast comes after all six lookups, so a root that is not a MaterialCardView but
      // holds every child fails here with ClassCastException.
      MaterialCardView cardView = (MaterialCardView) rootView;

      return new AccountPurchaseHistoryCarouselItemBinding((MaterialCardView) rootView, titleText,
          detailsLayout, dateText, priceText, statusText, iconImage, cardView);
    }
    // Only reached through a break; the message appends the package:id/entry name from
    // getResourceName, ending in priceText for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
