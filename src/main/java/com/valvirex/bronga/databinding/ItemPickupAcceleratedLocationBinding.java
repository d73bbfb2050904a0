/*
 * Wraps the item_pickup_accelerated_location layout: a LinearLayout root holding three text views
 * and a RecyclerView. The inflate methods create the view tree and forward it to bind, which finds
 * each child by ID in a fixed order and builds the immutable binding. A missing child stops
 * binding with a NullPointerException naming its resource.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding of layout/item_pickup_accelerated_location.xml. */
public final class ItemPickupAcceleratedLocationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textBrandStoreName;

  @NonNull
  public final android.widget.TextView textStoreAddress;

  @NonNull
  public final android.widget.TextView textCountItems;

  /**
   * The list inside the row. The binding only exposes it; any adapter or layout manager has to be
   * set by the caller.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerProductImages;

  /**
   * Only bind calls this, and only once all four children have been found.
   */
  private ItemPickupAcceleratedLocationBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView textBrandStoreName, @NonNull android.widget.TextView textStoreAddress, @NonNull android.widget.TextView textCountItems, @NonNull androidx.recyclerview.widget.RecyclerView recyclerProductImages) {
    this.rootView = rootView;
    this.textBrandStoreName = textBrandStoreName;
    this.textStoreAddress = textStoreAddress;
    this.textCountItems = textCountItems;
    this.recyclerProductImages = recyclerProductImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickupAcceleratedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickupAcceleratedLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pickup_accelerated_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickupAcceleratedLocationBinding bind(@NonNull View rootView) {
    // Tracks the last ID tried, so the code after the block can report which one was missing.
    int id;
    // Any null result jumps past the return to the error path. The return is reached only when all
    // four lookups succeed.
    missingId: {
      id = R.id.textBrandStoreName;
      android.widget.TextView textBrandStoreName = ViewBindings.findChildViewById(rootView, id);
      if (textBrandStoreName == null) {
        break missingId;
      }
      id = R.id.textStoreAddress;
      android.widget.TextView textStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (textStoreAddress == null) {
        break missingId;
      }
      id = R.id.textCountItems;
      android.widget.TextView textCountItems = ViewBindings.findChildViewById(rootView, id);
      if (textCountItems == null) {
        break missingId;
      }
      id = R.id.recyclerProductImages;
      androidx.recyclerview.widget.RecyclerView recyclerProductImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProductImages == null) {
        break missingId;
      }
      return new ItemPickupAcceleratedLocationBinding((LinearLayout) rootView, textBrandStoreName, textStoreAddress, textCountItems, recyclerProductImages);
    }
    // For example, if recyclerProductImages is absent, the message ends with
    // "id/recyclerProductImages", built from getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
