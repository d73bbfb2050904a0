/*
 * Holds references to the views of one notification row from item_north_star_product_notification,
 * built the same way as the card binding. An inflate overload builds the tree, bind checks that
 * each of the five children exists, and the private constructor stores them.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_north_star_product_notification.xml. */
public final class ItemNorthStarProductNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowMessage;

  @NonNull
  public final TextView tvFirstLine;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvSecondLine;

  /**
   * Declared as plain View, so any view class with this ID satisfies bind, and callers get only
   * View methods such as setVisibility.
   */
  @NonNull
  public final View divider;

  private ItemNorthStarProductNotificationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowMessage, @NonNull TextView tvFirstLine, @NonNull ImageView ivInfo, @NonNull TextView tvSecondLine, @NonNull View divider) {
    this.rootView = rootView;
    this.rowMessage = rowMessage;
    this.tvFirstLine = tvFirstLine;
    this.ivInfo = ivInfo;
    this.tvSecondLine = tvSecondLine;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNorthStarProductNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorthStarProductNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attaching off keeps the returned view as the row's own root. A true
    // attachToParent then needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_north_star_product_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorthStarProductNotificationBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing ID. For example, a layout without
    // ivInfo fails after rowMessage and tvFirstLine are found, and the message names ivInfo.
    LinearLayout rowMessage = rootView.findViewById(R.id.rowMessage);
    if (rowMessage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rowMessage));
    }
    TextView tvFirstLine = rootView.findViewById(R.id.tvFirstLine);
    if (tvFirstLine == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvFirstLine));
    }
    ImageView ivInfo = rootView.findViewById(R.id.ivInfo);
    if (ivInfo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivInfo));
    }
    TextView tvSecondLine = rootView.findViewById(R.id.tvSecondLine);
    if (tvSecondLine == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSecondLine));
    }
    View divider = rootView.findViewById(R.id.divider);
    if (divider == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider));
    }
    // The root cast comes after all the lookups, so a root that is not a LinearLayout throws
    // ClassCastException only once every child has been found.
    return new ItemNorthStarProductNotificationBinding((LinearLayout) rootView, rowMessage, tvFirstLine, ivInfo, tvSecondLine, divider);
  }
}
