/*
 * Binds item_filter_size, whose LinearLayout root holds a RecyclerView list and a label. bind
 * checks the list first, then the label, and throws a NullPointerException naming the first id it
 * cannot find.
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

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFilterSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sizeList;

  @NonNull
  public final TextView sizeLabel;

  private ItemFilterSizeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView sizeList,
      @NonNull TextView sizeLabel) {
    this.rootView = rootView;
    this.sizeList = sizeList;
    this.sizeLabel = sizeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached even when a parent is given, so the parent only supplies
    // layout params and bind gets the new root rather than the parent.
    View root = inflater.inflate(R.layout.item_filter_size, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both children are absent, the message names sizeList, because the block is left at the
      // first failed lookup and id still holds that value.
      id = R.id.sizeList;
      RecyclerView sizeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sizeList == null) {
        break missingId;
      }

      id = R.id.sizeLabel;
      TextView sizeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeLabel == null) {
        break missingId;
      }

      return new ItemFilterSizeBinding((LinearLayout) rootView, sizeList, sizeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
