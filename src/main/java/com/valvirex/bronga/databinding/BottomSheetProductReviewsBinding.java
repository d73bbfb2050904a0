package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of bottom_sheet_product_reviews; the root doubles as the layoutBottomSheet field.
 */
public final class BottomSheetProductReviewsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout layoutBottomSheet;

  @NonNull
  public final FrameLayout reviewsFragmentContainer;

  private BottomSheetProductReviewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout layoutBottomSheet, @NonNull FrameLayout reviewsFragmentContainer) {
    this.rootView = rootView;
    this.layoutBottomSheet = layoutBottomSheet;
    this.reviewsFragmentContainer = reviewsFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProductReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProductReviewsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_product_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProductReviewsBinding bind(@NonNull View rootView) {
    // layoutBottomSheet is the root itself. The cast runs first, so a root that is not a CoordinatorLayout
    // throws ClassCastException before reviewsFragmentContainer is checked.
    CoordinatorLayout layoutBottomSheet = (CoordinatorLayout) rootView;

    // With only one lookup there is no labelled block; a missing reviewsFragmentContainer throws directly,
    // naming its id.
    int id = R.id.reviewsFragmentContainer;
    FrameLayout reviewsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (reviewsFragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BottomSheetProductReviewsBinding((CoordinatorLayout) rootView, layoutBottomSheet,
        reviewsFragmentContainer);
  }
}
