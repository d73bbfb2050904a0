/*
 * Inflates the item_featured_product_recommendations layout and holds references to its
 * ConstraintLayout root, an inner ConstraintLayout container, a title TextView and a RecyclerView
 * for the list. bind resolves and checks the three children, and both inflate overloads route
 * through it, so a returned instance always has all four views.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_product_recommendations.xml. */
public final class ItemFeaturedProductRecommendationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout productRecommendationsContainer;

  @NonNull
  public final TextView textTitle;

  /**
   * Only located here; its adapter and layout manager are not set by this binding.
   */
  @NonNull
  public final RecyclerView productRecommendationsList;

  private ItemFeaturedProductRecommendationsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout productRecommendationsContainer, @NonNull TextView textTitle, @NonNull RecyclerView productRecommendationsList) {
    this.rootView = rootView;
    this.productRecommendationsContainer = productRecommendationsContainer;
    this.textTitle = textTitle;
    this.productRecommendationsList = productRecommendationsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root built without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, is what bind receives and casts.
    View root = inflater.inflate(R.layout.item_featured_product_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedProductRecommendationsBinding bind(@NonNull View rootView) {
    // Checked first of the three; a layout lacking both this container and textTitle reports only
    // productRecommendationsContainer.
    ConstraintLayout productRecommendationsContainer = rootView.findViewById(R.id.productRecommendationsContainer);
    if (productRecommendationsContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.productRecommendationsContainer));
    }
    // With a duplicate textTitle ID under the root, findViewById returns the first match it meets,
    // not a chosen one.
    TextView textTitle = rootView.findViewById(R.id.textTitle);
    if (textTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textTitle));
    }
    RecyclerView productRecommendationsList = rootView.findViewById(R.id.productRecommendationsList);
    if (productRecommendationsList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.productRecommendationsList));
    }
    // The root cast assumes a ConstraintLayout top element; any other class throws
    // ClassCastException here after the child checks pass.
    return new ItemFeaturedProductRecommendationsBinding((ConstraintLayout) rootView, productRecommendationsContainer, textTitle, productRecommendationsList);
  }
}
