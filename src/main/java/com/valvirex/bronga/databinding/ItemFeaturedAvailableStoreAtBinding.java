package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView storeHoursButton;

  @NonNull
  public final LinearLayout openHoursContainer;

  @NonNull
  public final RecyclerView recyclerStoreHours;

  @NonNull
  public final TextView textSelectStoreHours;

  @NonNull
  public final TextView textStoreDirection;

  @NonNull
  public final Button buttonStoreCall;

  @NonNull
  public final Button buttonStoreDirections;

  private ItemFeaturedAvailableStoreAtBinding(@NonNull ConstraintLayout rootView, @NonNull TextView storeHoursButton, @NonNull LinearLayout openHoursContainer, @NonNull RecyclerView recyclerStoreHours, @NonNull TextView textSelectStoreHours, @NonNull TextView textStoreDirection, @NonNull Button buttonStoreCall, @NonNull Button buttonStoreDirections) {
    this.rootView = rootView;
    this.storeHoursButton = storeHoursButton;
    this.openHoursContainer = openHoursContainer;
    this.recyclerStoreHours = recyclerStoreHours;
    this.textSelectStoreHours = textSelectStoreHours;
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
    View root = inflater.inflate(R.layout.item_featured_available_store_at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedAvailableStoreAtBinding bind(@NonNull View rootView) {
    TextView storeHoursButton = rootView.findViewById(R.id.storeHoursButton);
    if (storeHoursButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.storeHoursButton));
    }
    LinearLayout openHoursContainer = rootView.findViewById(R.id.openHoursContainer);
    if (openHoursContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.openHoursContainer));
    }
    RecyclerView recyclerStoreHours = rootView.findViewById(R.id.recyclerStoreHours);
    if (recyclerStoreHours == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerStoreHours));
    }
    TextView textSelectStoreHours = rootView.findViewById(R.id.textSelectStoreHours);
    if (textSelectStoreHours == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textSelectStoreHours));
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
    return new ItemFeaturedAvailableStoreAtBinding((ConstraintLayout) rootView, storeHoursButton, openHoursContainer, recyclerStoreHours, textSelectStoreHours, textStoreDirection, buttonStoreCall, buttonStoreDirections);
  }
}
