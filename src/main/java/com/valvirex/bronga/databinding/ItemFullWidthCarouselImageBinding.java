/*
 * Binds item_full_width_carousel_image: a ConstraintLayout root, also exposed as contentLayout,
 * that holds an image and a ShimmerFrameLayout. bind casts the root first, then finds the image
 * and the shimmer layout, and throws on the first one that is absent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFullWidthCarouselImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView carouselImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The lookup casts to ShimmerFrameLayout, so a view of another class under that id throws
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ItemFullWidthCarouselImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView carouselImage,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.carouselImage = carouselImage;
    this.contentLayout = contentLayout;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullWidthCarouselImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_width and layout_height are not applied at inflation,
    // because LayoutInflater has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullWidthCarouselImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_full_width_carousel_image, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullWidthCarouselImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.carouselImage;
      AppCompatImageView carouselImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (carouselImage == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new ItemFullWidthCarouselImageBinding((ConstraintLayout) rootView, contentLayout,
          carouselImage, shimmerLayout);
    }
    // The message reads, for example, "Missing required view with ID:
    // com.valvirex.bronga:id/shimmerLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
