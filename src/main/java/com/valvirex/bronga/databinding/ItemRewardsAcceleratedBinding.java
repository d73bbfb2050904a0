/*
 * Holds typed references to the views of the item_rewards_accelerated layout: a LinearLayout root
 * with a title, an info icon, a remaining-balance text, an amount field and a redeem CheckBox.
 * inflate creates the layout and passes its root to bind, which checks for every id in turn before
 * casting the views and storing them in final public fields. A missing id stops binding with a
 * NullPointerException, so a partly built binding is never returned.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_rewards_accelerated.xml. */
public final class ItemRewardsAcceleratedBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvTitleRewards;

  @NonNull
  public final android.widget.ImageView imageInfoIcon;

  @NonNull
  public final android.widget.TextView tvRemainingBalance;

  /**
   * bind casts the view carrying this id to TextView, so any TextView subclass, such as an
   * EditText, fits this field.
   */
  @NonNull
  public final android.widget.TextView textInputAmount;

  @NonNull
  public final android.widget.CheckBox checkboxRedeemMyRewards;


  private ItemRewardsAcceleratedBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvTitleRewards, @NonNull android.widget.ImageView imageInfoIcon, @NonNull android.widget.TextView tvRemainingBalance, @NonNull android.widget.TextView textInputAmount, @NonNull android.widget.CheckBox checkboxRedeemMyRewards) {
    this.rootView = rootView;
    this.tvTitleRewards = tvTitleRewards;
    this.imageInfoIcon = imageInfoIcon;
    this.tvRemainingBalance = tvRemainingBalance;
    this.textInputAmount = textInputAmount;
    this.checkboxRedeemMyRewards = checkboxRedeemMyRewards;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardsAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardsAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. Here the parent only supplies layout params,
    // and the addView below performs the attachment when requested.
    View root = inflater.inflate(R.layout.item_rewards_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardsAcceleratedBinding bind(@NonNull View rootView) {
    // Each lookup throws at once when its id is absent. The order tvTitleRewards, imageInfoIcon,
    // tvRemainingBalance, textInputAmount, checkboxRedeemMyRewards therefore decides which id the
    // error names when several are missing.
    View tvTitleRewards = rootView.findViewById(R.id.tvTitleRewards);
    if (tvTitleRewards == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTitleRewards));
    }
    View imageInfoIcon = rootView.findViewById(R.id.imageInfoIcon);
    if (imageInfoIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageInfoIcon));
    }
    View tvRemainingBalance = rootView.findViewById(R.id.tvRemainingBalance);
    if (tvRemainingBalance == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvRemainingBalance));
    }
    View textInputAmount = rootView.findViewById(R.id.textInputAmount);
    if (textInputAmount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textInputAmount));
    }
    View checkboxRedeemMyRewards = rootView.findViewById(R.id.checkboxRedeemMyRewards);
    if (checkboxRedeemMyRewards == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.checkboxRedeemMyRewards));
    }
    // Casts happen only after all five lookups succeed. A view of the wrong class under an id
    // raises ClassCastException here, and so does a root that is not a LinearLayout.
    return new ItemRewardsAcceleratedBinding((android.widget.LinearLayout) rootView, (android.widget.TextView) tvTitleRewards, (android.widget.ImageView) imageInfoIcon, (android.widget.TextView) tvRemainingBalance, (android.widget.TextView) textInputAmount, (android.widget.CheckBox) checkboxRedeemMyRewards);
  }
}
