/*
 * Holds a LinearLayout root and the RecyclerView inside it for a payment details section. inflate
 * creates R.layout.item_my_orders_visual_tracker_payment_details and passes the root to bind. bind
 * finds recyclerPaymentMethods or throws a NullPointerException naming it, so the returned holder
 * never carries a null list view.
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

/** Binding of layout/item_my_orders_visual_tracker_payment_details.xml. */
public final class ItemMyOrdersVisualTrackerPaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * This class sets no adapter on the list, so any adapter, and therefore any items it shows, must
   * come from the caller.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerPaymentMethods;

  private ItemMyOrdersVisualTrackerPaymentDetailsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerPaymentMethods) {
    this.rootView = rootView;
    this.recyclerPaymentMethods = recyclerPaymentMethods;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_orders_visual_tracker_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerPaymentDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The variable type fixes the expected class. A view with this id that is not a RecyclerView
      // gives ClassCastException instead of the missing-id error.
      androidx.recyclerview.widget.RecyclerView recyclerPaymentMethods = ViewBindings.findChildViewById(rootView, R.id.recyclerPaymentMethods);
      if (recyclerPaymentMethods == null) {
        id = R.id.recyclerPaymentMethods;
        break missingId;
      }
      return new ItemMyOrdersVisualTrackerPaymentDetailsBinding((android.widget.LinearLayout) rootView, recyclerPaymentMethods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
