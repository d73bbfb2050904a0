/*
 * Binds item_in_store_product_horizontal_image: a FrameLayout root holding one ImageView. inflate
 * creates the root, attaches it if asked, and calls bind. bind finds the image by id and throws a
 * NullPointerException with the id's name if it is absent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_in_store_product_horizontal_image. */
public final class ItemInStoreProductHorizontalImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageProduct;

  private ItemInStoreProductHorizontalImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageProduct) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInStoreProductHorizontalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInStoreProductHorizontalImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned View is the layout's FrameLayout root, not parent.
    View root = inflater.inflate(R.layout.item_in_store_product_horizontal_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInStoreProductHorizontalImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageProduct;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }
      // The cast to FrameLayout throws ClassCastException for any other root type.
      return new ItemInStoreProductHorizontalImageBinding((FrameLayout) rootView, imageProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
