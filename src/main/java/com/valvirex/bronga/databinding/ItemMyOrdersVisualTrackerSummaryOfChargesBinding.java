/*
 * Gives typed access to the ten text views of the order charge summary item, from item count
 * through tax and totals. inflate builds the layout and passes its root to bind, which looks the
 * views up in a fixed order and fails fast on the first one absent. bind is the only caller of the
 * private constructor, so a returned instance always has every field set. The fields are final, so
 * one instance stays tied to one view tree for its whole life.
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

/** Binding of layout/item_my_orders_visual_tracker_summary_of_charges.xml. */
public final class ItemMyOrdersVisualTrackerSummaryOfChargesBinding implements ViewBinding {
  /**
   * Root of the inflated item, exposed only through getRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textItemCount;

  @NonNull
  public final android.widget.TextView textSubtotal;

  @NonNull
  public final android.widget.TextView textAdjustment;

  @NonNull
  public final android.widget.TextView textShipping;

  @NonNull
  public final android.widget.TextView textHomePickUpFee;

  @NonNull
  public final android.widget.TextView textRetailDeliveryFee;

  @NonNull
  public final android.widget.TextView textTax;

  @NonNull
  public final android.widget.TextView textMerchandiseCredit;

  @NonNull
  public final android.widget.TextView textTotal;

  @NonNull
  public final android.widget.TextView textTotalReturned;

  /**
   * Stores the references without checking them; they are non-null only because bind rejects
   * missing views before calling this.
   */
  private ItemMyOrdersVisualTrackerSummaryOfChargesBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textItemCount, @NonNull android.widget.TextView textSubtotal, @NonNull android.widget.TextView textAdjustment, @NonNull android.widget.TextView textShipping, @NonNull android.widget.TextView textHomePickUpFee, @NonNull android.widget.TextView textRetailDeliveryFee, @NonNull android.widget.TextView textTax, @NonNull android.widget.TextView textMerchandiseCredit, @NonNull android.widget.TextView textTotal, @NonNull android.widget.TextView textTotalReturned) {
    this.rootView = rootView;
    this.textItemCount = textItemCount;
    this.textSubtotal = textSubtotal;
    this.textAdjustment = textAdjustment;
    this.textShipping = textShipping;
    this.textHomePickUpFee = textHomePickUpFee;
    this.textRetailDeliveryFee = textRetailDeliveryFee;
    this.textTax = textTax;
    this.textMerchandiseCredit = textMerchandiseCredit;
    this.textTotal = textTotal;
    this.textTotalReturned = textTotalReturned;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerSummaryOfChargesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerSummaryOfChargesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent for layout params but attaches by hand, so addView runs only when
    // attachToParent is true; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_orders_visual_tracker_summary_of_charges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerSummaryOfChargesBinding bind(@NonNull View rootView) {
    // id is set just before each break, so it is always assigned when control reaches the error
    // path after the block.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if textTax and textTotal are both absent,
      // textTax is named because it is checked first.
      android.widget.TextView textItemCount = ViewBindings.findChildViewById(rootView, R.id.textItemCount);
      if (textItemCount == null) {
        id = R.id.textItemCount;
        break missingId;
      }
      android.widget.TextView textSubtotal = ViewBindings.findChildViewById(rootView, R.id.textSubtotal);
      if (textSubtotal == null) {
        id = R.id.textSubtotal;
        break missingId;
      }
      android.widget.TextView textAdjustment = ViewBindings.findChildViewById(rootView, R.id.textAdjustment);
      if (textAdjustment == null) {
        id = R.id.textAdjustment;
        break missingId;
      }
      android.widget.TextView textShipping = ViewBindings.findChildViewById(rootView, R.id.textShipping);
      if (textShipping == null) {
        id = R.id.textShipping;
        break missingId;
      }
      android.widget.TextView textHomePickUpFee = ViewBindings.findChildViewById(rootView, R.id.textHomePickUpFee);
      if (textHomePickUpFee == null) {
        id = R.id.textHomePickUpFee;
        break missingId;
      }
      android.widget.TextView textRetailDeliveryFee = ViewBindings.findChildViewById(rootView, R.id.textRetailDeliveryFee);
      if (textRetailDeliveryFee == null) {
        id = R.id.textRetailDeliveryFee;
        break missingId;
      }
      android.widget.TextView textTax = ViewBindings.findChildViewById(rootView, R.id.textTax);
      if (textTax == null) {
        id = R.id.textTax;
        break missingId;
      }
      android.widget.TextView textMerchandiseCredit = ViewBindings.findChildViewById(rootView, R.id.textMerchandiseCredit);
      if (textMerchandiseCredit == null) {
        id = R.id.textMerchandiseCredit;
        break missingId;
      }
      android.widget.TextView textTotal = ViewBindings.findChildViewById(rootView, R.id.textTotal);
      if (textTotal == null) {
        id = R.id.textTotal;
        break missingId;
      }
      // Last lookup; a layout lacking only textTotalReturned still fails, since every view here is
      // required.
      android.widget.TextView textTotalReturned = ViewBindings.findChildViewById(rootView, R.id.textTotalReturned);
      if (textTotalReturned == null) {
        id = R.id.textTotalReturned;
        break missingId;
      }
      // Reached only after all ten views were found; the cast requires the root to be a
      // LinearLayout and otherwise throws ClassCastException.
      return new ItemMyOrdersVisualTrackerSummaryOfChargesBinding((android.widget.LinearLayout) rootView, textItemCount, textSubtotal, textAdjustment, textShipping, textHomePickUpFee, textRetailDeliveryFee, textTax, textMerchandiseCredit, textTotal, textTotalReturned);
    }
    // Turns the numeric id into its full resource name so the exception message names the view,
    // e.g. one ending in id/textTax.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
