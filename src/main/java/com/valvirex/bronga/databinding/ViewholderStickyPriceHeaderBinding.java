/*
 * Wraps the inflated sticky price header layout so its root and its price, regular price and
 * discount TextViews can be reached as typed fields. Both inflate overloads end in bind. bind
 * looks up the three views in a fixed order and returns a binding only when all of them are found.
 * Otherwise it throws with the resource name of the first missing id.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/**
 * Typed handles to the viewholder_sticky_price_header layout: the price line that stays on top of a price group.
 */
public final class ViewholderStickyPriceHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textProductPrice;

  @NonNull
  public final TextView textProductRegularPrice;

  @NonNull
  public final TextView textProductDiscount;

  private ViewholderStickyPriceHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textProductPrice, @NonNull TextView textProductRegularPrice, @NonNull TextView textProductDiscount) {
    this.rootView = rootView;
    this.textProductPrice = textProductPrice;
    this.textProductRegularPrice = textProductRegularPrice;
    this.textProductDiscount = textProductDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderStickyPriceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderStickyPriceHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root rather than the parent.
    // It is then added by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_sticky_price_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderStickyPriceHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. If
    // text_product_regular_price is absent, id names it and the discount lookup never runs.
    missingId: {
      id = R.id.text_product_price;
      TextView textProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductPrice == null) break missingId;
      id = R.id.text_product_regular_price;
      TextView textProductRegularPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductRegularPrice == null) break missingId;
      id = R.id.text_product_discount;
      TextView textProductDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textProductDiscount == null) break missingId;
      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewholderStickyPriceHeaderBinding((ConstraintLayout) rootView, textProductPrice, textProductRegularPrice, textProductDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
