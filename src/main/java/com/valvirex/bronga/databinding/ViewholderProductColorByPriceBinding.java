/*
 * Exposes the seven child views of a FrameLayout-rooted item: a Space, a ConstraintLayout, three
 * price TextViews, a RecyclerView for colours, and a plain View. inflate creates the item,
 * optionally attaches it, and passes it to bind. bind resolves the children in a fixed order and
 * throws a NullPointerException naming the first ID that is absent. When bind returns, every field
 * is non-null, so callers can toggle visibility and set text without null checks.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/**
 * Typed handles to the viewholder_product_color_by_price layout: one price group of the colour-by-price list (spacer, or prices beside the group's colours).
 */
public final class ViewholderProductColorByPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both the Space and colorItemLayout are bound unconditionally, so the layout must contain both
   * even if only one is shown at a time.
   */
  @NonNull
  public final Space layoutSpace;

  @NonNull
  public final ConstraintLayout colorItemLayout;

  @NonNull
  public final TextView textProductCurrentPrice;

  @NonNull
  public final TextView textProductRegularPrice;

  @NonNull
  public final TextView textProductDiscount;

  /**
   * Looked up under recycler_view_colors. The dark variant uses recycler_color_options, so code
   * shared between the two must read the field name of each binding.
   */
  @NonNull
  public final RecyclerView recyclerViewColors;

  /**
   * Declared as plain View, so any view class placed under view_color_group is accepted without a
   * cast failure.
   */
  @NonNull
  public final View viewColorGroup;

  private ViewholderProductColorByPriceBinding(@NonNull FrameLayout rootView, @NonNull Space layoutSpace, @NonNull ConstraintLayout colorItemLayout, @NonNull TextView textProductCurrentPrice, @NonNull TextView textProductRegularPrice, @NonNull TextView textProductDiscount, @NonNull RecyclerView recyclerViewColors, @NonNull View viewColorGroup) {
    this.rootView = rootView;
    this.layoutSpace = layoutSpace;
    this.colorItemLayout = colorItemLayout;
    this.textProductCurrentPrice = textProductCurrentPrice;
    this.textProductRegularPrice = textProductRegularPrice;
    this.textProductDiscount = textProductDiscount;
    this.recyclerViewColors = recyclerViewColors;
    this.viewColorGroup = viewColorGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderProductColorByPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderProductColorByPriceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that only layout params come from parent. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_product_color_by_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderProductColorByPriceBinding bind(@NonNull View rootView) {
    int id;
    // Each one-line if breaks as soon as a lookup returns null, with id already set to that
    // lookup's ID. For example, if the first six views are found and view_color_group is absent,
    // id equals R.id.view_color_group and the message names it.
    missingId: {
      id = R.id.layout_space;
      Space layoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) break missingId;
      id = R.id.color_item_layout;
      ConstraintLayout colorItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorItemLayout == null) break missingId;
      id = R.id.text_product_current_price;
      TextView textProductCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductCurrentPrice == null) break missingId;
      id = R.id.text_product_regular_price;
      TextView textProductRegularPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductRegularPrice == null) break missingId;
      id = R.id.text_product_discount;
      TextView textProductDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textProductDiscount == null) break missingId;
      id = R.id.recycler_view_colors;
      RecyclerView recyclerViewColors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColors == null) break missingId;
      id = R.id.view_color_group;
      View viewColorGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewColorGroup == null) break missingId;
      // Throws ClassCastException if the root is not a FrameLayout.
      return new ViewholderProductColorByPriceBinding((FrameLayout) rootView, layoutSpace, colorItemLayout, textProductCurrentPrice, textProductRegularPrice, textProductDiscount, recyclerViewColors, viewColorGroup);
    }
    // Turns the int ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
