/*
 * Wraps a FrameLayout holding an ImageView and two plain Views, giving typed fields for a square
 * swatch item. inflate builds and optionally attaches the item, then calls bind. bind checks the
 * three children through nested ifs and throws a NullPointerException naming the first ID it
 * cannot resolve.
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

import android.widget.ImageView;
import com.valvirex.bronga.R;

/**
 * Holds typed references to the views of viewholder_product_color_pattern_square: the swatch image,
 * the out-of-stock viewDisabled and the selection ring.
 */
public final class ViewholderProductColorPatternSquareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the ID item, and typed as ImageView, so a view of another class there fails with
   * ClassCastException at the lookup.
   */
  @NonNull
  public final ImageView item;

  @NonNull
  public final View viewDisabled;

  @NonNull
  public final View viewSelected;

  private ViewholderProductColorPatternSquareBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView item, @NonNull View viewDisabled, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.item = item;
    this.viewDisabled = viewDisabled;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderProductColorPatternSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderProductColorPatternSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. A true attachToParent requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.viewholder_product_color_pattern_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderProductColorPatternSquareBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, and a null at any depth falls out of the nested ifs to
    // the throw. For example, if item is found but view_disabled is not, id is R.id.view_disabled
    // and view_selected is never looked up.
    int id = R.id.item;
    ImageView item = ViewBindings.findChildViewById(rootView, id);
    if (item != null) {
      id = R.id.view_disabled;
      View viewDisabled = ViewBindings.findChildViewById(rootView, id);
      if (viewDisabled != null) {
        id = R.id.view_selected;
        View viewSelected = ViewBindings.findChildViewById(rootView, id);
        if (viewSelected != null) {
          // Reached only when all three views are found. It throws ClassCastException if the root
          // is not a FrameLayout.
          return new ViewholderProductColorPatternSquareBinding((FrameLayout) rootView, item, viewDisabled, viewSelected);
        }
      }
    }
    // Builds the readable resource name of the failing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
