/*
 * Holds the three TextViews of an order summary row (order id, purchase date and origin order id)
 * under a LinearLayout root. Callers either inflate R.layout.item_my_orders_summary_visual_tracker
 * through inflate, which always goes on to bind, or call bind on a view they already have. bind
 * resolves the ids one at a time and builds the object only once all three are found.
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

/** Binding of layout/item_my_orders_summary_visual_tracker.xml. */
public final class ItemMyOrdersSummaryVisualTrackerBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textOrderId;

  @NonNull
  public final android.widget.TextView textPurchaseDate;

  @NonNull
  public final android.widget.TextView textOriginOrderId;

  private ItemMyOrdersSummaryVisualTrackerBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textOrderId, @NonNull android.widget.TextView textPurchaseDate, @NonNull android.widget.TextView textOriginOrderId) {
    this.rootView = rootView;
    this.textOrderId = textOrderId;
    this.textPurchaseDate = textPurchaseDate;
    this.textOriginOrderId = textOriginOrderId;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersSummaryVisualTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called directly. With
   * false, the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemMyOrdersSummaryVisualTrackerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_orders_summary_visual_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersSummaryVisualTrackerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. If textOrderId is found but
    // textPurchaseDate is not, id becomes R.id.textPurchaseDate and textOriginOrderId is never
    // searched.
    missingId: {
      android.widget.TextView textOrderId = ViewBindings.findChildViewById(rootView, R.id.textOrderId);
      if (textOrderId == null) {
        id = R.id.textOrderId;
        break missingId;
      }
      android.widget.TextView textPurchaseDate = ViewBindings.findChildViewById(rootView, R.id.textPurchaseDate);
      if (textPurchaseDate == null) {
        id = R.id.textPurchaseDate;
        break missingId;
      }
      android.widget.TextView textOriginOrderId = ViewBindings.findChildViewById(rootView, R.id.textOriginOrderId);
      if (textOriginOrderId == null) {
        id = R.id.textOriginOrderId;
        break missingId;
      }
      return new ItemMyOrdersSummaryVisualTrackerBinding((android.widget.LinearLayout) rootView, textOrderId, textPurchaseDate, textOriginOrderId);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // id as it appears in the layout rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
