/*
 * Binds the place_holder_product_detail_image layout, whose FrameLayout root must contain one
 * AppCompatImageView stored in productDetailImage. Both inflate paths end in bind. bind uses a
 * labeled block so that a missing view can be reported by name, and otherwise builds the binding
 * through the private constructor.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** View binding of R.layout.place_holder_product_detail_image. */
public final class PlaceHolderProductDetailImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView productDetailImage;

  private PlaceHolderProductDetailImageBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView productDetailImage) {
    this.rootView = rootView;
    this.productDetailImage = productDetailImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceHolderProductDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceHolderProductDetailImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root proper layout params without
    // adding it. Adding happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.place_holder_product_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceHolderProductDetailImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so breaking out of the block leaves it naming the view that
    // could not be found. findChildViewById searches only below the root's direct children and
    // never matches the root.
    missingId: {
      id = R.id.product_detail_image;
      AppCompatImageView productDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (productDetailImage == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new PlaceHolderProductDetailImageBinding((FrameLayout) rootView, productDetailImage);
    }
    // For example, with no product_detail_image under the root, the exception text is the fixed
    // prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
