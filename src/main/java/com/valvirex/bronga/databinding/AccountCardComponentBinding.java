/*
 * View binding for account_card_component, whose root must be a MaterialCardView that also serves
 * as cardView. bind requires three text views and throws on the first one absent. The constructor
 * stores them and fetches cardCallToAction by ID without requiring it.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.valvirex.bronga.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountCardComponentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Filled from the view with ID cardTitleText, not titleText; detailText likewise comes from
   * cardDetailText.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView detailText;

  /**
   * Set in the constructor through findViewById, so it is null when the tree has no
   * cardCallToAction view; bind never checks it.
   */
  @NonNull
  public final AppCompatTextView cardCallToAction;

  private AccountCardComponentBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView titleText, @NonNull MaterialCardView cardView,
      @NonNull AppCompatTextView amountText, @NonNull AppCompatTextView detailText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cardView = cardView;
    this.amountText = amountText;
    this.detailText = detailText;
    this.cardCallToAction = rootView.findViewById(R.id.cardCallToAction);
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCardComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCardComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the card itself, which is added to parent only
    // when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.account_card_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCardComponentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one falls through to the exception.
    int id;
    // id tracks the lookup in progress; for example, with cardTitleText found and amountText
    // absent, the break leaves id as R.id.amountText and the message names that entry.
    missingId: {
      id = R.id.cardTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast here, after cardTitleText is found, so a non-card root with that child
      // present throws ClassCastException rather than the missing-view exception.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.amountText;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.cardDetailText;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      return new AccountCardComponentBinding((MaterialCardView) rootView, titleText, cardView,
          amountText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
