/*
 * Gives typed access to the seventeen views of a product card item, including price and saving
 * rows, an expand icon and a notifications list. inflate creates the layout and passes the root to
 * bind. bind resolves each id with findViewById and throws at the first absent one, so the private
 * constructor only ever receives non-null views. The row containers are bound alongside the other
 * views, and every lookup starts from the root.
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

/** Binding of layout/item_north_star_bag_price_corn_product_card.xml. */
public final class ItemNorthStarBagPriceCornProductCardBinding implements ViewBinding {
  /**
   * Root LinearLayout of the card, returned by getRoot; it is the view bind was given, cast.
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
  public final LinearLayout rowPrices;

  @NonNull
  public final TextView tvPriceStrikethrough;

  @NonNull
  public final TextView tvPriceEach;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final LinearLayout rowSaving;

  @NonNull
  public final TextView tvSaving;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final RecyclerView rvNotifications;

  /**
   * Only bind calls this, after checking every argument, so the constructor itself does no
   * validation.
   */
  private ItemNorthStarBagPriceCornProductCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowTop, @NonNull ImageView ivProductImage, @NonNull ImageView ivBrandLogo, @NonNull ImageButton buttonThreeDots, @NonNull TextView tvProductName, @NonNull TextView tvSizeAndColor, @NonNull TextView tvSoldAndShippedBy, @NonNull TextView tvSeller, @NonNull TextView tvProductCount, @NonNull LinearLayout rowPrices, @NonNull TextView tvPriceStrikethrough, @NonNull TextView tvPriceEach, @NonNull TextView tvTotalPrice, @NonNull LinearLayout rowSaving, @NonNull TextView tvSaving, @NonNull ImageView expandIcon, @NonNull RecyclerView rvNotifications) {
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
    this.rowPrices = rowPrices;
    this.tvPriceStrikethrough = tvPriceStrikethrough;
    this.tvPriceEach = tvPriceEach;
    this.tvTotalPrice = tvTotalPrice;
    this.rowSaving = rowSaving;
    this.tvSaving = tvSaving;
    this.expandIcon = expandIcon;
    this.rvNotifications = rvNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNorthStarBagPriceCornProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorthStarBagPriceCornProductCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so layout params come from parent without attaching; when
    // attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_north_star_bag_price_corn_product_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorthStarBagPriceCornProductCardBinding bind(@NonNull View rootView) {
    // Each lookup throws as soon as its view is missing, so later views are never searched and the
    // message names only the first gap in this order. findViewById returns the first match in
    // rootView's tree, so duplicate ids bind to whichever is found first.
    LinearLayout rowTop = rootView.findViewById(R.id.rowTop);
    if (rowTop == null) {
      // getResourceName converts the id to its full resource name, e.g. one ending in id/rowTop,
      // so the error shows which view the layout lacks.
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
    // Typed as ImageButton; a view with this id of another class throws ClassCastException here,
    // not the null check's NullPointerException.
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
    // tvProductCount is checked before the price row, so a layout missing both reports
    // tvProductCount.
    TextView tvProductCount = rootView.findViewById(R.id.tvProductCount);
    if (tvProductCount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvProductCount));
    }
    LinearLayout rowPrices = rootView.findViewById(R.id.rowPrices);
    if (rowPrices == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rowPrices));
    }
    TextView tvPriceStrikethrough = rootView.findViewById(R.id.tvPriceStrikethrough);
    if (tvPriceStrikethrough == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPriceStrikethrough));
    }
    TextView tvPriceEach = rootView.findViewById(R.id.tvPriceEach);
    if (tvPriceEach == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPriceEach));
    }
    TextView tvTotalPrice = rootView.findViewById(R.id.tvTotalPrice);
    if (tvTotalPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTotalPrice));
    }
    // rowSaving and tvSaving are both required, so a card layout without a saving row cannot be
    // bound at all.
    LinearLayout rowSaving = rootView.findViewById(R.id.rowSaving);
    if (rowSaving == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rowSaving));
    }
    TextView tvSaving = rootView.findViewById(R.id.tvSaving);
    if (tvSaving == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSaving));
    }
    // expandIcon is looked up by id like the rest; this binding attaches no click or expand
    // behaviour to it.
    ImageView expandIcon = rootView.findViewById(R.id.expandIcon);
    if (expandIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.expandIcon));
    }
    // Only the RecyclerView reference is bound; this binding sets neither an adapter nor a layout
    // manager on it.
    RecyclerView rvNotifications = rootView.findViewById(R.id.rvNotifications);
    if (rvNotifications == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvNotifications));
    }
    // Reached only once all seventeen lookups succeeded; the cast requires the root to be a
    // LinearLayout and otherwise throws ClassCastException.
    return new ItemNorthStarBagPriceCornProductCardBinding((LinearLayout) rootView, rowTop, ivProductImage, ivBrandLogo, buttonThreeDots, tvProductName, tvSizeAndColor, tvSoldAndShippedBy, tvSeller, tvProductCount, rowPrices, tvPriceStrikethrough, tvPriceEach, tvTotalPrice, rowSaving, tvSaving, expandIcon, rvNotifications);
  }
}
