/*
 * Keeps the ConstraintLayout root of the item_featured_unavailable_store layout, a storeCard
 * CardView and the storeDirectionsText TextView. bind validates both children before creating the
 * holder, and both inflate overloads finish by calling it.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_unavailable_store.xml. */
public final class ItemFeaturedUnavailableStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor from a view bind has already checked for null.
   */
  @NonNull
  public final CardView storeCard;

  @NonNull
  public final TextView storeDirectionsText;

  private ItemFeaturedUnavailableStoreBinding(@NonNull ConstraintLayout rootView, @NonNull CardView storeCard, @NonNull TextView storeDirectionsText) {
    this.rootView = rootView;
    this.storeCard = storeCard;
    this.storeDirectionsText = storeDirectionsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedUnavailableStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedUnavailableStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_featured_unavailable_store, parent, false);
    if (attachToParent) {
      // Done after inflation so bind gets the inflated root, not the parent it was added to.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedUnavailableStoreBinding bind(@NonNull View rootView) {
    CardView storeCard = rootView.findViewById(R.id.storeCard);
    if (storeCard == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.storeCard));
    }
    // Checked second; it is only looked up when storeCard was found.
    TextView storeDirectionsText = rootView.findViewById(R.id.storeDirectionsText);
    if (storeDirectionsText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.storeDirectionsText));
    }
    // Casting the root throws ClassCastException unless the top element is a ConstraintLayout.
    return new ItemFeaturedUnavailableStoreBinding((ConstraintLayout) rootView, storeCard, storeDirectionsText);
  }
}
