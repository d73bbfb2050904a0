/*
 * Holds typed references to every view of a light product row, so an adapter can fill it without
 * repeated lookups. The inflate methods inflate the row and pass its root to bind. bind checks
 * seventeen required IDs in a fixed order, and one missing view aborts the whole binding. Both a
 * single product image and an image pager are bound, and the row carries two separate name views
 * and two separate price views, each under its own ID.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.valvirex.bronga.R;

/**
 * Typed handles to the row_product_light layout: a product on a light row: its image pager (and a
 * single image), sold-out overlay, favourite button, badge, colour swatches, name, price, percentage
 * off, marketing flag description and rating.
 */
public final class RowProductLightBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated view to ConstraintLayout before it is stored
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound alongside vpMainImage; both are required, and nothing here chooses which one is visible.
   */
  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final ViewPager2 vpMainImage;

  @NonNull
  public final View overlaySoldOut;

  @NonNull
  public final TextView txtSoldOut;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TextView tvProductBadge;

  /**
   * The list of swatches is only located here; no adapter or layout manager is set, so the caller
   * must attach both before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerViewColorSwatches;

  @NonNull
  public final TextView textViewColorSwatchesTotal;

  @NonNull
  public final TextView txtProductName;

  /**
   * A different ID from txtProductName, so each of the two name views must exist in the layout for
   * bind to succeed.
   */
  @NonNull
  public final TextView textViewProductName;

  @NonNull
  public final TextView txtProductPrice;

  /**
   * Kept separate from txtProductPrice; each has its own ID and both are required.
   */
  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tvPercentageOff;

  @NonNull
  public final TextView description;

  /**
   * Typed as LinearLayout, so the layout must declare that ID on a LinearLayout or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout ratingSection;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView txtRatingCount;

  /**
   * Private so that instances come only from bind, after every lookup has returned a view.
   */
  private RowProductLightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgProduct, @NonNull ViewPager2 vpMainImage, @NonNull View overlaySoldOut, @NonNull TextView txtSoldOut, @NonNull ImageView favoriteButton, @NonNull TextView tvProductBadge, @NonNull RecyclerView recyclerViewColorSwatches, @NonNull TextView textViewColorSwatchesTotal, @NonNull TextView txtProductName, @NonNull TextView textViewProductName, @NonNull TextView txtProductPrice, @NonNull TextView price, @NonNull TextView tvPercentageOff, @NonNull TextView description, @NonNull LinearLayout ratingSection, @NonNull RatingBar ratingBar, @NonNull TextView txtRatingCount) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.vpMainImage = vpMainImage;
    this.overlaySoldOut = overlaySoldOut;
    this.txtSoldOut = txtSoldOut;
    this.favoriteButton = favoriteButton;
    this.tvProductBadge = tvProductBadge;
    this.recyclerViewColorSwatches = recyclerViewColorSwatches;
    this.textViewColorSwatchesTotal = textViewColorSwatchesTotal;
    this.txtProductName = txtProductName;
    this.textViewProductName = textViewProductName;
    this.txtProductPrice = txtProductPrice;
    this.price = price;
    this.tvPercentageOff = tvPercentageOff;
    this.description = description;
    this.ratingSection = ratingSection;
    this.ratingBar = ratingBar;
    this.txtRatingCount = txtRatingCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so bind always receives the row root and not the parent that attaching
    // would return.
    View root = inflater.inflate(R.layout.row_product_light, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise a NullPointerException
      // is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductLightBinding bind(@NonNull View rootView) {
    // Set before each lookup so it still names the failing ID when the block is left by a break.
    int id;
    // Reaching the code after this block means a lookup failed, because the success path returns
    // from inside it.
    missingId: {
      id = R.id.img_product;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself.
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }
      id = R.id.vp_main_image;
      ViewPager2 vpMainImage = ViewBindings.findChildViewById(rootView, id);
      if (vpMainImage == null) {
        // Checks stop at the first gap; for example, with img_product present but vp_main_image
        // absent, the message names vp_main_image and the fifteen later IDs are never checked.
        break missingId;
      }
      id = R.id.overlay_sold_out;
      View overlaySoldOut = ViewBindings.findChildViewById(rootView, id);
      if (overlaySoldOut == null) {
        break missingId;
      }
      id = R.id.txt_sold_out;
      TextView txtSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (txtSoldOut == null) {
        break missingId;
      }
      id = R.id.favorite_button;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }
      id = R.id.tv_product_badge;
      TextView tvProductBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvProductBadge == null) {
        break missingId;
      }
      id = R.id.recycler_view_color_swatches;
      RecyclerView recyclerViewColorSwatches = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColorSwatches == null) {
        break missingId;
      }
      id = R.id.text_view_color_swatches_total;
      TextView textViewColorSwatchesTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewColorSwatchesTotal == null) {
        break missingId;
      }
      id = R.id.txt_product_name;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }
      id = R.id.text_view_product_name;
      TextView textViewProductName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductName == null) {
        break missingId;
      }
      id = R.id.txt_product_price;
      TextView txtProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice == null) {
        break missingId;
      }
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      id = R.id.tv_percentage_off;
      TextView tvPercentageOff = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageOff == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.rating_section;
      LinearLayout ratingSection = ViewBindings.findChildViewById(rootView, id);
      if (ratingSection == null) {
        break missingId;
      }
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      id = R.id.txt_rating_count;
      TextView txtRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingCount == null) {
        break missingId;
      }
      // Seventeen positional arguments, many of them TextViews, must keep the constructor's order,
      // or views land in the wrong fields without any compile error.
      return new RowProductLightBinding((ConstraintLayout) rootView, imgProduct, vpMainImage, overlaySoldOut, txtSoldOut, favoriteButton, tvProductBadge, recyclerViewColorSwatches, textViewColorSwatchesTotal, txtProductName, textViewProductName, txtProductPrice, price, tvPercentageOff, description, ratingSection, ratingBar, txtRatingCount);
    }
    // getResourceName turns the failed numeric ID into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
