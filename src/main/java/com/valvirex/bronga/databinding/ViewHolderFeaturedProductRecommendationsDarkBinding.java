/*
 * Binds view_holder_featured_product_recommendations_dark, which requires only four children: the
 * product image, the favourite button, the name and the price. It has no shimmer, marketing flag
 * or rating fields, so code shared with the fuller featured binding can only touch these four on
 * this class. bind uses View.findViewById in field order and throws on the first missing id.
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
import com.valvirex.bronga.R;

/** Binding of layout/view_holder_featured_product_recommendations_dark.xml. */
public final class ViewHolderFeaturedProductRecommendationsDarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProductRecommendation;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TextView txtProductRecommendationName;

  @NonNull
  public final TextView txtProductRecommendationPrice;

  /**
   * Two ImageViews and two TextViews share types, so only argument order keeps image apart from
   * favourite button and name apart from price; the order must match bind's call.
   */
  private ViewHolderFeaturedProductRecommendationsDarkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgProductRecommendation, @NonNull ImageView favoriteButton, @NonNull TextView txtProductRecommendationName, @NonNull TextView txtProductRecommendationPrice) {
    this.rootView = rootView;
    this.imgProductRecommendation = imgProductRecommendation;
    this.favoriteButton = favoriteButton;
    this.txtProductRecommendationName = txtProductRecommendationName;
    this.txtProductRecommendationPrice = txtProductRecommendationPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFeaturedProductRecommendationsDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFeaturedProductRecommendationsDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the explicit addView attaches and needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.view_holder_featured_product_recommendations_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFeaturedProductRecommendationsDarkBinding bind(@NonNull View rootView) {
    // View.findViewById checks rootView itself as well as its descendants and returns the first
    // match depth-first. A null rootView throws NullPointerException here.
    ImageView imgProductRecommendation = rootView.findViewById(R.id.imgProductRecommendation);
    if (imgProductRecommendation == null) {
      // The message carries the resource name, for example package:id/imgProductRecommendation, so
      // the missing view can be traced to the layout.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imgProductRecommendation));
    }
    ImageView favoriteButton = rootView.findViewById(R.id.favoriteButton);
    if (favoriteButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.favoriteButton));
    }
    TextView txtProductRecommendationName = rootView.findViewById(R.id.txtProductRecommendationName);
    if (txtProductRecommendationName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtProductRecommendationName));
    }
    // Price is the last lookup; if it is missing, the three earlier views were found but are
    // discarded with the exception.
    TextView txtProductRecommendationPrice = rootView.findViewById(R.id.txtProductRecommendationPrice);
    if (txtProductRecommendationPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtProductRecommendationPrice));
    }
    // Reached only when all four views exist; a root that is not a ConstraintLayout throws
    // ClassCastException.
    return new ViewHolderFeaturedProductRecommendationsDarkBinding((ConstraintLayout) rootView, imgProductRecommendation, favoriteButton, txtProductRecommendationName, txtProductRecommendationPrice);
  }
}
