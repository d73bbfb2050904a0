/*
 * Binds item_loyalty_reward: a LinearLayout root with three TextViews. inflate creates the tree,
 * attaches it to parent if asked, and calls bind. bind resolves textTitle, textRewardToDate and
 * textRedemptionHint in that order and builds the binding only when all three are found; otherwise
 * a NullPointerException names the first one missing.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_loyalty_reward. */
public final class ItemLoyaltyRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textRewardToDate;

  @NonNull
  public final TextView textRedemptionHint;

  private ItemLoyaltyRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull TextView textRewardToDate, @NonNull TextView textRedemptionHint) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textRewardToDate = textRewardToDate;
    this.textRedemptionHint = textRedemptionHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyRewardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, so bind searches the layout's
    // own children.
    View root = inflater.inflate(R.layout.item_loyalty_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyRewardBinding bind(@NonNull View rootView) {
    int id;
    // If only textRedemptionHint is absent, the first two lookups succeed and the third breaks out
    // with id set to R.id.textRedemptionHint, which the message then names.
    missingId: {
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.textRewardToDate;
      TextView textRewardToDate = ViewBindings.findChildViewById(rootView, id);
      if (textRewardToDate == null) {
        break missingId;
      }
      id = R.id.textRedemptionHint;
      TextView textRedemptionHint = ViewBindings.findChildViewById(rootView, id);
      if (textRedemptionHint == null) {
        break missingId;
      }
      // The cast to LinearLayout throws ClassCastException if bind was given a root of another
      // type.
      return new ItemLoyaltyRewardBinding((LinearLayout) rootView, textTitle, textRewardToDate, textRedemptionHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
