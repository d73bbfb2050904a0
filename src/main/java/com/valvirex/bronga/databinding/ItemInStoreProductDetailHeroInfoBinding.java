/*
 * Resolves the fourteen required children of the item_in_store_product_detail_hero_info layout
 * under a LinearLayout root: title and message text, an overall RatingBar with its rating text,
 * separator and review count, a carousel RecyclerView with an expired-image label, the selected
 * colour text and the colour-options RecyclerView, and label and value text pairs for sizes and
 * fits. inflate builds the tree and passes its root to bind. bind checks each id in declaration
 * order and returns a binding only when all fourteen are present. Any absent id stops the walk
 * there and raises a NullPointerException naming it, so a layout that only partly matches never
 * yields a binding.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** View binding of R.layout.item_in_store_product_detail_hero_info. */
public final class ItemInStoreProductDetailHeroInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textProductTitle;

  @NonNull
  public final TextView txtSuperPdpMessage;

  @NonNull
  public final RatingBar ratingbarProductOverall;

  @NonNull
  public final TextView textOverallProductRating;

  /**
   * Typed only as View, so whatever widget carries this id passes the lookup, and only View
   * methods are reachable through this field.
   */
  @NonNull
  public final View ratingSeparator;

  @NonNull
  public final TextView textOverallProductReviewsCount;

  @NonNull
  public final RecyclerView recyclerViewCarousel;

  @NonNull
  public final TextView textImageExpired;

  @NonNull
  public final TextView textSelectedColor;

  @NonNull
  public final RecyclerView recyclerViewColorOptions;

  @NonNull
  public final TextView textLabelProductSizes;

  @NonNull
  public final TextView textProductSizes;

  @NonNull
  public final TextView textLabelProductFits;

  @NonNull
  public final TextView textProductFits;

  /**
   * Takes the root followed by the views in the same order bind resolves them, and stores them
   * without further checks; bind has already ruled out nulls.
   */
  private ItemInStoreProductDetailHeroInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView textProductTitle, @NonNull TextView txtSuperPdpMessage, @NonNull RatingBar ratingbarProductOverall, @NonNull TextView textOverallProductRating, @NonNull View ratingSeparator, @NonNull TextView textOverallProductReviewsCount, @NonNull RecyclerView recyclerViewCarousel, @NonNull TextView textImageExpired, @NonNull TextView textSelectedColor, @NonNull RecyclerView recyclerViewColorOptions, @NonNull TextView textLabelProductSizes, @NonNull TextView textProductSizes, @NonNull TextView textLabelProductFits, @NonNull TextView textProductFits) {
    this.rootView = rootView;
    this.textProductTitle = textProductTitle;
    this.txtSuperPdpMessage = txtSuperPdpMessage;
    this.ratingbarProductOverall = ratingbarProductOverall;
    this.textOverallProductRating = textOverallProductRating;
    this.ratingSeparator = ratingSeparator;
    this.textOverallProductReviewsCount = textOverallProductReviewsCount;
    this.recyclerViewCarousel = recyclerViewCarousel;
    this.textImageExpired = textImageExpired;
    this.textSelectedColor = textSelectedColor;
    this.recyclerViewColorOptions = recyclerViewColorOptions;
    this.textLabelProductSizes = textLabelProductSizes;
    this.textProductSizes = textProductSizes;
    this.textLabelProductFits = textLabelProductFits;
    this.textProductFits = textProductFits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInStoreProductDetailHeroInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInStoreProductDetailHeroInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the inflated root rather than parent, which bind
    // needs in order to search its children; parent only contributes layout params here.
    View root = inflater.inflate(R.layout.item_in_store_product_detail_hero_info, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException, so callers that
    // attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInStoreProductDetailHeroInfoBinding bind(@NonNull View rootView) {
    int id;
    // If textSelectedColor is missing, the first eight lookups succeed, the ninth breaks out with
    // id equal to R.id.textSelectedColor, and the five later ids are never checked.
    missingId: {
      id = R.id.textProductTitle;
      TextView textProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProductTitle == null) {
        break missingId;
      }

      id = R.id.txtSuperPdpMessage;
      TextView txtSuperPdpMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSuperPdpMessage == null) {
        break missingId;
      }

      id = R.id.ratingbarProductOverall;
      // findChildViewById returns a generic type that is cast on assignment, so a view with this
      // id that is not a RatingBar fails here with ClassCastException rather than with the
      // missing-id message.
      RatingBar ratingbarProductOverall = ViewBindings.findChildViewById(rootView, id);
      if (ratingbarProductOverall == null) {
        break missingId;
      }

      id = R.id.textOverallProductRating;
      TextView textOverallProductRating = ViewBindings.findChildViewById(rootView, id);
      if (textOverallProductRating == null) {
        break missingId;
      }

      id = R.id.ratingSeparator;
      View ratingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ratingSeparator == null) {
        break missingId;
      }

      id = R.id.textOverallProductReviewsCount;
      TextView textOverallProductReviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (textOverallProductReviewsCount == null) {
        break missingId;
      }

      id = R.id.recyclerViewCarousel;
      RecyclerView recyclerViewCarousel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCarousel == null) {
        break missingId;
      }

      id = R.id.textImageExpired;
      TextView textImageExpired = ViewBindings.findChildViewById(rootView, id);
      if (textImageExpired == null) {
        break missingId;
      }

      id = R.id.textSelectedColor;
      TextView textSelectedColor = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedColor == null) {
        break missingId;
      }

      id = R.id.recyclerViewColorOptions;
      RecyclerView recyclerViewColorOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColorOptions == null) {
        break missingId;
      }

      id = R.id.textLabelProductSizes;
      TextView textLabelProductSizes = ViewBindings.findChildViewById(rootView, id);
      if (textLabelProductSizes == null) {
        break missingId;
      }

      id = R.id.textProductSizes;
      TextView textProductSizes = ViewBindings.findChildViewById(rootView, id);
      if (textProductSizes == null) {
        break missingId;
      }

      id = R.id.textLabelProductFits;
      TextView textLabelProductFits = ViewBindings.findChildViewById(rootView, id);
      if (textLabelProductFits == null) {
        break missingId;
      }

      id = R.id.textProductFits;
      TextView textProductFits = ViewBindings.findChildViewById(rootView, id);
      if (textProductFits == null) {
        break missingId;
      }

      // bind accepts any View, so a root of another type fails at this cast with
      // ClassCastException even after every lookup has succeeded.
      return new ItemInStoreProductDetailHeroInfoBinding((LinearLayout) rootView, textProductTitle, txtSuperPdpMessage, ratingbarProductOverall, textOverallProductRating, ratingSeparator, textOverallProductReviewsCount, recyclerViewCarousel, textImageExpired, textSelectedColor, recyclerViewColorOptions, textLabelProductSizes, textProductSizes, textLabelProductFits, textProductFits);
    }
    // getResourceName converts the failing integer id into its "package:id/name" form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
