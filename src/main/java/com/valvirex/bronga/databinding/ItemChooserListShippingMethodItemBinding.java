/*
 * Resolves the views of one shipping method row: a LinearLayout container, the method name, the
 * get-it-by date text and the price. inflate creates the row and calls bind, which requires all
 * four children in declared order and throws with the first missing one's resource name.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.item_chooser_list_shipping_method_item: one shipping method: its frame, name, arrival date and price.
 */
public final class ItemChooserListShippingMethodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout nested under the ConstraintLayout root and found by ID, not the root itself.
   */
  @NonNull
  public final LinearLayout shippingMethodContainer;

  @NonNull
  public final TextView textMethodName;

  @NonNull
  public final TextView textGetItByDate;

  @NonNull
  public final TextView textPrice;

  private ItemChooserListShippingMethodItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout shippingMethodContainer, @NonNull TextView textMethodName, @NonNull TextView textGetItByDate, @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.shippingMethodContainer = shippingMethodContainer;
    this.textMethodName = textMethodName;
    this.textGetItByDate = textGetItByDate;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooserListShippingMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooserListShippingMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row the parent's layout params; addView
    // below attaches only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.item_chooser_list_shipping_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooserListShippingMethodItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so an early exit reports the first missing view.
    int id;
    // Each step sets id, looks the view up and breaks on null, so a failure skips every later
    // lookup.
    missingId: {
      id = R.id.shippingMethodContainer;
      // The container must be a LinearLayout; if the layout gives this ID another view class, the
      // cast throws ClassCastException before the null check.
      LinearLayout shippingMethodContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodContainer == null) {
        break missingId;
      }

      id = R.id.textMethodName;
      TextView textMethodName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMethodName == null) {
        break missingId;
      }

      id = R.id.textGetItByDate;
      TextView textGetItByDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGetItByDate == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is cast to ConstraintLayout, which
      // fails for any other root type.
      return new ItemChooserListShippingMethodItemBinding((ConstraintLayout) rootView, shippingMethodContainer, textMethodName, textGetItByDate, textPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
