/*
 * Binds a return and help section holding two TextViews under a LinearLayout root. Inflating
 * R.layout.item_my_orders_visual_tracker_return and looking up views are kept apart. inflate
 * always finishes by calling bind, while bind alone suits a view obtained elsewhere, such as one
 * already in a hierarchy. Both lookups must succeed for a holder to be returned.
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

/** Binding of layout/item_my_orders_visual_tracker_return.xml. */
public final class ItemMyOrdersVisualTrackerReturnBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textReturnItems;

  @NonNull
  public final android.widget.TextView textOrderHelp;

  private ItemMyOrdersVisualTrackerReturnBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textReturnItems, @NonNull android.widget.TextView textOrderHelp) {
    this.rootView = rootView;
    this.textReturnItems = textReturnItems;
    this.textOrderHelp = textOrderHelp;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_orders_visual_tracker_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerReturnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // textReturnItems is searched first, so a layout lacking both ids reports only
      // textReturnItems in the exception.
      android.widget.TextView textReturnItems = ViewBindings.findChildViewById(rootView, R.id.textReturnItems);
      if (textReturnItems == null) {
        id = R.id.textReturnItems;
        break missingId;
      }
      android.widget.TextView textOrderHelp = ViewBindings.findChildViewById(rootView, R.id.textOrderHelp);
      if (textOrderHelp == null) {
        id = R.id.textOrderHelp;
        break missingId;
      }
      return new ItemMyOrdersVisualTrackerReturnBinding((android.widget.LinearLayout) rootView, textReturnItems, textOrderHelp);
    }
    // Reached only through break missingId. Java's definite-assignment rule accepts reading id
    // here because every break sets it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
