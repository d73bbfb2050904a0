/*
 * Gives typed access to a LinearLayout root with two TextView and ProgressBar pairs, built by
 * inflating item_tier_tracker_cardmember or from an existing tree; both inflate overloads end in
 * bind. bind looks up the four children in order inside a labeled block and builds the binding
 * only when all are found.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_tier_tracker_cardmember. */
public final class ItemTierTrackerCardmemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tierMessage;

  @NonNull
  public final ProgressBar tierProgress;

  @NonNull
  public final TextView pointsMessage;

  @NonNull
  public final ProgressBar pointsProgress;

  private ItemTierTrackerCardmemberBinding(@NonNull LinearLayout rootView, @NonNull TextView tierMessage, @NonNull ProgressBar tierProgress, @NonNull TextView pointsMessage, @NonNull ProgressBar pointsProgress) {
    this.rootView = rootView;
    this.tierMessage = tierMessage;
    this.tierProgress = tierProgress;
    this.pointsMessage = pointsMessage;
    this.pointsProgress = pointsProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTierTrackerCardmemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never attaches during inflation, so the returned view is the new root; attachToParent true
   * then relies on a non-null parent for addView.
   */
  @NonNull
  public static ItemTierTrackerCardmemberBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tier_tracker_cardmember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTierTrackerCardmemberBinding bind(@NonNull View rootView) {
    // id is declared outside the block so its last value, the id that failed, is still in scope
    // for the message after a break.
    int id;
    missingId: {
      id = R.id.tierMessage;
      // findChildViewById infers the TextView type. A wrong view class under this id therefore
      // throws ClassCastException at this assignment, before the later ids are searched.
      TextView tierMessage = ViewBindings.findChildViewById(rootView, id);
      if (tierMessage == null) {
        break missingId;
      }
      // For example, if tierMessage is found but tierProgress is not, id equals R.id.tierProgress
      // at the break and the exception names that resource.
      id = R.id.tierProgress;
      ProgressBar tierProgress = ViewBindings.findChildViewById(rootView, id);
      if (tierProgress == null) {
        break missingId;
      }
      id = R.id.pointsMessage;
      TextView pointsMessage = ViewBindings.findChildViewById(rootView, id);
      if (pointsMessage == null) {
        break missingId;
      }
      id = R.id.pointsProgress;
      ProgressBar pointsProgress = ViewBindings.findChildViewById(rootView, id);
      if (pointsProgress == null) {
        break missingId;
      }
      return new ItemTierTrackerCardmemberBinding((LinearLayout) rootView, tierMessage, tierProgress, pointsMessage, pointsProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
