/*
 * Binds the item_in_store_product_detail_product_info layout: a LinearLayout root holding a title
 * TextView and a RecyclerView. inflate creates the tree unattached, adds it to parent if asked,
 * then calls bind. bind finds the title and then the list, and builds the binding only if both
 * exist; otherwise it throws naming the id that was missing.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** View binding of R.layout.item_in_store_product_detail_product_info. */
public final class ItemInStoreProductDetailProductInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textProductInfoTitle;

  @NonNull
  public final RecyclerView recyclerViewProductInfo;

  private ItemInStoreProductDetailProductInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView textProductInfoTitle, @NonNull RecyclerView recyclerViewProductInfo) {
    this.rootView = rootView;
    this.textProductInfoTitle = textProductInfoTitle;
    this.recyclerViewProductInfo = recyclerViewProductInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInStoreProductDetailProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInStoreProductDetailProductInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while the
    // returned view stays the layout root that bind needs.
    View root = inflater.inflate(R.layout.item_in_store_product_detail_product_info, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInStoreProductDetailProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // The title is checked first, so when both views are missing the error names
    // textProductInfoTitle only.
    missingId: {
      id = R.id.textProductInfoTitle;
      TextView textProductInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProductInfoTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewProductInfo;
      RecyclerView recyclerViewProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProductInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new ItemInStoreProductDetailProductInfoBinding((LinearLayout) rootView, textProductInfoTitle, recyclerViewProductInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
