/*
 * Binds the item_featured_available_store layout, whose ConstraintLayout root holds twelve
 * required children. These are a CardView, four TextViews, two AppCompatTextViews, two
 * LinearLayouts, a RecyclerView and two Buttons. inflate builds the tree and passes its root to
 * bind. bind checks each child in declaration order and throws a NullPointerException naming the
 * first missing ID, so an instance exists only when all twelve were found.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_available_store.xml. */
public final class ItemFeaturedAvailableStoreBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView storeCard;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView textStoreAddress;

  /**
   * Typed as AppCompatTextView, so the view under this ID must be that class or a subclass; a
   * plain TextView would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView textSelectStoreStatus;

  @NonNull
  public final TextView textSelectStorePickup;

  @NonNull
  public final TextView textSelectStoreHours;

  @NonNull
  public final LinearLayout toggleHoursButton;

  @NonNull
  public final LinearLayout hoursContainer;

  /**
   * No adapter or layout manager is attached here; whoever uses the binding must supply them.
   */
  @NonNull
  public final RecyclerView recyclerStoreHours;

  @NonNull
  public final AppCompatTextView textStoreDirection;

  @NonNull
  public final Button buttonStoreCall;

  @NonNull
  public final Button buttonStoreDirections;

  /**
   * Called only from bind after every lookup has succeeded, so no field is ever null.
   */
  private ItemFeaturedAvailableStoreBinding(@NonNull ConstraintLayout rootView, @NonNull CardView storeCard, @NonNull TextView storeName, @NonNull TextView textStoreAddress, @NonNull AppCompatTextView textSelectStoreStatus, @NonNull TextView textSelectStorePickup, @NonNull TextView textSelectStoreHours, @NonNull LinearLayout toggleHoursButton, @NonNull LinearLayout hoursContainer, @NonNull RecyclerView recyclerStoreHours, @NonNull AppCompatTextView textStoreDirection, @NonNull Button buttonStoreCall, @NonNull Button buttonStoreDirections) {
    this.rootView = rootView;
    this.storeCard = storeCard;
    this.storeName = storeName;
    this.textStoreAddress = textStoreAddress;
    this.textSelectStoreStatus = textSelectStoreStatus;
    this.textSelectStorePickup = textSelectStorePickup;
    this.textSelectStoreHours = textSelectStoreHours;
    this.toggleHoursButton = toggleHoursButton;
    this.hoursContainer = hoursContainer;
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
  public static ItemFeaturedAvailableStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedAvailableStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; inflation never attaches, and addView
    // attaches only when attachToParent is true. A null parent with true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_featured_available_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedAvailableStoreBinding bind(@NonNull View rootView) {
    // View.findViewById also matches the root itself, and the first failed lookup ends binding.
    // For example, a layout lacking storeCard throws before storeName is ever searched.
    CardView storeCard = rootView.findViewById(R.id.storeCard);
    if (storeCard == null) {
      // The numeric ID is turned into its resource name so the error identifies the missing entry
      // in the layout.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.storeCard));
    }
    TextView storeName = rootView.findViewById(R.id.storeName);
    if (storeName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.storeName));
    }
    TextView textStoreAddress = rootView.findViewById(R.id.textStoreAddress);
    if (textStoreAddress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textStoreAddress));
    }
    AppCompatTextView textSelectStoreStatus = rootView.findViewById(R.id.textSelectStoreStatus);
    if (textSelectStoreStatus == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textSelectStoreStatus));
    }
    TextView textSelectStorePickup = rootView.findViewById(R.id.textSelectStorePickup);
    if (textSelectStorePickup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textSelectStorePickup));
    }
    TextView textSelectStoreHours = rootView.findViewById(R.id.textSelectStoreHours);
    if (textSelectStoreHours == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textSelectStoreHours));
    }
    // The cast to LinearLayout makes a differently typed view under this ID fail with
    // ClassCastException instead of the NullPointerException used for absent views.
    LinearLayout toggleHoursButton = rootView.findViewById(R.id.toggleHoursButton);
    if (toggleHoursButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toggleHoursButton));
    }
    LinearLayout hoursContainer = rootView.findViewById(R.id.hoursContainer);
    if (hoursContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hoursContainer));
    }
    RecyclerView recyclerStoreHours = rootView.findViewById(R.id.recyclerStoreHours);
    if (recyclerStoreHours == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerStoreHours));
    }
    // Like textSelectStoreStatus, this must be an AppCompatTextView, while the other text views
    // only need to be TextViews.
    AppCompatTextView textStoreDirection = rootView.findViewById(R.id.textStoreDirection);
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
    // The root is cast to ConstraintLayout only after all children are found, so a wrong root type
    // surfaces last.
    return new ItemFeaturedAvailableStoreBinding((ConstraintLayout) rootView, storeCard, storeName, textStoreAddress, textSelectStoreStatus, textSelectStorePickup, textSelectStoreHours, toggleHoursButton, hoursContainer, recyclerStoreHours, textStoreDirection, buttonStoreCall, buttonStoreDirections);
  }
}
