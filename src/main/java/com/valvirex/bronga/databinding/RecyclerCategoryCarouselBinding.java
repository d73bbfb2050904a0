/*
 * Binds the recycler_category_carousel layout, a ConstraintLayout root holding a required
 * ImageView and ShimmerFrameLayout, to final fields. Both inflate overloads end in bind. bind
 * checks imageCategory first and shimmerImg second, throws NullPointerException with the resource
 * name of the first missing view, and only then calls the private constructor.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.bronga.R;

/** Binding of layout/recycler_category_carousel.xml. */
public final class RecyclerCategoryCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCategory;

  /**
   * Typed as the shimmer library's frame layout, so the layout must use that class under this id
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerImg;

  private RecyclerCategoryCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageCategory, @NonNull ShimmerFrameLayout shimmerImg) {
    this.rootView = rootView;
    this.imageCategory = imageCategory;
    this.shimmerImg = shimmerImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCategoryCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCategoryCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build the root's layout params without attaching it. Attaching
    // is done below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_category_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCategoryCarouselBinding bind(@NonNull View rootView) {
    // findViewById searches the root itself and its subtree and returns the first match. With a
    // duplicated id, whichever view comes first in that depth-first order is bound.
    ImageView imageCategory = rootView.findViewById(R.id.imageCategory);
    if (imageCategory == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageCategory));
    }
    ShimmerFrameLayout shimmerImg = rootView.findViewById(R.id.shimmerImg);
    if (shimmerImg == null) {
      // Reached only when imageCategory was found. The message names shimmerImg by resource name,
      // for example package:id/shimmerImg.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shimmerImg));
    }
    // The cast requires a ConstraintLayout root, and any other root throws ClassCastException.
    return new RecyclerCategoryCarouselBinding((ConstraintLayout) rootView, imageCategory, shimmerImg);
  }
}
