/*
 * Binds the logo and radio button of a vendor row once, so callers use fields instead of tree
 * searches. inflate inflates the layout and hands the root to bind, and bind builds the object
 * only after both children were found.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.item_chooser_list_vendor_item: a payment vendor option: its logo and radio button.
 */
public final class ItemChooserListVendorItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the cast in bind needs a ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageVendor;

  @NonNull
  public final RadioButton radioButton;

  private ItemChooserListVendorItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageVendor, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.imageVendor = imageVendor;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach.
   */
  @NonNull
  public static ItemChooserListVendorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the view is added to parent here when attachToParent is true,
   * which fails with NullPointerException for a null parent.
   */
  @NonNull
  public static ItemChooserListVendorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chooser_list_vendor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * imageVendor is checked before radioButton, so if both are missing the exception names
   * imageVendor.
   */
  @NonNull
  public static ItemChooserListVendorItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so an early exit reports the first missing view.
    int id;
    missingId: {
      id = R.id.imageVendor;
      ImageView imageVendor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageVendor == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new ItemChooserListVendorItemBinding((ConstraintLayout) rootView, imageVendor, radioButton);
    }
    // Builds the message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
