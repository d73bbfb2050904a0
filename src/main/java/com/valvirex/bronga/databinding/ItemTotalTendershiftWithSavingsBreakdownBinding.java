/*
 * Gives typed access to a LinearLayout-rooted summary layout with twenty plain children (sixteen
 * TextViews and four LinearLayout containers), one custom view from the presentation package, and
 * one nested binding built with LayoutTenderShiftMessageBinding. Both inflate overloads inflate
 * item_total_tendershift_with_savings_breakdown and hand the root to bind, the only caller of the
 * private constructor. bind resolves children with findViewById in field order, throws a
 * NullPointerException naming the first absent id, and binds the nested layout last. Every type
 * cast happens in the final constructor call.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_total_tendershift_with_savings_breakdown.xml. */
public final class ItemTotalTendershiftWithSavingsBreakdownBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textItemTotal;

  @NonNull
  public final android.widget.TextView textItemTotalQty;

  /**
   * One of four LinearLayout-typed fields, with contentDiscount, contentPromos and contentRewards.
   * bind casts the view under each such id to LinearLayout, so changing the layout's container
   * type there breaks binding with ClassCastException.
   */
  @NonNull
  public final android.widget.LinearLayout contentSavings;

  @NonNull
  public final android.widget.TextView textSavings;

  @NonNull
  public final android.widget.TextView textSavingsQty;

  @NonNull
  public final android.widget.LinearLayout contentDiscount;

  @NonNull
  public final android.widget.TextView textDiscount;

  @NonNull
  public final android.widget.TextView textDiscountQty;

  @NonNull
  public final android.widget.LinearLayout contentPromos;

  @NonNull
  public final android.widget.TextView textPromos;

  @NonNull
  public final android.widget.TextView textPromosQty;

  @NonNull
  public final android.widget.LinearLayout contentRewards;

  @NonNull
  public final android.widget.TextView textRewards;

  @NonNull
  public final android.widget.TextView textRewardsQty;

  @NonNull
  public final android.widget.TextView textShipping;

  @NonNull
  public final android.widget.TextView textShippingQty;

  @NonNull
  public final android.widget.TextView textEstDeliveryDate;

  @NonNull
  public final android.widget.TextView textTax;

  @NonNull
  public final android.widget.TextView textTotal;

  @NonNull
  public final android.widget.TextView textTotalQty;

  /**
   * Typed as the app's own view class; the final cast in bind requires the view under its id to be
   * an instance of that class.
   */
  @NonNull
  public final com.valvirex.bronga.presentation.home.shared.view.AfterpayCopyView afterpayViewCopy;

  /**
   * A nested binding rather than a view, built in bind from the view under
   * R.id.layoutTenderShiftMessage after every other lookup has passed.
   */
  @NonNull
  public final com.valvirex.bronga.databinding.LayoutTenderShiftMessageBinding layoutTenderShiftMessage;

  /**
   * Private and only called from bind. Adjacent TextView parameters share a type, so a swapped
   * argument still compiles and silently binds the wrong view. Field declarations, this signature,
   * its assignments and the argument list in bind must stay in the same order.
   */
  private ItemTotalTendershiftWithSavingsBreakdownBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textItemTotal, @NonNull android.widget.TextView textItemTotalQty, @NonNull android.widget.LinearLayout contentSavings, @NonNull android.widget.TextView textSavings, @NonNull android.widget.TextView textSavingsQty, @NonNull android.widget.LinearLayout contentDiscount, @NonNull android.widget.TextView textDiscount, @NonNull android.widget.TextView textDiscountQty, @NonNull android.widget.LinearLayout contentPromos, @NonNull android.widget.TextView textPromos, @NonNull android.widget.TextView textPromosQty, @NonNull android.widget.LinearLayout contentRewards, @NonNull android.widget.TextView textRewards, @NonNull android.widget.TextView textRewardsQty, @NonNull android.widget.TextView textShipping, @NonNull android.widget.TextView textShippingQty, @NonNull android.widget.TextView textEstDeliveryDate, @NonNull android.widget.TextView textTax, @NonNull android.widget.TextView textTotal, @NonNull android.widget.TextView textTotalQty, @NonNull com.valvirex.bronga.presentation.home.shared.view.AfterpayCopyView afterpayViewCopy, @NonNull com.valvirex.bronga.databinding.LayoutTenderShiftMessageBinding layoutTenderShiftMessage) {
    this.rootView = rootView;
    this.textItemTotal = textItemTotal;
    this.textItemTotalQty = textItemTotalQty;
    this.contentSavings = contentSavings;
    this.textSavings = textSavings;
    this.textSavingsQty = textSavingsQty;
    this.contentDiscount = contentDiscount;
    this.textDiscount = textDiscount;
    this.textDiscountQty = textDiscountQty;
    this.contentPromos = contentPromos;
    this.textPromos = textPromos;
    this.textPromosQty = textPromosQty;
    this.contentRewards = contentRewards;
    this.textRewards = textRewards;
    this.textRewardsQty = textRewardsQty;
    this.textShipping = textShipping;
    this.textShippingQty = textShippingQty;
    this.textEstDeliveryDate = textEstDeliveryDate;
    this.textTax = textTax;
    this.textTotal = textTotal;
    this.textTotalQty = textTotalQty;
    this.afterpayViewCopy = afterpayViewCopy;
    this.layoutTenderShiftMessage = layoutTenderShiftMessage;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTotalTendershiftWithSavingsBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the new root. Attaching, when requested, is a
   * separate addView that needs a non-null parent.
   */
  @NonNull
  public static ItemTotalTendershiftWithSavingsBreakdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_total_tendershift_with_savings_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a root from any source, such as a view already inflated elsewhere, as long as it is
   * a LinearLayout containing every required id.
   */
  @NonNull
  public static ItemTotalTendershiftWithSavingsBreakdownBinding bind(@NonNull View rootView) {
    // findViewById matches the root itself or the first descendant with the id in tree order, so a
    // duplicated id binds to the earliest view.
    View textItemTotal = rootView.findViewById(R.id.textItemTotal);
    if (textItemTotal == null) {
      // Each check throws at once; with both textDiscount and textTotal absent, only textDiscount
      // is reported because textTotal is never searched.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textItemTotal));
    }
    View textItemTotalQty = rootView.findViewById(R.id.textItemTotalQty);
    if (textItemTotalQty == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textItemTotalQty));
    }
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
    // Presence only: whether contentDiscount is a LinearLayout is checked by the cast at the end,
    // after the remaining lookups.
    View contentDiscount = rootView.findViewById(R.id.contentDiscount);
    if (contentDiscount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentDiscount));
    }
    View textDiscount = rootView.findViewById(R.id.textDiscount);
    if (textDiscount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textDiscount));
    }
    View textDiscountQty = rootView.findViewById(R.id.textDiscountQty);
    if (textDiscountQty == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textDiscountQty));
    }
    // Same rule for contentPromos: an absent view throws here, while a view of the wrong class
    // throws only in the final constructor call.
    View contentPromos = rootView.findViewById(R.id.contentPromos);
    if (contentPromos == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentPromos));
    }
    View textPromos = rootView.findViewById(R.id.textPromos);
    if (textPromos == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textPromos));
    }
    View textPromosQty = rootView.findViewById(R.id.textPromosQty);
    if (textPromosQty == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textPromosQty));
    }
    // contentRewards is the last container looked up; like the others, its type is checked only at
    // the end.
    View contentRewards = rootView.findViewById(R.id.contentRewards);
    if (contentRewards == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentRewards));
    }
    View textRewards = rootView.findViewById(R.id.textRewards);
    if (textRewards == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textRewards));
    }
    View textRewardsQty = rootView.findViewById(R.id.textRewardsQty);
    if (textRewardsQty == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textRewardsQty));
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
    // From here the lookups run through textTax, textTotal, textTotalQty and the custom view
    // before the nested layout. All plain children are therefore verified before any nested
    // binding code runs.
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
    // The custom view is only null-checked here; its type is enforced by the cast in the return
    // statement.
    View afterpayViewCopy = rootView.findViewById(R.id.afterpayViewCopy);
    if (afterpayViewCopy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.afterpayViewCopy));
    }
    // Looked up last of all, unlike ItemTendershiftMyBagTotalsBinding, where the nested
    // shippingFee binding sits mid-sequence. An absent view here is reported only after all
    // twenty-one others were found.
    View layoutTenderShiftMessageView = rootView.findViewById(R.id.layoutTenderShiftMessage);
    if (layoutTenderShiftMessageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutTenderShiftMessage));
    }
    // The found view becomes the input of LayoutTenderShiftMessageBinding.bind. Nothing catches
    // what that call throws, so its exception ends this bind before the constructor runs.
    com.valvirex.bronga.databinding.LayoutTenderShiftMessageBinding layoutTenderShiftMessage = com.valvirex.bronga.databinding.LayoutTenderShiftMessageBinding.bind(layoutTenderShiftMessageView);
    // Every cast happens in this argument list, evaluated left to right in constructor order. With
    // two bad types, the first in that order raises the ClassCastException; for example,
    // contentSavings fails before contentPromos.
    return new ItemTotalTendershiftWithSavingsBreakdownBinding((android.widget.LinearLayout) rootView, (android.widget.TextView) textItemTotal, (android.widget.TextView) textItemTotalQty, (android.widget.LinearLayout) contentSavings, (android.widget.TextView) textSavings, (android.widget.TextView) textSavingsQty, (android.widget.LinearLayout) contentDiscount, (android.widget.TextView) textDiscount, (android.widget.TextView) textDiscountQty, (android.widget.LinearLayout) contentPromos, (android.widget.TextView) textPromos, (android.widget.TextView) textPromosQty, (android.widget.LinearLayout) contentRewards, (android.widget.TextView) textRewards, (android.widget.TextView) textRewardsQty, (android.widget.TextView) textShipping, (android.widget.TextView) textShippingQty, (android.widget.TextView) textEstDeliveryDate, (android.widget.TextView) textTax, (android.widget.TextView) textTotal, (android.widget.TextView) textTotalQty, (com.valvirex.bronga.presentation.home.shared.view.AfterpayCopyView) afterpayViewCopy, layoutTenderShiftMessage);
  }
}
