/*
 * Binds view_holder_featured_product_recommendations, a ConstraintLayout whose eight required
 * children become public final fields: a ShimmerFrameLayout, two ImageViews, four TextViews and a
 * RatingBar. bind looks each one up with View.findViewById in declaration order and throws on the
 * first that is absent, so a returned binding never holds a null field. The ids here are
 * camel-case, distinct from the snake-case ids of the product-recommendations binding, so this
 * layout must declare these exact ids.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.bronga.R;

/** Binding of layout/view_holder_featured_product_recommendations.xml. */
public final class ViewHolderFeaturedProductRecommendationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up before the image, and required like every other field.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerImgProductRecommendation;

  @NonNull
  public final ImageView imgProductRecommendation;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TextView txtMarketingFlag;

  @NonNull
  public final TextView txtProductRecommendationName;

  @NonNull
  public final TextView txtProductRecommendationPrice;

  @NonNull
  public final RatingBar ratingBarProductRecommendation;

  @NonNull
  public final TextView tvRatingCountProductRecommendation;

  /**
   * Parameter order matches the field order and the lookup order in bind. The two ImageViews and
   * the four TextViews share types, so swapping two of them would still compile and would assign
   * the wrong views.
   */
  private ViewHolderFeaturedProductRecommendationsBinding(@NonNull ConstraintLayout rootView, @NonNull ShimmerFrameLayout shimmerImgProductRecommendation, @NonNull ImageView imgProductRecommendation, @NonNull ImageView favoriteButton, @NonNull TextView txtMarketingFlag, @NonNull TextView txtProductRecommendationName, @NonNull TextView txtProductRecommendationPrice, @NonNull RatingBar ratingBarProductRecommendation, @NonNull TextView tvRatingCountProductRecommendation) {
    this.rootView = rootView;
    this.shimmerImgProductRecommendation = shimmerImgProductRecommendation;
    this.imgProductRecommendation = imgProductRecommendation;
    this.favoriteButton = favoriteButton;
    this.txtMarketingFlag = txtMarketingFlag;
    this.txtProductRecommendationName = txtProductRecommendationName;
    this.txtProductRecommendationPrice = txtProductRecommendationPrice;
    this.ratingBarProductRecommendation = ratingBarProductRecommendation;
    this.tvRatingCountProductRecommendation = tvRatingCountProductRecommendation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFeaturedProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFeaturedProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the explicit addView attaches, and a null parent
    // with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_holder_featured_product_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFeaturedProductRecommendationsBinding bind(@NonNull View rootView) {
    // Unlike ViewBindings.findChildViewById, View.findViewById also tests rootView itself, then
    // walks its children depth-first and returns the first match. A null rootView throws
    // NullPointerException on this call, before any explicit check.
    ShimmerFrameLayout shimmerImgProductRecommendation = rootView.findViewById(R.id.shimmerImgProductRecommendation);
    if (shimmerImgProductRecommendation == null) {
      // getResourceName renders the id in package:type/entry form, so the message ends in
      // :id/shimmerImgProductRecommendation.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shimmerImgProductRecommendation));
    }
    ImageView imgProductRecommendation = rootView.findViewById(R.id.imgProductRecommendation);
    if (imgProductRecommendation == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imgProductRecommendation));
    }
    ImageView favoriteButton = rootView.findViewById(R.id.favoriteButton);
    if (favoriteButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.favoriteButton));
    }
    // The marketing flag is a required view, so a layout without this id cannot be bound, even if
    // the flag is never shown.
    TextView txtMarketingFlag = rootView.findViewById(R.id.txtMarketingFlag);
    if (txtMarketingFlag == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtMarketingFlag));
    }
    TextView txtProductRecommendationName = rootView.findViewById(R.id.txtProductRecommendationName);
    if (txtProductRecommendationName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtProductRecommendationName));
    }
    TextView txtProductRecommendationPrice = rootView.findViewById(R.id.txtProductRecommendationPrice);
    if (txtProductRecommendationPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtProductRecommendationPrice));
    }
    // The rating bar and the rating count below are both required; a layout without ratings fails
    // here.
    RatingBar ratingBarProductRecommendation = rootView.findViewById(R.id.ratingBarProductRecommendation);
    if (ratingBarProductRecommendation == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ratingBarProductRecommendation));
    }
    TextView tvRatingCountProductRecommendation = rootView.findViewById(R.id.tvRatingCountProductRecommendation);
    if (tvRatingCountProductRecommendation == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvRatingCountProductRecommendation));
    }
    // Reached only after all eight lookups succeed; the cast needs a ConstraintLayout root,
    // otherwise ClassCastException.
    return new ViewHolderFeaturedProductRecommendationsBinding((ConstraintLayout) rootView, shimmerImgProductRecommendation, imgProductRecommendation, favoriteButton, txtMarketingFlag, txtProductRecommendationName, txtProductRecommendationPrice, ratingBarProductRecommendation, tvRatingCountProductRecommendation);
  }
}
