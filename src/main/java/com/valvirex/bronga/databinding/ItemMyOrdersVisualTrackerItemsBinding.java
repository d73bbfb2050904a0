/*
 * Gives typed access to a tracker card for a group of order items: a status ImageView and
 * TextView, an item count, a tracking label and number, a track Button, a store address and a
 * nested LinearLayout named productsContainer. inflate builds
 * R.layout.item_my_orders_visual_tracker_items and passes the root to bind, which looks up all
 * eight children in declaration order. Any absent child stops the lookup and raises a
 * NullPointerException with that child's resource name, so a returned object always has every
 * field set.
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

/** Binding of layout/item_my_orders_visual_tracker_items.xml. */
public final class ItemMyOrdersVisualTrackerItemsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imageStatus;

  @NonNull
  public final android.widget.TextView textStatus;

  @NonNull
  public final android.widget.TextView textItemCount;

  @NonNull
  public final android.widget.TextView textTrackingLabel;

  @NonNull
  public final android.widget.TextView textTrackingNumber;

  @NonNull
  public final android.widget.Button buttonTrack;

  @NonNull
  public final android.widget.TextView textStoreAddress;

  /**
   * This class only keeps the reference to productsContainer and never adds or removes its
   * children; whatever it shows is up to the caller or the layout.
   */
  @NonNull
  public final android.widget.LinearLayout productsContainer;

  /**
   * The parameter order matches the order in which bind finds the views. Reordering fields means
   * updating both this constructor and the call in bind.
   */
  private ItemMyOrdersVisualTrackerItemsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imageStatus, @NonNull android.widget.TextView textStatus, @NonNull android.widget.TextView textItemCount, @NonNull android.widget.TextView textTrackingLabel, @NonNull android.widget.TextView textTrackingNumber, @NonNull android.widget.Button buttonTrack, @NonNull android.widget.TextView textStoreAddress, @NonNull android.widget.LinearLayout productsContainer) {
    this.rootView = rootView;
    this.imageStatus = imageStatus;
    this.textStatus = textStatus;
    this.textItemCount = textItemCount;
    this.textTrackingLabel = textTrackingLabel;
    this.textTrackingNumber = textTrackingNumber;
    this.buttonTrack = buttonTrack;
    this.textStoreAddress = textStoreAddress;
    this.productsContainer = productsContainer;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added as parent's last child. The returned binding still
   * points at the row's own root, not at parent.
   */
  @NonNull
  public static ItemMyOrdersVisualTrackerItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_orders_visual_tracker_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersVisualTrackerItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The eight lookups run in sequence. For example, if the first five succeed and buttonTrack
      // is missing, id is set to R.id.buttonTrack and the last two ids are never searched.
      android.widget.ImageView imageStatus = ViewBindings.findChildViewById(rootView, R.id.imageStatus);
      if (imageStatus == null) {
        id = R.id.imageStatus;
        break missingId;
      }
      android.widget.TextView textStatus = ViewBindings.findChildViewById(rootView, R.id.textStatus);
      if (textStatus == null) {
        id = R.id.textStatus;
        break missingId;
      }
      android.widget.TextView textItemCount = ViewBindings.findChildViewById(rootView, R.id.textItemCount);
      if (textItemCount == null) {
        id = R.id.textItemCount;
        break missingId;
      }
      android.widget.TextView textTrackingLabel = ViewBindings.findChildViewById(rootView, R.id.textTrackingLabel);
      if (textTrackingLabel == null) {
        id = R.id.textTrackingLabel;
        break missingId;
      }
      android.widget.TextView textTrackingNumber = ViewBindings.findChildViewById(rootView, R.id.textTrackingNumber);
      if (textTrackingNumber == null) {
        id = R.id.textTrackingNumber;
        break missingId;
      }
      android.widget.Button buttonTrack = ViewBindings.findChildViewById(rootView, R.id.buttonTrack);
      if (buttonTrack == null) {
        id = R.id.buttonTrack;
        break missingId;
      }
      android.widget.TextView textStoreAddress = ViewBindings.findChildViewById(rootView, R.id.textStoreAddress);
      if (textStoreAddress == null) {
        id = R.id.textStoreAddress;
        break missingId;
      }
      android.widget.LinearLayout productsContainer = ViewBindings.findChildViewById(rootView, R.id.productsContainer);
      if (productsContainer == null) {
        id = R.id.productsContainer;
        break missingId;
      }
      return new ItemMyOrdersVisualTrackerItemsBinding((android.widget.LinearLayout) rootView, imageStatus, textStatus, textItemCount, textTrackingLabel, textTrackingNumber, buttonTrack, textStoreAddress, productsContainer);
    }
    // The thrown type is NullPointerException even though nothing was dereferenced, so callers
    // that want to catch layout mismatches must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
