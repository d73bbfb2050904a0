/*
 * Binds item_in_store_product_info_detail: a LinearLayout holding a title TextView and a
 * description TextView. inflate builds the tree without letting the inflater attach it, adds it to
 * parent only on request, and calls bind. bind resolves textInfoTitle, then textInfoDescription,
 * and throws a NullPointerException naming the first one absent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** View binding of R.layout.item_in_store_product_info_detail. */
public final class ItemInStoreProductInfoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textInfoTitle;

  @NonNull
  public final TextView textInfoDescription;

  private ItemInStoreProductInfoDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView textInfoTitle, @NonNull TextView textInfoDescription) {
    this.rootView = rootView;
    this.textInfoTitle = textInfoTitle;
    this.textInfoDescription = textInfoDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInStoreProductInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInStoreProductInfoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind needs; true would return
    // parent.
    View root = inflater.inflate(R.layout.item_in_store_product_info_detail, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInStoreProductInfoDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textInfoTitle;
      TextView textInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInfoTitle == null) {
        break missingId;
      }

      id = R.id.textInfoDescription;
      TextView textInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textInfoDescription == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new ItemInStoreProductInfoDetailBinding((LinearLayout) rootView, textInfoTitle, textInfoDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
