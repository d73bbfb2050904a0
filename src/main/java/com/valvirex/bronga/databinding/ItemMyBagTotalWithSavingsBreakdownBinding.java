/*
 * Binds item_my_bag_total_with_savings_breakdown to typed fields: a LinearLayout root plus
 * twenty-four views. These are seven LinearLayout rows and groups, sixteen TextViews and one
 * AfterpayCopyView. Both inflate overloads end in bind, which looks up each ID from the root in a
 * fixed order with View.findViewById. bind throws a NullPointerException naming the first ID it
 * cannot find. Only after all twenty-four succeed is the root cast and the private constructor
 * called, so every field of an instance refers to a found view.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;
import com.valvirex.bronga.presentation.home.shared.view.AfterpayCopyView;

/** Binding of layout/item_my_bag_total_with_savings_breakdown.xml. */
public final class ItemMyBagTotalWithSavingsBreakdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowItemTotal;

  @NonNull
  public final TextView tvItemTotalDescription;

  @NonNull
  public final TextView tvItemTotal;

  @NonNull
  public final LinearLayout groupSavings;

  @NonNull
  public final TextView tvSavingsLabel;

  @NonNull
  public final TextView tvSavingsValue;

  @NonNull
  public final LinearLayout groupDiscountPricing;

  @NonNull
  public final TextView tvDiscountPricingLabel;

  @NonNull
  public final TextView tvDiscountPricing;

  @NonNull
  public final LinearLayout groupPromos;

  @NonNull
  public final TextView tvPromosDescription;

  @NonNull
  public final TextView tvPromosValue;

  @NonNull
  public final LinearLayout groupRewards;

  @NonNull
  public final TextView tvRewardsLabel;

  @NonNull
  public final TextView tvRewardsValue;

  @NonNull
  public final LinearLayout rowShipping;

  @NonNull
  public final TextView tvShippingDescription;

  @NonNull
  public final TextView tvShippingCost;

  @NonNull
  public final TextView tvShippingGetItBy;

  @NonNull
  public final TextView tvTaxesLabel;

  @NonNull
  public final LinearLayout rowTotal;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTotalValue;

  /**
   * This field's type is a view class from the app's presentation package. The layout must declare
   * that class under this ID for the lookup in bind to succeed.
   */
  @NonNull
  public final AfterpayCopyView afterpayCopyView;

  /**
   * The constructor only stores its twenty-five arguments. It is private and called only from
   * bind, after every lookup has passed its null check.
   */
  private ItemMyBagTotalWithSavingsBreakdownBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowItemTotal, @NonNull TextView tvItemTotalDescription, @NonNull TextView tvItemTotal, @NonNull LinearLayout groupSavings, @NonNull TextView tvSavingsLabel, @NonNull TextView tvSavingsValue, @NonNull LinearLayout groupDiscountPricing, @NonNull TextView tvDiscountPricingLabel, @NonNull TextView tvDiscountPricing, @NonNull LinearLayout groupPromos, @NonNull TextView tvPromosDescription, @NonNull TextView tvPromosValue, @NonNull LinearLayout groupRewards, @NonNull TextView tvRewardsLabel, @NonNull TextView tvRewardsValue, @NonNull LinearLayout rowShipping, @NonNull TextView tvShippingDescription, @NonNull TextView tvShippingCost, @NonNull TextView tvShippingGetItBy, @NonNull TextView tvTaxesLabel, @NonNull LinearLayout rowTotal, @NonNull TextView tvTotalLabel, @NonNull TextView tvTotalValue, @NonNull AfterpayCopyView afterpayCopyView) {
    this.rootView = rootView;
    this.rowItemTotal = rowItemTotal;
    this.tvItemTotalDescription = tvItemTotalDescription;
    this.tvItemTotal = tvItemTotal;
    this.groupSavings = groupSavings;
    this.tvSavingsLabel = tvSavingsLabel;
    this.tvSavingsValue = tvSavingsValue;
    this.groupDiscountPricing = groupDiscountPricing;
    this.tvDiscountPricingLabel = tvDiscountPricingLabel;
    this.tvDiscountPricing = tvDiscountPricing;
    this.groupPromos = groupPromos;
    this.tvPromosDescription = tvPromosDescription;
    this.tvPromosValue = tvPromosValue;
    this.groupRewards = groupRewards;
    this.tvRewardsLabel = tvRewardsLabel;
    this.tvRewardsValue = tvRewardsValue;
    this.rowShipping = rowShipping;
    this.tvShippingDescription = tvShippingDescription;
    this.tvShippingCost = tvShippingCost;
    this.tvShippingGetItBy = tvShippingGetItBy;
    this.tvTaxesLabel = tvTaxesLabel;
    this.rowTotal = rowTotal;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalValue = tvTotalValue;
    this.afterpayCopyView = afterpayCopyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBagTotalWithSavingsBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBagTotalWithSavingsBreakdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The root is attached afterwards with addView,
    // so a true attachToParent needs a non-null parent, and bind always receives the inflated
    // root.
    View root = inflater.inflate(R.layout.item_my_bag_total_with_savings_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBagTotalWithSavingsBreakdownBinding bind(@NonNull View rootView) {
    // Every lookup starts at the root, and findViewById also matches the root itself. Where a view
    // sits inside its row or group in the layout does not affect whether it is found, only whether
    // its ID exists.
    LinearLayout rowItemTotal = rootView.findViewById(R.id.rowItemTotal);
    if (rowItemTotal == null) {
      // The message is built with string concatenation, and getResourceName runs only on failure.
      // A missing row would be reported like com.valvirex.bronga:id/rowItemTotal.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rowItemTotal));
    }
    TextView tvItemTotalDescription = rootView.findViewById(R.id.tvItemTotalDescription);
    if (tvItemTotalDescription == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvItemTotalDescription));
    }
    // Each failed check throws at once. If tvItemTotal is missing, the exception names
    // tvItemTotal, and groupSavings and every later lookup are skipped.
    TextView tvItemTotal = rootView.findViewById(R.id.tvItemTotal);
    if (tvItemTotal == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvItemTotal));
    }
    // Each group container is required alongside its label and value. Removing a group from the
    // layout makes bind throw even if its two text views are kept.
    LinearLayout groupSavings = rootView.findViewById(R.id.groupSavings);
    if (groupSavings == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.groupSavings));
    }
    TextView tvSavingsLabel = rootView.findViewById(R.id.tvSavingsLabel);
    if (tvSavingsLabel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSavingsLabel));
    }
    TextView tvSavingsValue = rootView.findViewById(R.id.tvSavingsValue);
    if (tvSavingsValue == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSavingsValue));
    }
    // The discount-pricing group follows the same container, label, value pattern, so all three of
    // its IDs are required.
    LinearLayout groupDiscountPricing = rootView.findViewById(R.id.groupDiscountPricing);
    if (groupDiscountPricing == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.groupDiscountPricing));
    }
    TextView tvDiscountPricingLabel = rootView.findViewById(R.id.tvDiscountPricingLabel);
    if (tvDiscountPricingLabel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDiscountPricingLabel));
    }
    TextView tvDiscountPricing = rootView.findViewById(R.id.tvDiscountPricing);
    if (tvDiscountPricing == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDiscountPricing));
    }
    // Promos and rewards repeat the three-lookup pattern. The promos texts use a Description/Value
    // pair where the others use Label/Value.
    LinearLayout groupPromos = rootView.findViewById(R.id.groupPromos);
    if (groupPromos == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.groupPromos));
    }
    TextView tvPromosDescription = rootView.findViewById(R.id.tvPromosDescription);
    if (tvPromosDescription == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPromosDescription));
    }
    TextView tvPromosValue = rootView.findViewById(R.id.tvPromosValue);
    if (tvPromosValue == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPromosValue));
    }
    LinearLayout groupRewards = rootView.findViewById(R.id.groupRewards);
    if (groupRewards == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.groupRewards));
    }
    TextView tvRewardsLabel = rootView.findViewById(R.id.tvRewardsLabel);
    if (tvRewardsLabel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvRewardsLabel));
    }
    TextView tvRewardsValue = rootView.findViewById(R.id.tvRewardsValue);
    if (tvRewardsValue == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvRewardsValue));
    }
    // The shipping row has three required text views instead of two. tvShippingGetItBy is checked
    // after the cost.
    LinearLayout rowShipping = rootView.findViewById(R.id.rowShipping);
    if (rowShipping == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rowShipping));
    }
    TextView tvShippingDescription = rootView.findViewById(R.id.tvShippingDescription);
    if (tvShippingDescription == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvShippingDescription));
    }
    TextView tvShippingCost = rootView.findViewById(R.id.tvShippingCost);
    if (tvShippingCost == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvShippingCost));
    }
    TextView tvShippingGetItBy = rootView.findViewById(R.id.tvShippingGetItBy);
    if (tvShippingGetItBy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvShippingGetItBy));
    }
    // tvTaxesLabel is looked up alone, with no container or paired value, between the shipping and
    // total rows.
    TextView tvTaxesLabel = rootView.findViewById(R.id.tvTaxesLabel);
    if (tvTaxesLabel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTaxesLabel));
    }
    LinearLayout rowTotal = rootView.findViewById(R.id.rowTotal);
    if (rowTotal == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rowTotal));
    }
    // The total row's label and value are the last TextView checks before the custom view.
    TextView tvTotalLabel = rootView.findViewById(R.id.tvTotalLabel);
    if (tvTotalLabel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTotalLabel));
    }
    TextView tvTotalValue = rootView.findViewById(R.id.tvTotalValue);
    if (tvTotalValue == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTotalValue));
    }
    // The last lookup. Its result is cast to AfterpayCopyView on assignment, so a view of another
    // class with this ID throws ClassCastException rather than the missing-view error.
    AfterpayCopyView afterpayCopyView = rootView.findViewById(R.id.afterpayCopyView);
    if (afterpayCopyView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.afterpayCopyView));
    }
    // Sixteen of the arguments are TextViews, so swapping two of them compiles but fills the wrong
    // fields. The order must follow the constructor's parameter list. The LinearLayout cast of the
    // root happens only here, after all lookups.
    return new ItemMyBagTotalWithSavingsBreakdownBinding((LinearLayout) rootView, rowItemTotal, tvItemTotalDescription, tvItemTotal, groupSavings, tvSavingsLabel, tvSavingsValue, groupDiscountPricing, tvDiscountPricingLabel, tvDiscountPricing, groupPromos, tvPromosDescription, tvPromosValue, groupRewards, tvRewardsLabel, tvRewardsValue, rowShipping, tvShippingDescription, tvShippingCost, tvShippingGetItBy, tvTaxesLabel, rowTotal, tvTotalLabel, tvTotalValue, afterpayCopyView);
  }
}
