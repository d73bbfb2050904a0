/*
 * Exposes the root of the item_featured_remote_gif layout along with a featuredBanner
 * ConstraintLayout, the imageViewGif ImageView and a ShimmerFrameLayout. Both inflate overloads
 * build the tree and hand it to bind, which resolves the three children in that order and throws
 * on the first absent one.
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

/** Binding of layout/item_featured_remote_gif.xml. */
public final class ItemFeaturedRemoteGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout; bind casts the found view to it, so a different class under this ID
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout featuredBanner;

  @NonNull
  public final ImageView imageViewGif;

  @NonNull
  public final ShimmerFrameLayout shimmerImg;

  private ItemFeaturedRemoteGifBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout featuredBanner, @NonNull ImageView imageViewGif, @NonNull ShimmerFrameLayout shimmerImg) {
    this.rootView = rootView;
    this.featuredBanner = featuredBanner;
    this.imageViewGif = imageViewGif;
    this.shimmerImg = shimmerImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedRemoteGifBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedRemoteGifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_featured_remote_gif, parent, false);
    if (attachToParent) {
      // Attached only after inflation, so the view passed to bind is the layout root and not the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedRemoteGifBinding bind(@NonNull View rootView) {
    ConstraintLayout featuredBanner = rootView.findViewById(R.id.featuredBanner);
    if (featuredBanner == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.featuredBanner));
    }
    ImageView imageViewGif = rootView.findViewById(R.id.imageViewGif);
    if (imageViewGif == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageViewGif));
    }
    // Looked up last; it is checked only when featuredBanner and imageViewGif were both found.
    ShimmerFrameLayout shimmerImg = rootView.findViewById(R.id.shimmerImg);
    if (shimmerImg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shimmerImg));
    }
    // Every child argument is non-null at this point, matching the @NonNull fields.
    return new ItemFeaturedRemoteGifBinding((ConstraintLayout) rootView, featuredBanner, imageViewGif, shimmerImg);
  }
}
