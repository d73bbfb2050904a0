/*
 * Gives typed access to the nine views of one product summary used in cancel lists: brand logo,
 * picture, name, ID, color, size, quantity, total price and discounted price text. Instances come
 * only from bind, which inflate calls after building the view tree; ItemCancelItemsBinding also
 * calls bind directly on its included product view. bind checks all nine views in a fixed order
 * and throws on the first one it cannot find, so a returned binding never holds a null field.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding of layout/item_cancel_product.xml. */
public final class ItemCancelProductBinding implements ViewBinding {
  /**
   * The root LinearLayout that getRoot returns; it is the view passed to bind, cast rather than
   * found by a separate lookup.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView brandLogo;

  @NonNull
  public final android.widget.ImageView myBagItemPicture;

  @NonNull
  public final android.widget.TextView productName;

  @NonNull
  public final android.widget.TextView productId;

  @NonNull
  public final android.widget.TextView productColor;

  @NonNull
  public final android.widget.TextView productSize;

  @NonNull
  public final android.widget.TextView productQuantity;

  @NonNull
  public final android.widget.TextView productTotalPrice;

  @NonNull
  public final android.widget.TextView myBagDiscountedPriceText;

  private ItemCancelProductBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView brandLogo, @NonNull android.widget.ImageView myBagItemPicture, @NonNull android.widget.TextView productName, @NonNull android.widget.TextView productId, @NonNull android.widget.TextView productColor, @NonNull android.widget.TextView productSize, @NonNull android.widget.TextView productQuantity, @NonNull android.widget.TextView productTotalPrice, @NonNull android.widget.TextView myBagDiscountedPriceText) {
    this.rootView = rootView;
    this.brandLogo = brandLogo;
    this.myBagItemPicture = myBagItemPicture;
    this.productName = productName;
    this.productId = productId;
    this.productColor = productColor;
    this.productSize = productSize;
    this.productQuantity = productQuantity;
    this.productTotalPrice = productTotalPrice;
    this.myBagDiscountedPriceText = myBagDiscountedPriceText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root take the parent's layout params;
    // the manual addView below does the attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_cancel_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelProductBinding bind(@NonNull View rootView) {
    // Holds the ID of the view whose lookup failed; every break out of the block assigns it first,
    // which satisfies definite assignment for the code after the block.
    int id;
    missingId: {
      // Lookups run in field order, so if both productColor and productSize were missing the error
      // would name productColor only.
      android.widget.ImageView brandLogo = ViewBindings.findChildViewById(rootView, R.id.brandLogo);
      if (brandLogo == null) {
        id = R.id.brandLogo;
        break missingId;
      }
      android.widget.ImageView myBagItemPicture = ViewBindings.findChildViewById(rootView, R.id.myBagItemPicture);
      if (myBagItemPicture == null) {
        id = R.id.myBagItemPicture;
        break missingId;
      }
      android.widget.TextView productName = ViewBindings.findChildViewById(rootView, R.id.productName);
      if (productName == null) {
        id = R.id.productName;
        break missingId;
      }
      android.widget.TextView productId = ViewBindings.findChildViewById(rootView, R.id.productId);
      if (productId == null) {
        id = R.id.productId;
        break missingId;
      }
      android.widget.TextView productColor = ViewBindings.findChildViewById(rootView, R.id.productColor);
      if (productColor == null) {
        id = R.id.productColor;
        break missingId;
      }
      android.widget.TextView productSize = ViewBindings.findChildViewById(rootView, R.id.productSize);
      if (productSize == null) {
        id = R.id.productSize;
        break missingId;
      }
      android.widget.TextView productQuantity = ViewBindings.findChildViewById(rootView, R.id.productQuantity);
      if (productQuantity == null) {
        id = R.id.productQuantity;
        break missingId;
      }
      android.widget.TextView productTotalPrice = ViewBindings.findChildViewById(rootView, R.id.productTotalPrice);
      if (productTotalPrice == null) {
        id = R.id.productTotalPrice;
        break missingId;
      }
      android.widget.TextView myBagDiscountedPriceText = ViewBindings.findChildViewById(rootView, R.id.myBagDiscountedPriceText);
      if (myBagDiscountedPriceText == null) {
        id = R.id.myBagDiscountedPriceText;
        break missingId;
      }
      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new ItemCancelProductBinding((android.widget.LinearLayout) rootView, brandLogo, myBagItemPicture, productName, productId, productColor, productSize, productQuantity, productTotalPrice, myBagDiscountedPriceText);
    }
    // getResourceName turns the int ID into its package:type/entry name, for example one ending in
    // id/productSize, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
