/*
 * Wraps an inflated product carousel item so callers reach its shimmer frame, product image,
 * favourite icon, name, description, price, rating bar and rating count as typed fields. Both
 * inflate methods end in bind, and callers holding an existing root can call bind directly. bind
 * looks up each child by ID and throws as soon as one is absent. An instance only keeps the
 * references it was built with and holds no other state.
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

/** Binding of layout/recycler_product_carousel.xml. */
public final class RecyclerProductCarouselBinding implements ViewBinding {
  /**
   * The view the item was inflated from; getRoot hands it out, so this is what a parent or adapter
   * places in the view tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the root by its ID; this class only holds the shimmer frame and never starts or
   * stops it.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerImg;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView txtRatingCount;

  /**
   * Private so that instances come only from bind, which has already checked every argument was
   * found.
   */
  private RecyclerProductCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull ShimmerFrameLayout shimmerImg, @NonNull ImageView imgProduct, @NonNull ImageView favoriteButton, @NonNull TextView txtName, @NonNull TextView txtDescription, @NonNull TextView txtPrice, @NonNull RatingBar ratingBar, @NonNull TextView txtRatingCount) {
    this.rootView = rootView;
    this.shimmerImg = shimmerImg;
    this.imgProduct = imgProduct;
    this.favoriteButton = favoriteButton;
    this.txtName = txtName;
    this.txtDescription = txtDescription;
    this.txtPrice = txtPrice;
    this.ratingBar = ratingBar;
    this.txtRatingCount = txtRatingCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerProductCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from the XML are not resolved against any
    // container; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerProductCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so matching layout parameters are built, but never attaches here, so
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.recycler_product_carousel, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerProductCarouselBinding bind(@NonNull View rootView) {
    // findViewById also matches rootView itself and searches every descendant, so a view nested
    // deep in the layout is still found.
    ShimmerFrameLayout shimmerImg = rootView.findViewById(R.id.shimmerImg);
    // Each missing view stops binding at once with its full resource name; for example, a layout
    // lacking imgProduct fails on that ID after shimmerImg was already found.
    if (shimmerImg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shimmerImg));
    }
    ImageView imgProduct = rootView.findViewById(R.id.imgProduct);
    if (imgProduct == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imgProduct));
    }
    ImageView favoriteButton = rootView.findViewById(R.id.favoriteButton);
    if (favoriteButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.favoriteButton));
    }
    TextView txtName = rootView.findViewById(R.id.txtName);
    if (txtName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtName));
    }
    TextView txtDescription = rootView.findViewById(R.id.txtDescription);
    if (txtDescription == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtDescription));
    }
    TextView txtPrice = rootView.findViewById(R.id.txtPrice);
    if (txtPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtPrice));
    }
    RatingBar ratingBar = rootView.findViewById(R.id.ratingBar);
    if (ratingBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ratingBar));
    }
    TextView txtRatingCount = rootView.findViewById(R.id.txtRatingCount);
    if (txtRatingCount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtRatingCount));
    }
    // The cast assumes the layout root is a ConstraintLayout; any other root type throws a
    // ClassCastException here.
    return new RecyclerProductCarouselBinding((ConstraintLayout) rootView, shimmerImg, imgProduct, favoriteButton, txtName, txtDescription, txtPrice, ratingBar, txtRatingCount);
  }
}
