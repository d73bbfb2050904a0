/*
 * Binds the item_transaction row layout to typed fields around a ConstraintLayout root. inflate
 * creates the row and hands the root to bind. bind looks up each required child in a fixed order
 * and builds the binding only when all are present. The first missing child ends the search with a
 * NullPointerException that names its resource.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/**
 * Holds typed references to the views of item_transaction.
 */
public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget with this id passes bind, and only generic View methods
   * are available on it.
   */
  @NonNull
  public final View statusIndicator;

  @NonNull
  public final TextView conceptText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView priceText;

  private ItemTransactionBinding(@NonNull ConstraintLayout rootView, @NonNull View statusIndicator, @NonNull TextView conceptText, @NonNull TextView locationText, @NonNull TextView timeText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.statusIndicator = statusIndicator;
    this.conceptText = conceptText;
    this.locationText = locationText;
    this.timeText = timeText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens in the next step, which needs
    // a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child that is not found.
   */
  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the view that failed. For example, with
    // statusIndicator and conceptText found but locationText missing, the message ends in
    // id/locationText and the last two lookups are skipped.
    missingId: {
      id = R.id.statusIndicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.conceptText;
      TextView conceptText = ViewBindings.findChildViewById(rootView, id);
      if (conceptText == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The cast requires the row's top view to be a ConstraintLayout.
      return new ItemTransactionBinding((ConstraintLayout) rootView, statusIndicator, conceptText, locationText, timeText, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
