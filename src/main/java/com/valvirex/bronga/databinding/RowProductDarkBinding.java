/*
 * Holds typed references to every view of a dark product row, so an adapter can fill a row without
 * repeated lookups. The inflate methods inflate the row and hand its root to bind. bind walks the
 * eleven required IDs in a fixed order and builds the instance only when all of them are present.
 * A single shared throw after the lookups reports failure, naming the first ID that was not found.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.valvirex.bronga.R;
import com.valvirex.common.ui.view.swatches.ColorSwatchTruncatedView;
import com.valvirex.common.ui.view.swatches.ColorSwatchView;

/**
 * Typed handles to the row_product_dark layout: a product on a dark row: its image pager, sold-out
 * overlay, favourite button and, in its information block, title, price, colour swatches (all or
 * truncated with a count) and marketing tag.
 */
public final class RowProductDarkBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind makes a non-ConstraintLayout root fail before this field
   * is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 vpMainImage;

  /**
   * Typed as a plain View, so only View methods are available on the overlay without a cast.
   */
  @NonNull
  public final View overlaySoldOut;

  @NonNull
  public final TextView txtSoldOut;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final ConstraintLayout containerProductInformation;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView price;

  @NonNull
  public final ColorSwatchView colorsSwatchesCarousel;

  /**
   * Both swatch views are always bound together; nothing in this class decides which of them is
   * shown.
   */
  @NonNull
  public final ColorSwatchTruncatedView colorsSwatchesCarouselTruncated;

  @NonNull
  public final TextView textViewColorSwatchesTotal;

  @NonNull
  public final TextView txtMarketingTag;

  private RowProductDarkBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 vpMainImage, @NonNull View overlaySoldOut, @NonNull TextView txtSoldOut, @NonNull ImageView favoriteButton, @NonNull ConstraintLayout containerProductInformation, @NonNull TextView title, @NonNull TextView price, @NonNull ColorSwatchView colorsSwatchesCarousel, @NonNull ColorSwatchTruncatedView colorsSwatchesCarouselTruncated, @NonNull TextView textViewColorSwatchesTotal, @NonNull TextView txtMarketingTag) {
    this.rootView = rootView;
    this.vpMainImage = vpMainImage;
    this.overlaySoldOut = overlaySoldOut;
    this.txtSoldOut = txtSoldOut;
    this.favoriteButton = favoriteButton;
    this.containerProductInformation = containerProductInformation;
    this.title = title;
    this.price = price;
    this.colorsSwatchesCarousel = colorsSwatchesCarousel;
    this.colorsSwatchesCarouselTruncated = colorsSwatchesCarouselTruncated;
    this.textViewColorSwatchesTotal = textViewColorSwatchesTotal;
    this.txtMarketingTag = txtMarketingTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters from the XML are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the row root itself, which is what bind
    // and the ConstraintLayout cast require.
    View root = inflater.inflate(R.layout.row_product_dark, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise a
      // NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductDarkBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the ID that failed.
    int id;
    // The block is left either by the return inside it, when every view was found, or by a break
    // at the first missing view, so the code after it runs only on failure.
    missingId: {
      id = R.id.vp_main_image;
      // ViewBindings.findChildViewById searches the views under rootView rather than rootView
      // itself, so an ID set on the root would not satisfy a lookup.
      ViewPager2 vpMainImage = ViewBindings.findChildViewById(rootView, id);
      if (vpMainImage == null) {
        // No later view is looked up once one is missing; if title and price are both absent, the
        // message names only title.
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
      id = R.id.container_product_information;
      ConstraintLayout containerProductInformation = ViewBindings.findChildViewById(rootView, id);
      if (containerProductInformation == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      id = R.id.colors_swatches_carousel;
      ColorSwatchView colorsSwatchesCarousel = ViewBindings.findChildViewById(rootView, id);
      if (colorsSwatchesCarousel == null) {
        break missingId;
      }
      id = R.id.colors_swatches_carousel_truncated;
      ColorSwatchTruncatedView colorsSwatchesCarouselTruncated = ViewBindings.findChildViewById(rootView, id);
      if (colorsSwatchesCarouselTruncated == null) {
        break missingId;
      }
      id = R.id.text_view_color_swatches_total;
      TextView textViewColorSwatchesTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewColorSwatchesTotal == null) {
        break missingId;
      }
      id = R.id.txt_marketing_tag;
      TextView txtMarketingTag = ViewBindings.findChildViewById(rootView, id);
      if (txtMarketingTag == null) {
        break missingId;
      }
      // Arguments are positional and several share a type, so their order must match the
      // constructor's parameters or fields receive the wrong views without any compile error.
      return new RowProductDarkBinding((ConstraintLayout) rootView, vpMainImage, overlaySoldOut, txtSoldOut, favoriteButton, containerProductInformation, title, price, colorsSwatchesCarousel, colorsSwatchesCarouselTruncated, textViewColorSwatchesTotal, txtMarketingTag);
    }
    // getResourceName turns the failed numeric ID into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
