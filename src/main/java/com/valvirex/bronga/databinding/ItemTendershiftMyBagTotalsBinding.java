/*
 * Gives typed access to a LinearLayout-rooted totals layout with fourteen TextView or LinearLayout
 * children, one custom view from the presentation package, and one nested binding built with
 * LayoutTenderShiftCardAppliedBinding. Both inflate overloads inflate
 * item_tendershift_my_bag_totals and pass the root to bind, the only caller of the private
 * constructor. bind finds each child with findViewById in field declaration order and stops at the
 * first missing one with a NullPointerException naming its resource. It binds the nested layout as
 * soon as its view is found and casts every plain view only at the end.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_tendershift_my_bag_totals.xml. */
public final class ItemTendershiftMyBagTotalsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textItemTotal;

  @NonNull
  public final android.widget.TextView textItemTotalQty;

  /**
   * Typed as LinearLayout, not TextView. bind casts the view under R.id.contentSavings to that
   * type, so the layout must use a LinearLayout there.
   */
  @NonNull
  public final android.widget.LinearLayout contentSavings;

  @NonNull
  public final android.widget.TextView textSavings;

  @NonNull
  public final android.widget.TextView textSavingsQty;

  /**
   * Also typed as LinearLayout, with the same casting rule as contentSavings.
   */
  @NonNull
  public final android.widget.LinearLayout contentRewards;

  @NonNull
  public final android.widget.TextView textRewardsHeader;

  @NonNull
  public final android.widget.TextView textRewardsSeparateQty;

  @NonNull
  public final android.widget.TextView textShipping;

  @NonNull
  public final android.widget.TextView textShippingQty;

  @NonNull
  public final android.widget.TextView textEstDeliveryDate;

  /**
   * A nested binding object, not a view; bind builds it from the view found under R.id.shippingFee
   * before looking up textTax.
   */
  @NonNull
  public final com.valvirex.bronga.databinding.LayoutTenderShiftCardAppliedBinding shippingFee;

  @NonNull
  public final android.widget.TextView textTax;

  @NonNull
  public final android.widget.TextView textTotal;

  @NonNull
  public final android.widget.TextView textTotalQty;

  /**
   * Typed as the app's own view class; bind's final cast requires the last looked-up view to be an
   * instance of it.
   */
  @NonNull
  public final com.valvirex.bronga.presentation.home.shared.view.AfterpayCopyView afterpayViewCopy;

  /**
   * Private and only called from bind after every lookup has succeeded, so every view field holds
   * a looked-up, non-null view.
   */
  private ItemTendershiftMyBagTotalsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textItemTotal, @NonNull android.widget.TextView textItemTotalQty, @NonNull android.widget.LinearLayout contentSavings, @NonNull android.widget.TextView textSavings, @NonNull android.widget.TextView textSavingsQty, @NonNull android.widget.LinearLayout contentRewards, @NonNull android.widget.TextView textRewardsHeader, @NonNull android.widget.TextView textRewardsSeparateQty, @NonNull android.widget.TextView textShipping, @NonNull android.widget.TextView textShippingQty, @NonNull android.widget.TextView textEstDeliveryDate, @NonNull com.valvirex.bronga.databinding.LayoutTenderShiftCardAppliedBinding shippingFee, @NonNull android.widget.TextView textTax, @NonNull android.widget.TextView textTotal, @NonNull android.widget.TextView textTotalQty, @NonNull com.valvirex.bronga.presentation.home.shared.view.AfterpayCopyView afterpayViewCopy) {
    this.rootView = rootView;
    this.textItemTotal = textItemTotal;
    this.textItemTotalQty = textItemTotalQty;
    this.contentSavings = contentSavings;
    this.textSavings = textSavings;
    this.textSavingsQty = textSavingsQty;
    this.contentRewards = contentRewards;
    this.textRewardsHeader = textRewardsHeader;
    this.textRewardsSeparateQty = textRewardsSeparateQty;
    this.textShipping = textShipping;
    this.textShippingQty = textShippingQty;
    this.textEstDeliveryDate = textEstDeliveryDate;
    this.shippingFee = shippingFee;
    this.textTax = textTax;
    this.textTotal = textTotal;
    this.textTotalQty = textTotalQty;
    this.afterpayViewCopy = afterpayViewCopy;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTendershiftMyBagTotalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the inflater returns the new root. With attachToParent true the
   * root is then added through addView, which requires a non-null parent in that case.
   */
  @NonNull
  public static ItemTendershiftMyBagTotalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tendershift_my_bag_totals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTendershiftMyBagTotalsBinding bind(@NonNull View rootView) {
    // findViewById searches the root as well as its descendants and returns the first match.
    // Duplicate ids in the layout therefore resolve to whichever view comes first.
    View textItemTotal = rootView.findViewById(R.id.textItemTotal);
    if (textItemTotal == null) {
      // Each check throws immediately, so only the first missing id in this order is reported. For
      // example, with textSavings and textTax both absent, the message names textSavings.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textItemTotal));
    }
    View textItemTotalQty = rootView.findViewById(R.id.textItemTotalQty);
    if (textItemTotalQty == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textItemTotalQty));
    }
    // Only presence is checked here; whether contentSavings really is a LinearLayout is not known
    // until the cast at the end.
    View contentSavings = rootView.findViewById(R.id.contentSavings);
    if (contentSavings == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentSavings));
    }
    View textSavings = rootView.findViewById(R.id.textSavings);
    if (textSavings == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textSavings));
    }
    View textSavingsQty = rootView.findViewById(R.id.textSavingsQty);
    if (textSavingsQty == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textSavingsQty));
    }
    View contentRewards = rootView.findViewById(R.id.contentRewards);
    if (contentRewards == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentRewards));
    }
    View textRewardsHeader = rootView.findViewById(R.id.textRewardsHeader);
    if (textRewardsHeader == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textRewardsHeader));
    }
    View textRewardsSeparateQty = rootView.findViewById(R.id.textRewardsSeparateQty);
    if (textRewardsSeparateQty == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textRewardsSeparateQty));
    }
    View textShipping = rootView.findViewById(R.id.textShipping);
    if (textShipping == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textShipping));
    }
    View textShippingQty = rootView.findViewById(R.id.textShippingQty);
    if (textShippingQty == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textShippingQty));
    }
    View textEstDeliveryDate = rootView.findViewById(R.id.textEstDeliveryDate);
    if (textEstDeliveryDate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textEstDeliveryDate));
    }
    // The nested view gets its own local name because the field of that name holds the binding
    // built from it on the next line.
    View shippingFeeView = rootView.findViewById(R.id.shippingFee);
    if (shippingFeeView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shippingFee));
    }
    // This nested bind runs before textTax, textTotal, textTotalQty and the custom view are looked
    // up. If it throws, those later lookups never happen.
    com.valvirex.bronga.databinding.LayoutTenderShiftCardAppliedBinding shippingFee = com.valvirex.bronga.databinding.LayoutTenderShiftCardAppliedBinding.bind(shippingFeeView);
    View textTax = rootView.findViewById(R.id.textTax);
    if (textTax == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textTax));
    }
    View textTotal = rootView.findViewById(R.id.textTotal);
    if (textTotal == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textTotal));
    }
    View textTotalQty = rootView.findViewById(R.id.textTotalQty);
    if (textTotalQty == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textTotalQty));
    }
    // Last lookup; the custom view is found like any other child, and only the cast below checks
    // its type.
    View afterpayViewCopy = rootView.findViewById(R.id.afterpayViewCopy);
    if (afterpayViewCopy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.afterpayViewCopy));
    }
    // Arguments follow the constructor's parameter order. Any view of the wrong type throws
    // ClassCastException here, after all null checks passed.
    return new ItemTendershiftMyBagTotalsBinding((android.widget.LinearLayout) rootView, (android.widget.TextView) textItemTotal, (android.widget.TextView) textItemTotalQty, (android.widget.LinearLayout) contentSavings, (android.widget.TextView) textSavings, (android.widget.TextView) textSavingsQty, (android.widget.LinearLayout) contentRewards, (android.widget.TextView) textRewardsHeader, (android.widget.TextView) textRewardsSeparateQty, (android.widget.TextView) textShipping, (android.widget.TextView) textShippingQty, (android.widget.TextView) textEstDeliveryDate, shippingFee, (android.widget.TextView) textTax, (android.widget.TextView) textTotal, (android.widget.TextView) textTotalQty, (com.valvirex.bronga.presentation.home.shared.view.AfterpayCopyView) afterpayViewCopy);
  }
}
