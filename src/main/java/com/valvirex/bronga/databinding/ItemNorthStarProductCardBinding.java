/*
 * Holds direct references to the views of one product card, built from the
 * item_north_star_product_card layout, so callers can fill the card without repeating lookups.
 * Both inflate overloads end in bind. The inflate overloads build the view tree. bind finds each
 * required child by ID, stops at the first one that is absent, and passes them all to the private
 * constructor. The one-argument inflate returns a detached tree, while the three-argument form can
 * add the tree to a parent. Every field is final, so an instance always refers to the tree it was
 * bound from.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_north_star_product_card.xml. */
public final class ItemNorthStarProductCardBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowTop;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final ImageButton buttonThreeDots;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSizeAndColor;

  @NonNull
  public final TextView tvSoldAndShippedBy;

  @NonNull
  public final TextView tvSeller;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvAppliedPromosCount;

  @NonNull
  public final LinearLayout rowPrices;

  @NonNull
  public final TextView tvPriceNormal;

  @NonNull
  public final TextView tvPriceStrikethrough;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvSaving;

  /**
   * A nested list inside the card. Nothing here sets its adapter or layout manager, so the code
   * that fills the card must do that before any item can show.
   */
  @NonNull
  public final RecyclerView rvProductNotifications;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null. The constructor only stores references and does no lookup of its own.
   */
  private ItemNorthStarProductCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowTop, @NonNull ImageView ivProductImage, @NonNull ImageView ivBrandLogo, @NonNull ImageButton buttonThreeDots, @NonNull TextView tvProductName, @NonNull TextView tvSizeAndColor, @NonNull TextView tvSoldAndShippedBy, @NonNull TextView tvSeller, @NonNull TextView tvProductCount, @NonNull TextView tvAppliedPromosCount, @NonNull LinearLayout rowPrices, @NonNull TextView tvPriceNormal, @NonNull TextView tvPriceStrikethrough, @NonNull TextView tvTotalPrice, @NonNull TextView tvSaving, @NonNull RecyclerView rvProductNotifications) {
    this.rootView = rootView;
    this.rowTop = rowTop;
    this.ivProductImage = ivProductImage;
    this.ivBrandLogo = ivBrandLogo;
    this.buttonThreeDots = buttonThreeDots;
    this.tvProductName = tvProductName;
    this.tvSizeAndColor = tvSizeAndColor;
    this.tvSoldAndShippedBy = tvSoldAndShippedBy;
    this.tvSeller = tvSeller;
    this.tvProductCount = tvProductCount;
    this.tvAppliedPromosCount = tvAppliedPromosCount;
    this.rowPrices = rowPrices;
    this.tvPriceNormal = tvPriceNormal;
    this.tvPriceStrikethrough = tvPriceStrikethrough;
    this.tvTotalPrice = tvTotalPrice;
    this.tvSaving = tvSaving;
    this.rvProductNotifications = rvProductNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the tree is built without a parent and is
   * returned detached.
   */
  @NonNull
  public static ItemNorthStarProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorthStarProductCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and the inflater is never allowed to
    // attach. With attachToRoot set to true, the inflater would return the parent instead of the
    // card's root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_north_star_product_card, parent, false);
    // Attaching by hand keeps root pointing at the card itself. A true flag requires a non-null
    // parent, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the sixteen child views by ID in field order, throws on the first one that is
   * missing, and then wraps them with the root. Example: if the layout lacked tvSeller, the
   * lookups from rowTop through tvSoldAndShippedBy succeed, the call throws at tvSeller with its
   * resource name in the message, and the later views are never searched.
   */
  @NonNull
  public static ItemNorthStarProductCardBinding bind(@NonNull View rootView) {
    // findViewById searches the root and all of its descendants, so a child may sit at any depth.
    // Because the assignment is typed, a view with the right ID but an unrelated class throws
    // ClassCastException here rather than at construction.
    LinearLayout rowTop = rootView.findViewById(R.id.rowTop);
    if (rowTop == null) {
      // getResourceName turns the int ID back into its package:type/name form so the message names
      // the missing view. This lookup runs only on the failure path.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rowTop));
    }
    ImageView ivProductImage = rootView.findViewById(R.id.ivProductImage);
    if (ivProductImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivProductImage));
    }
    ImageView ivBrandLogo = rootView.findViewById(R.id.ivBrandLogo);
    if (ivBrandLogo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBrandLogo));
    }
    ImageButton buttonThreeDots = rootView.findViewById(R.id.buttonThreeDots);
    if (buttonThreeDots == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonThreeDots));
    }
    TextView tvProductName = rootView.findViewById(R.id.tvProductName);
    if (tvProductName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvProductName));
    }
    TextView tvSizeAndColor = rootView.findViewById(R.id.tvSizeAndColor);
    if (tvSizeAndColor == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSizeAndColor));
    }
    TextView tvSoldAndShippedBy = rootView.findViewById(R.id.tvSoldAndShippedBy);
    if (tvSoldAndShippedBy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSoldAndShippedBy));
    }
    TextView tvSeller = rootView.findViewById(R.id.tvSeller);
    if (tvSeller == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSeller));
    }
    TextView tvProductCount = rootView.findViewById(R.id.tvProductCount);
    if (tvProductCount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvProductCount));
    }
    TextView tvAppliedPromosCount = rootView.findViewById(R.id.tvAppliedPromosCount);
    if (tvAppliedPromosCount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvAppliedPromosCount));
    }
    LinearLayout rowPrices = rootView.findViewById(R.id.rowPrices);
    if (rowPrices == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rowPrices));
    }
    TextView tvPriceNormal = rootView.findViewById(R.id.tvPriceNormal);
    if (tvPriceNormal == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPriceNormal));
    }
    TextView tvPriceStrikethrough = rootView.findViewById(R.id.tvPriceStrikethrough);
    if (tvPriceStrikethrough == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPriceStrikethrough));
    }
    TextView tvTotalPrice = rootView.findViewById(R.id.tvTotalPrice);
    if (tvTotalPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTotalPrice));
    }
    TextView tvSaving = rootView.findViewById(R.id.tvSaving);
    if (tvSaving == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSaving));
    }
    // The list is required like every other child, so a layout without this ID cannot be bound at
    // all.
    RecyclerView rvProductNotifications = rootView.findViewById(R.id.rvProductNotifications);
    if (rvProductNotifications == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvProductNotifications));
    }
    // The cast of rootView happens last, so a root that is not a LinearLayout is reported only
    // after every child lookup has passed.
    return new ItemNorthStarProductCardBinding((LinearLayout) rootView, rowTop, ivProductImage, ivBrandLogo, buttonThreeDots, tvProductName, tvSizeAndColor, tvSoldAndShippedBy, tvSeller, tvProductCount, tvAppliedPromosCount, rowPrices, tvPriceNormal, tvPriceStrikethrough, tvTotalPrice, tvSaving, rvProductNotifications);
  }
}
