/*
 * Binds the product_carousel_view_all layout, a ConstraintLayout root holding a required TextView
 * and ImageView. Both inflate overloads end in bind. bind looks each id up with findViewById, in
 * the order shown, and throws on the first absent one, so the private constructor only runs with
 * both views present.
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
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/product_carousel_view_all.xml. */
public final class ProductCarouselViewAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtViewAll;

  /**
   * Declared as ImageView, so the layout may use any ImageView subclass under this id.
   */
  @NonNull
  public final ImageView appCompatImageViewArrow;

  private ProductCarouselViewAllBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtViewAll, @NonNull ImageView appCompatImageViewArrow) {
    this.rootView = rootView;
    this.txtViewAll = txtViewAll;
    this.appCompatImageViewArrow = appCompatImageViewArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCarouselViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCarouselViewAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is attached below just when asked. If
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.product_carousel_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCarouselViewAllBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its whole subtree depth-first and returns the first
    // match. If the view found is not a TextView, the assignment throws ClassCastException.
    TextView txtViewAll = rootView.findViewById(R.id.txtViewAll);
    if (txtViewAll == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtViewAll));
    }
    ImageView appCompatImageViewArrow = rootView.findViewById(R.id.appCompatImageViewArrow);
    if (appCompatImageViewArrow == null) {
      // The message carries the resource name of the missing id rather than its integer value. If
      // txtViewAll was also absent, the earlier check would already have thrown.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.appCompatImageViewArrow));
    }
    // The root must be a ConstraintLayout or the cast throws ClassCastException.
    return new ProductCarouselViewAllBinding((ConstraintLayout) rootView, txtViewAll, appCompatImageViewArrow);
  }
}
