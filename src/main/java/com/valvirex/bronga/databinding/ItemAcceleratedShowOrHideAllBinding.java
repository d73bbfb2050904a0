/*
 * Binds the item_accelerated_show_or_hide_all row, giving typed access to its image and text.
 * Either inflate overload builds the view tree and delegates to bind. bind resolves the two
 * children in order and returns a holder only when both exist; otherwise it throws a
 * NullPointerException carrying the missing id's resource name.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.item_accelerated_show_or_hide_all: the row that shows or hides the rest of a list: icon and label.
 */
public final class ItemAcceleratedShowOrHideAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageShowOrHide;

  @NonNull
  public final TextView textShowOrHide;

  private ItemAcceleratedShowOrHideAllBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageShowOrHide, @NonNull TextView textShowOrHide) {
    this.rootView = rootView;
    this.imageShowOrHide = imageShowOrHide;
    this.textShowOrHide = textShowOrHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcceleratedShowOrHideAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcceleratedShowOrHideAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. The view is added to parent
    // afterwards only on request, and a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.item_accelerated_show_or_hide_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcceleratedShowOrHideAllBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so an early exit reports the first missing view.
    int id;
    missingId: {
      id = R.id.imageShowOrHide;
      ImageView imageShowOrHide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageShowOrHide == null) {
        break missingId;
      }

      id = R.id.textShowOrHide;
      TextView textShowOrHide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShowOrHide == null) {
        break missingId;
      }

      return new ItemAcceleratedShowOrHideAllBinding((ConstraintLayout) rootView, imageShowOrHide, textShowOrHide);
    }
    // Only reached through a break, so id holds the id whose lookup returned null. For example, it
    // holds textShowOrHide when the image exists but the label does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
