package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/**
 * Typed handles to the row_product_light layout: a product on a light row: image, favourite button, name and price.
 */
public final class RowProductLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductPrice;

  private RowProductLightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgProduct, @NonNull ImageView favoriteButton, @NonNull TextView txtProductName, @NonNull TextView txtProductPrice) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.favoriteButton = favoriteButton;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductLightBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_product_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_product;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }
      id = R.id.favorite_button;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }
      id = R.id.txt_product_name;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }
      id = R.id.txt_product_price;
      TextView txtProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice == null) {
        break missingId;
      }
      return new RowProductLightBinding((ConstraintLayout) rootView, imgProduct, favoriteButton, txtProductName, txtProductPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
