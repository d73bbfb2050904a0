/*
 * Binds five required views of one layout to typed final fields: an ImageView, two
 * MaterialTextViews, a MaterialButton and a plain View. The inflate overloads hand the inflated
 * root to bind, which resolves each id in turn. It returns an instance only when all five are
 * found; otherwise it throws with the missing view's resource name.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is non-null once an instance exists, since bind rejects any missing view
 * before construction.
 */
public final class DialogFragmentEarnRedeemBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final View divider;

  private DialogFragmentEarnRedeemBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barcodeImage, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView descriptionText, @NonNull MaterialButton actionButton,
      @NonNull View divider) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.actionButton = actionButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentEarnRedeemBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so no LayoutParams come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentEarnRedeemBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the return value; the parent, when given, only shapes
    // LayoutParams until addView below.
    View root = inflater.inflate(2131558576, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById never matches rootView itself, so each id must belong to a descendant of the
   * root.
   */
  @NonNull
  public static DialogFragmentEarnRedeemBarcodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131363411;
      ImageView barcodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = 2131364707;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364751;
      MaterialTextView descriptionText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Example: if the first three views resolve and 2131365213 is absent, the break leaves id at
      // 2131365213 and the message names that resource.
      id = 2131365213;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131365609;
      // Fetched without a cast, so any view class under this id satisfies the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast needs the inflated top element to be a ConstraintLayout, or
      // ClassCastException is thrown here.
      return new DialogFragmentEarnRedeemBarcodeBinding((ConstraintLayout) rootView, barcodeImage,
          titleText, descriptionText, actionButton, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
