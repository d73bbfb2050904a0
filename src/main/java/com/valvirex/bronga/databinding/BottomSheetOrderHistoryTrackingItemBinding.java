/*
 * Wraps an inflated bottom_sheet_order_history_tracking_item view tree, exposing its divider and
 * text views as final fields. The inflate overloads create the tree and hand it to bind, which
 * checks the two children in order and throws, naming the first one missing.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetOrderHistoryTrackingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final TextView itemText;

  private BottomSheetOrderHistoryTrackingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemDivider, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOrderHistoryTrackingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOrderHistoryTrackingItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added by hand, which needs
    // a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_order_history_tracking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOrderHistoryTrackingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    missingId: {
      // itemDivider is taken from the view with id divider; if that view is missing, the exception
      // names divider and itemText is never looked up.
      id = R.id.divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new BottomSheetOrderHistoryTrackingItemBinding((ConstraintLayout) rootView, itemDivider,
          itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
