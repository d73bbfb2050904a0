/*
 * Wraps a product image holder whose ConstraintLayout root holds an AppCompatImageView and a
 * shimmer layout. inflate passes the layout root to bind, which finds both children and builds the
 * holder, or throws naming the first id missing.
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

public final class ImageProductHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private ImageProductHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.image = image;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageProductHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageProductHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout root; attaching, when asked, is done
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.image_product_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageProductHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image is looked up before shimmer, so a layout missing both reports image.
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; any other root type throws
      // ClassCastException.
      return new ImageProductHolderBinding((ConstraintLayout) rootView, image, shimmer);
    }
    // Reached through a break only, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
