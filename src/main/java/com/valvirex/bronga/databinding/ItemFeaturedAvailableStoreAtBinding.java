/*
 * Binds the item_featured_available_store_at layout, whose ConstraintLayout root holds thirteen
 * required children: seven TextViews, an ImageView, two LinearLayouts, a RecyclerView and two
 * Buttons. inflate builds the tree and passes the root to bind. bind resolves every child in a
 * fixed order and throws a NullPointerException naming the first absent ID, so no binding is ever
 * created with a missing field. Many of these IDs also appear in
 * ItemFeaturedAvailableStoreBinding, but each lookup is confined to the root passed in.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_available_store_at.xml. */
public final class ItemFeaturedAvailableStoreAtBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is private, so callers reach it only
   * through the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeAddress;

  @NonNull
  public final TextView storeDistance;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final TextView textSelectStorePickup;

  @NonNull
  public final LinearLayout storeHoursButton;

  @NonNull
  public final TextView openNow;

  @NonNull
  public final TextView textSelectStoreHours;

  @NonNull
  public final LinearLayout openHoursContainer;

  /**
   * This class sets no adapter or layout manager on it; it only exposes the RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerStoreHours;

  @NonNull
  public final TextView textStoreDirection;

  @NonNull
  public final Button buttonStoreCall;

  @NonNull
  public final Button buttonStoreDirections;

  /**
   * Only bind calls this, and only after every view has been found, so every field is non-null
   * once an instance exists.
   */
  private ItemFeaturedAvailableStoreAtBinding(@NonNull ConstraintLayout rootView, @NonNull TextView storeName, @NonNull TextView storeAddress, @NonNull TextView storeDistance, @NonNull ImageView chevronIcon, @NonNull TextView textSelectStorePickup, @NonNull LinearLayout storeHoursButton, @NonNull TextView openNow, @NonNull TextView textSelectStoreHours, @NonNull LinearLayout openHoursContainer, @NonNull RecyclerView recyclerStoreHours, @NonNull TextView textStoreDirection, @NonNull Button buttonStoreCall, @NonNull Button buttonStoreDirections) {
    this.rootView = rootView;
    this.storeName = storeName;
    this.storeAddress = storeAddress;
    this.storeDistance = storeDistance;
    this.chevronIcon = chevronIcon;
    this.textSelectStorePickup = textSelectStorePickup;
    this.storeHoursButton = storeHoursButton;
    this.openNow = openNow;
    this.textSelectStoreHours = textSelectStoreHours;
    this.openHoursContainer = openHoursContainer;
    this.recyclerStoreHours = recyclerStoreHours;
    this.textStoreDirection = textStoreDirection;
    this.buttonStoreCall = buttonStoreCall;
    this.buttonStoreDirections = buttonStoreDirections;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedAvailableStoreAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedAvailableStoreAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards with addView, so the parent only supplies layout
    // parameters unless attachToParent is true. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_featured_available_store_at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedAvailableStoreAtBinding bind(@NonNull View rootView) {
    // View.findViewById searches the root itself as well as all its descendants. Lookups stop at
    // the first missing view. For example, if storeName is present but storeAddress is absent, the
    // message names storeAddress and no later view is checked.
    TextView storeName = rootView.findViewById(R.id.storeName);
    if (storeName == null) {
      // getResourceName turns the numeric ID into its package:type/name form, so the message
      // points to the missing layout entry rather than a bare number.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.storeName));
    }
    TextView storeAddress = rootView.findViewById(R.id.storeAddress);
    if (storeAddress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.storeAddress));
    }
    TextView storeDistance = rootView.findViewById(R.id.storeDistance);
    if (storeDistance == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.storeDistance));
    }
    ImageView chevronIcon = rootView.findViewById(R.id.chevronIcon);
    if (chevronIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chevronIcon));
    }
    TextView textSelectStorePickup = rootView.findViewById(R.id.textSelectStorePickup);
    if (textSelectStorePickup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textSelectStorePickup));
    }
    // The assignment casts to LinearLayout, so a view of another type under this ID raises
    // ClassCastException, not the NullPointerException used for absent views.
    LinearLayout storeHoursButton = rootView.findViewById(R.id.storeHoursButton);
    if (storeHoursButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.storeHoursButton));
    }
    TextView openNow = rootView.findViewById(R.id.openNow);
    if (openNow == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.openNow));
    }
    TextView textSelectStoreHours = rootView.findViewById(R.id.textSelectStoreHours);
    if (textSelectStoreHours == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textSelectStoreHours));
    }
    LinearLayout openHoursContainer = rootView.findViewById(R.id.openHoursContainer);
    if (openHoursContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.openHoursContainer));
    }
    // Resolved after the hours toggle and container, so a layout missing both reports
    // openHoursContainer first.
    RecyclerView recyclerStoreHours = rootView.findViewById(R.id.recyclerStoreHours);
    if (recyclerStoreHours == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerStoreHours));
    }
    TextView textStoreDirection = rootView.findViewById(R.id.textStoreDirection);
    if (textStoreDirection == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textStoreDirection));
    }
    Button buttonStoreCall = rootView.findViewById(R.id.buttonStoreCall);
    if (buttonStoreCall == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonStoreCall));
    }
    Button buttonStoreDirections = rootView.findViewById(R.id.buttonStoreDirections);
    if (buttonStoreDirections == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonStoreDirections));
    }
    // The root is cast to ConstraintLayout only here, so binding a tree with a different root type
    // fails after every child lookup has already succeeded.
    return new ItemFeaturedAvailableStoreAtBinding((ConstraintLayout) rootView, storeName, storeAddress, storeDistance, chevronIcon, textSelectStorePickup, storeHoursButton, openNow, textSelectStoreHours, openHoursContainer, recyclerStoreHours, textStoreDirection, buttonStoreCall, buttonStoreDirections);
  }
}
