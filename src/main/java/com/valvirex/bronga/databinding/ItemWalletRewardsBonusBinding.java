/*
 * Gives typed access to the views of the item_wallet_rewards_bonus layout, a ConstraintLayout root
 * holding three TextViews and a plain View. The inflate overloads build the view tree and hand it
 * to bind. bind looks up each child by ID, then either returns a holder with all four or throws
 * with the name of the first one that is absent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout/item_wallet_rewards_bonus.xml. */
public final class ItemWalletRewardsBonusBinding implements ViewBinding {
  /**
   * Returned through getRoot. bind casts the view it is given to ConstraintLayout, so any other
   * root type fails with ClassCastException before a holder exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final View colorBar;

  private ItemWalletRewardsBonusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView amountText, @NonNull View colorBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.colorBar = colorBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletRewardsBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletRewardsBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the layout's own root
    // rather than parent, while parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_wallet_rewards_bonus, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletRewardsBonusBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the ID that failed. For example, if
    // titleText and subtitleText are found but amountText is not, the message names amountText's
    // resource.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      id = R.id.colorBar;
      View colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }
      return new ItemWalletRewardsBonusBinding((ConstraintLayout) rootView, titleText, subtitleText, amountText, colorBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
