/*
 * Binds the fragment_product_reviews layout. The inflate overloads build the tree and pass its
 * root to bind, which looks up thirteen required children in a fixed order and turns the two
 * included layouts into their own bindings. The first null lookup ends bind with a
 * NullPointerException naming that id. Otherwise the private constructor stores every reference,
 * so callers get either a fully populated binding or an exception.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.toolbar.ToolbarSingleTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProductReviewsBinding implements ViewBinding {
  /**
   * The root returned by getRoot. It is separate from contentLayout, which is a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed only as View, so callers get no widget-specific methods without casting; the same holds
   * for loadingOverlay and emptyOverlay.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final ImageView logoImage;

  /**
   * Binding of an included layout, built from the view with id overall_rating through
   * LayoutOverallProductRatingBinding.bind.
   */
  @NonNull
  public final LayoutOverallProductRatingBinding overallRating;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView reviewList;

  @NonNull
  public final RecyclerView summaryList;

  /**
   * Found under reviews_toolbar; the field name drops the prefix.
   */
  @NonNull
  public final ToolbarSingleTitle toolbar;

  @NonNull
  public final View loadingOverlay;

  @NonNull
  public final View emptyOverlay;

  /**
   * Built by ShimmerProductReviewsBinding.bind from the view with id shimmer.
   */
  @NonNull
  public final ShimmerProductReviewsBinding shimmer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private FragmentProductReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View topDivider,
      @NonNull ImageView logoImage, @NonNull LayoutOverallProductRatingBinding overallRating,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView reviewList,
      @NonNull RecyclerView summaryList, @NonNull ToolbarSingleTitle toolbar,
      @NonNull View loadingOverlay, @NonNull View emptyOverlay,
      @NonNull ShimmerProductReviewsBinding shimmer, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.topDivider = topDivider;
    this.logoImage = logoImage;
    this.overallRating = overallRating;
    this.scrollView = scrollView;
    this.reviewList = reviewList;
    this.summaryList = summaryList;
    this.toolbar = toolbar;
    this.loadingOverlay = loadingOverlay;
    this.emptyOverlay = emptyOverlay;
    this.shimmer = shimmer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects.
    // Attachment, if requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductReviewsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The ids here mix camelCase names (contentLayout, scrollView, loadingOverlay, emptyOverlay)
      // with snake_case ones. Each must match the layout exactly, or its lookup returns null and
      // bind throws.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.overall_rating;
      View overallRating = ViewBindings.findChildViewById(rootView, id);
      if (overallRating == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught and leave this method unchanged; the
      // shimmer binding below works the same way.
      LayoutOverallProductRatingBinding binding_overallRating = LayoutOverallProductRatingBinding.bind(overallRating);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.review_list;
      RecyclerView reviewList = ViewBindings.findChildViewById(rootView, id);
      if (reviewList == null) {
        break missingId;
      }

      id = R.id.summary_list;
      RecyclerView summaryList = ViewBindings.findChildViewById(rootView, id);
      if (summaryList == null) {
        break missingId;
      }

      id = R.id.reviews_toolbar;
      ToolbarSingleTitle toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.emptyOverlay;
      View emptyOverlay = ViewBindings.findChildViewById(rootView, id);
      if (emptyOverlay == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      ShimmerProductReviewsBinding binding_shimmer = ShimmerProductReviewsBinding.bind(shimmer);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups pass, so a root that is not a
      // ConstraintLayout is reported as a ClassCastException, never as a missing id.
      return new FragmentProductReviewsBinding((ConstraintLayout) rootView, contentLayout, topDivider,
          logoImage, binding_overallRating, scrollView, reviewList, summaryList, toolbar,
          loadingOverlay, emptyOverlay, binding_shimmer, titleText, subtitleText);
    }
    // id still holds the lookup that failed. For example, a missing subtitle_text gives a message
    // ending in :id/subtitle_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
