/*
 * Wraps a FrameLayout holding a ShapeableImageView and two plain Views, giving typed fields for a
 * round swatch item. inflate creates the item, optionally attaches it, and calls bind. bind
 * resolves the three children through nested ifs and throws a NullPointerException naming the
 * first one not found.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valvirex.bronga.R;

/**
 * Holds typed references to the views of viewholder_product_color_pattern_circle: the swatch image,
 * the out-of-stock fill and the selection ring.
 */
public final class ViewholderProductColorPatternCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Comes from the Material components library. A view under color_pattern_image that is not a
   * ShapeableImageView fails with ClassCastException at the lookup.
   */
  @NonNull
  public final ShapeableImageView colorPatternImage;

  @NonNull
  public final View fill;

  @NonNull
  public final View divider;

  private ViewholderProductColorPatternCircleBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView colorPatternImage, @NonNull View fill, @NonNull View divider) {
    this.rootView = rootView;
    this.colorPatternImage = colorPatternImage;
    this.fill = fill;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderProductColorPatternCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderProductColorPatternCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only derives layout params from parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.viewholder_product_color_pattern_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderProductColorPatternCircleBinding bind(@NonNull View rootView) {
    // Nested ifs replace a labeled block. id is reassigned just before each lookup, and any null
    // falls through to the throw. For example, if the image and fill are found but the divider is
    // not, id equals R.id.divider when the message is built.
    int id = R.id.color_pattern_image;
    ShapeableImageView colorPatternImage = ViewBindings.findChildViewById(rootView, id);
    if (colorPatternImage != null) {
      id = R.id.fill;
      View fill = ViewBindings.findChildViewById(rootView, id);
      if (fill != null) {
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
          // The only successful return, reached only when all three lookups are non-null. It
          // throws ClassCastException if the root is not a FrameLayout.
          return new ViewholderProductColorPatternCircleBinding((FrameLayout) rootView, colorPatternImage, fill, divider);
        }
      }
    }
    // Names the failing ID in package:type/entry form for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
