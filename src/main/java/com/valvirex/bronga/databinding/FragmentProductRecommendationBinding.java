/*
 * Binds the fragment_product_recommendation layout. inflate builds the tree, and bind finds its
 * two required children, wrapping the included list layout in its own binding. A missing child
 * stops bind with a NullPointerException naming the id; otherwise the constructor stores both
 * references.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProductRecommendationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id recommendation_compose_view, not the compose_view id used by the
   * product-list binding.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Binding for an included layout, built by passing the view with id recommendation_list to
   * ItemProductRecommendationRecyclerBinding.bind.
   */
  @NonNull
  public final ItemProductRecommendationRecyclerBinding recommendationList;

  private FragmentProductRecommendationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView,
      @NonNull ItemProductRecommendationRecyclerBinding recommendationList) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.recommendationList = recommendationList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the layout's own root. A true attachToParent needs a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_product_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductRecommendationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recommendation_compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Checked after composeView, so if both views are absent the message names
      // recommendation_compose_view.
      id = R.id.recommendation_list;
      View recommendationList = ViewBindings.findChildViewById(rootView, id);
      if (recommendationList == null) {
        break missingId;
      }
      ItemProductRecommendationRecyclerBinding binding_recommendationList = ItemProductRecommendationRecyclerBinding.bind(recommendationList);

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException, even
      // though both lookups have already succeeded.
      return new FragmentProductRecommendationBinding((ConstraintLayout) rootView, composeView,
          binding_recommendationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
