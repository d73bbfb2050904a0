/*
 * Inflates the item_featured_remote_image layout and keeps its ConstraintLayout root, a
 * featuredBanner ConstraintLayout and a ShimmerFrameLayout. No ImageView field exists here; only
 * those two children are looked up and checked in bind.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_remote_image.xml. */
public final class ItemFeaturedRemoteImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout featuredBanner;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Private; bind is the only caller, so the fields are set once from already checked views.
   */
  private ItemFeaturedRemoteImageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout featuredBanner, @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.featuredBanner = featuredBanner;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedRemoteImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so layout_ attributes on the root element are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedRemoteImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root; attaching inside inflate would return the
    // parent instead.
    View root = inflater.inflate(R.layout.item_featured_remote_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedRemoteImageBinding bind(@NonNull View rootView) {
    ConstraintLayout featuredBanner = rootView.findViewById(R.id.featuredBanner);
    if (featuredBanner == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.featuredBanner));
    }
    // Reached only after featuredBanner was found; the first missing ID ends bind with
    // NullPointerException.
    ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(R.id.shimmerViewContainer);
    if (shimmerViewContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shimmerViewContainer));
    }
    // The root cast needs a ConstraintLayout top element.
    return new ItemFeaturedRemoteImageBinding((ConstraintLayout) rootView, featuredBanner, shimmerViewContainer);
  }
}
