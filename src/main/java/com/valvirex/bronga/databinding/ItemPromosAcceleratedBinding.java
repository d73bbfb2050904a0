/*
 * Wraps the item_promos_accelerated layout: a LinearLayout root with three text views and a
 * button. inflate creates the view tree and passes it to bind. bind finds the four children by ID
 * in field order and builds an immutable binding, or throws a NullPointerException naming the
 * first missing ID. Callers read the fields to fill in the texts and to attach behaviour to the
 * button.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding of layout/item_promos_accelerated.xml. */
public final class ItemPromosAcceleratedBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textAppliedPromos;

  @NonNull
  public final android.widget.TextView textTotalPromoDiscount;

  @NonNull
  public final android.widget.TextView textTotalSavings;

  /**
   * Exposed as a plain Button. The binding sets no click handling, so callers must add it.
   */
  @NonNull
  public final android.widget.Button buttonAddOrEditPromos;

  /**
   * Private so that instances come only from bind, once all four views have been found.
   */
  private ItemPromosAcceleratedBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView textAppliedPromos, @NonNull android.widget.TextView textTotalPromoDiscount, @NonNull android.widget.TextView textTotalSavings, @NonNull android.widget.Button buttonAddOrEditPromos) {
    this.rootView = rootView;
    this.textAppliedPromos = textAppliedPromos;
    this.textTotalPromoDiscount = textTotalPromoDiscount;
    this.textTotalSavings = textTotalSavings;
    this.buttonAddOrEditPromos = buttonAddOrEditPromos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params come from the root's layout_ attributes.
   */
  @NonNull
  public static ItemPromosAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromosAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_promos_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromosAcceleratedBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the error path can name the view that was not found.
    int id;
    // A null lookup breaks straight to the error path. The constructor call is reached only if all
    // four views exist.
    missingId: {
      id = R.id.textAppliedPromos;
      android.widget.TextView textAppliedPromos = ViewBindings.findChildViewById(rootView, id);
      if (textAppliedPromos == null) {
        break missingId;
      }
      id = R.id.textTotalPromoDiscount;
      android.widget.TextView textTotalPromoDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPromoDiscount == null) {
        break missingId;
      }
      id = R.id.textTotalSavings;
      android.widget.TextView textTotalSavings = ViewBindings.findChildViewById(rootView, id);
      if (textTotalSavings == null) {
        break missingId;
      }
      id = R.id.buttonAddOrEditPromos;
      android.widget.Button buttonAddOrEditPromos = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddOrEditPromos == null) {
        break missingId;
      }
      return new ItemPromosAcceleratedBinding((LinearLayout) rootView, textAppliedPromos, textTotalPromoDiscount, textTotalSavings, buttonAddOrEditPromos);
    }
    // For example, if buttonAddOrEditPromos is missing, the message ends with
    // "id/buttonAddOrEditPromos".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
