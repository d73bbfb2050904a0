/*
 * Binds view_holder_product_recommendations, a ConstraintLayout with eight required children kept
 * as public final fields. bind resolves them in a fixed order inside a labeled block with
 * ViewBindings.findChildViewById, which searches below rootView but not rootView itself, and
 * reports the first absent id. It uses snake-case ids such as img_product_recommendation and looks
 * up the image before its shimmer, the reverse of the featured binding.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.bronga.R;

/**
 * Typed handles to the view_holder_product_recommendations layout: a recommended product's image (with its loading shimmer), favourite button, name, price, rating with review count and marketing flag.
 */
public final class ViewHolderProductRecommendationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProductRecommendation;

  @NonNull
  public final ShimmerFrameLayout shimmerImgProductRecommendation;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TextView txtProductRecommendation;

  @NonNull
  public final TextView txtProductRecommendationPrice;

  @NonNull
  public final RatingBar ratingBarProductRecommendation;

  @NonNull
  public final TextView tvRatingCountProductRecommendation;

  @NonNull
  public final TextView txtProductRecommendationMarketingFlag;

  /**
   * The argument order matches bind's lookup order. Several arguments share a type (two ImageViews
   * and four TextViews), so a reordering would compile yet put the wrong view into a field.
   */
  private ViewHolderProductRecommendationsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgProductRecommendation, @NonNull ShimmerFrameLayout shimmerImgProductRecommendation, @NonNull ImageView favoriteButton, @NonNull TextView txtProductRecommendation, @NonNull TextView txtProductRecommendationPrice, @NonNull RatingBar ratingBarProductRecommendation, @NonNull TextView tvRatingCountProductRecommendation, @NonNull TextView txtProductRecommendationMarketingFlag) {
    this.rootView = rootView;
    this.imgProductRecommendation = imgProductRecommendation;
    this.shimmerImgProductRecommendation = shimmerImgProductRecommendation;
    this.favoriteButton = favoriteButton;
    this.txtProductRecommendation = txtProductRecommendation;
    this.txtProductRecommendationPrice = txtProductRecommendationPrice;
    this.ratingBarProductRecommendation = ratingBarProductRecommendation;
    this.tvRatingCountProductRecommendation = tvRatingCountProductRecommendation;
    this.txtProductRecommendationMarketingFlag = txtProductRecommendationMarketingFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_product_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderProductRecommendationsBinding bind(@NonNull View rootView) {
    // The id always holds the id of the current lookup, and break leaves it unchanged. If
    // favorite_button is missing, the id equals R.id.favorite_button after the block, the message
    // ends in :id/favorite_button and the text, price, rating, count and flag lookups are skipped.
    int id;
    missingId: {
      id = R.id.img_product_recommendation;
      // A root that is not a ViewGroup has no children to search, so this first lookup finds
      // nothing and bind throws naming img_product_recommendation.
      ImageView imgProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (imgProductRecommendation == null) {
        break missingId;
      }
      id = R.id.shimmer_img_product_recommendation;
      ShimmerFrameLayout shimmerImgProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImgProductRecommendation == null) {
        break missingId;
      }
      id = R.id.favorite_button;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }
      id = R.id.txt_product_recommendation;
      TextView txtProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (txtProductRecommendation == null) {
        break missingId;
      }
      id = R.id.txt_product_recommendation_price;
      TextView txtProductRecommendationPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductRecommendationPrice == null) {
        break missingId;
      }
      id = R.id.rating_bar_product_recommendation;
      RatingBar ratingBarProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarProductRecommendation == null) {
        break missingId;
      }
      id = R.id.tv_rating_count_product_recommendation;
      TextView tvRatingCountProductRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCountProductRecommendation == null) {
        break missingId;
      }
      // The marketing flag is the last required view; a layout without it fails only after the
      // other seven have been found.
      id = R.id.txt_product_recommendation_marketing_flag;
      TextView txtProductRecommendationMarketingFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtProductRecommendationMarketingFlag == null) {
        break missingId;
      }
      // Reached only after all eight lookups succeed; the cast requires a ConstraintLayout root,
      // otherwise ClassCastException.
      return new ViewHolderProductRecommendationsBinding((ConstraintLayout) rootView, imgProductRecommendation, shimmerImgProductRecommendation, favoriteButton, txtProductRecommendation, txtProductRecommendationPrice, ratingBarProductRecommendation, tvRatingCountProductRecommendation, txtProductRecommendationMarketingFlag);
    }
    // getResourceName converts the failed id to package:id/entry form; this is the only path out
    // of the method other than the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
