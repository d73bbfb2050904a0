/*
 * Wraps an inflated bottom_sheet_order_history_tracking view tree so its five required children
 * are reachable as final fields. Both inflate overloads build the tree and pass it to bind. bind
 * looks up each child in a fixed order and either constructs the binding or throws, naming the
 * first child it could not find.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetOrderHistoryTrackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View trackingBottom;

  @NonNull
  public final View trackingFooter;

  @NonNull
  public final LinearLayout trackingList;

  @NonNull
  public final TextView trackingTitle;

  @NonNull
  public final View trackingTop;

  private BottomSheetOrderHistoryTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View trackingBottom, @NonNull View trackingFooter, @NonNull TextView trackingTitle,
      @NonNull LinearLayout trackingList, @NonNull View trackingTop) {
    this.rootView = rootView;
    this.trackingBottom = trackingBottom;
    this.trackingFooter = trackingFooter;
    this.trackingList = trackingList;
    this.trackingTitle = trackingTitle;
    this.trackingTop = trackingTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOrderHistoryTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOrderHistoryTrackingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies the
    // root's layout params. Attaching is done by hand, so attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_order_history_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOrderHistoryTrackingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the code after this block, with id still set to that lookup's id;
    // a full pass returns from inside the block.
    missingId: {
      id = R.id.trackingBottom;
      View trackingBottom = ViewBindings.findChildViewById(rootView, id);
      if (trackingBottom == null) {
        break missingId;
      }

      // trackingFooter is filled from the view with id divider, so that id, not one named after
      // the field, must exist in the layout.
      id = R.id.divider;
      View trackingFooter = ViewBindings.findChildViewById(rootView, id);
      if (trackingFooter == null) {
        break missingId;
      }

      id = R.id.trackingTitle;
      TextView trackingTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackingTitle == null) {
        break missingId;
      }

      id = R.id.trackingList;
      LinearLayout trackingList = ViewBindings.findChildViewById(rootView, id);
      if (trackingList == null) {
        break missingId;
      }

      id = R.id.trackingTop;
      View trackingTop = ViewBindings.findChildViewById(rootView, id);
      if (trackingTop == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new BottomSheetOrderHistoryTrackingBinding((ConstraintLayout) rootView, trackingBottom,
          trackingFooter, trackingTitle, trackingList, trackingTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
