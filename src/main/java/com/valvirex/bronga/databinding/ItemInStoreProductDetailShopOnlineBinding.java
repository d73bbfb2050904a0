/*
 * Binds the item_in_store_product_detail_shop_online layout, whose ConstraintLayout root holds one
 * required Button. inflate produces the root and passes it to bind. bind returns a binding when
 * the button's id is found below the root, and otherwise throws a NullPointerException naming that
 * id.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;
import android.view.View;

/** View binding of R.layout.item_in_store_product_detail_shop_online. */
public final class ItemInStoreProductDetailShopOnlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonShopProductOnline;

  private ItemInStoreProductDetailShopOnlineBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonShopProductOnline) {
    this.rootView = rootView;
    this.buttonShopProductOnline = buttonShopProductOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInStoreProductDetailShopOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInStoreProductDetailShopOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind expects; attaching by hand
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_in_store_product_detail_shop_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInStoreProductDetailShopOnlineBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block still works the same way: the break leaves id set to
    // R.id.buttonShopProductOnline for the message.
    missingId: {
      id = R.id.buttonShopProductOnline;
      Button buttonShopProductOnline = ViewBindings.findChildViewById(rootView, id);
      if (buttonShopProductOnline == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemInStoreProductDetailShopOnlineBinding((ConstraintLayout) rootView, buttonShopProductOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
