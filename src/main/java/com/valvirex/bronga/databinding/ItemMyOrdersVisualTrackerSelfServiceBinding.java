/*
 * Gives typed access to a self-service block with a cancellation-time TextView and two Buttons,
 * one for cancelling items and one for changing the shipping address. inflate creates
 * R.layout.item_my_orders_visual_tracker_self_service and forwards the root to bind. bind finds
 * the three children in turn and throws a NullPointerException on the first absent id. This class
 * wires no click listeners; callers attach them through the public button fields.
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

/** Binding of layout/item_my_orders_visual_tracker_self_service.xml. */
public final class ItemMyOrdersVisualTrackerSelfServiceBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textCancellationTime;

  /**
   * Unlike the other fields, this id has an orderDetails prefix. bind looks it up by exactly that
   * name, so the layout id must match it as written.
   */
  @NonNull
  public final android.widget.Button orderDetailsCancelItemsButton;

  @NonNull
  public final android.widget.Button buttonChangeShippingAddress;

  private ItemMyOrdersVisualTrackerSelfServiceBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textCancellationTime, @NonNull android.widget.Button orderDetailsCancelItemsButton, @NonNull android.widget.Button buttonChangeShippingAddress) {
    this.rootView = rootView;
    this.textCancellationTime = textCancellationTime;
    this.orderDetailsCancelItemsButton = orderDetailsCancelItemsButton;
    this.buttonChangeShippingAddress = buttonChangeShippingAddress;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerSelfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerSelfServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is created without being attached, so it stays the LinearLayout that bind casts to.
    // If attachToParent is true, it is then added as parent's last child.
    View root = inflater.inflate(R.layout.item_my_orders_visual_tracker_self_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerSelfServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      android.widget.TextView textCancellationTime = ViewBindings.findChildViewById(rootView, R.id.textCancellationTime);
      if (textCancellationTime == null) {
        id = R.id.textCancellationTime;
        break missingId;
      }
      // A view that is a subclass of Button also passes this lookup, since the result is only cast
      // to Button.
      android.widget.Button orderDetailsCancelItemsButton = ViewBindings.findChildViewById(rootView, R.id.orderDetailsCancelItemsButton);
      if (orderDetailsCancelItemsButton == null) {
        id = R.id.orderDetailsCancelItemsButton;
        break missingId;
      }
      android.widget.Button buttonChangeShippingAddress = ViewBindings.findChildViewById(rootView, R.id.buttonChangeShippingAddress);
      if (buttonChangeShippingAddress == null) {
        id = R.id.buttonChangeShippingAddress;
        break missingId;
      }
      return new ItemMyOrdersVisualTrackerSelfServiceBinding((android.widget.LinearLayout) rootView, textCancellationTime, orderDetailsCancelItemsButton, buttonChangeShippingAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
