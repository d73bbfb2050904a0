/*
 * Binds the recycler_full_width_product_carousel layout, a ConstraintLayout root holding a
 * required ImageView and TextView, to public final fields. Both inflate overloads end in bind.
 * bind looks the image up first and the text second and throws NullPointerException naming the
 * first missing id. Only when both views exist does the private constructor run.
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

/** Binding of layout/recycler_full_width_product_carousel.xml. */
public final class RecyclerFullWidthProductCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFullWidthProduct;

  @NonNull
  public final TextView textFullWidthProduct;

  private RecyclerFullWidthProductCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageFullWidthProduct, @NonNull TextView textFullWidthProduct) {
    this.rootView = rootView;
    this.imageFullWidthProduct = imageFullWidthProduct;
    this.textFullWidthProduct = textFullWidthProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root gets no parent-derived layout params.
   */
  @NonNull
  public static RecyclerFullWidthProductCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFullWidthProductCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false sizes the root for that parent without adding it.
    // The add follows only on request, and with attachToParent true a null parent throws.
    View root = inflater.inflate(R.layout.recycler_full_width_product_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFullWidthProductCarouselBinding bind(@NonNull View rootView) {
    // findViewById checks the root and then its subtree depth-first and returns the first view
    // with this id. The assignment throws ClassCastException if that view is not an ImageView.
    ImageView imageFullWidthProduct = rootView.findViewById(R.id.imageFullWidthProduct);
    if (imageFullWidthProduct == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageFullWidthProduct));
    }
    TextView textFullWidthProduct = rootView.findViewById(R.id.textFullWidthProduct);
    if (textFullWidthProduct == null) {
      // The message uses the resource name, for example package:id/textFullWidthProduct, rather
      // than the integer id.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textFullWidthProduct));
    }
    // The root must be a ConstraintLayout, and any other type fails the cast with
    // ClassCastException.
    return new RecyclerFullWidthProductCarouselBinding((ConstraintLayout) rootView, imageFullWidthProduct, textFullWidthProduct);
  }
}
