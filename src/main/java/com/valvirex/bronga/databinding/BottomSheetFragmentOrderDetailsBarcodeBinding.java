/*
 * Binds the order-details barcode bottom sheet layout to typed fields for the barcode image, title
 * and subtitle text, toolbar and anchor view. inflate creates the layout and passes its root to
 * bind, which resolves every required child by id in a set order and throws at the first missing
 * one, naming it. The binding holds only final view references fixed at construction, so it
 * reflects the tree as it was when bind ran.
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
import com.valvirex.common.ui.toolbar.GapToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetFragmentOrderDetailsBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final GapToolbar toolbar;

  /**
   * Filled from R.id.bottom_sheet_anchor.
   */
  @NonNull
  public final View anchorView;

  private BottomSheetFragmentOrderDetailsBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barcodeImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull GapToolbar toolbar, @NonNull View anchorView) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.anchorView = anchorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static BottomSheetFragmentOrderDetailsBarcodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentOrderDetailsBarcodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields correct layout params for that parent while the add
    // is done below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_order_details_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentOrderDetailsBarcodeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in declaration order, and the first null breaks here with id still holding that
    // view's id. Example: with the image and title present but no subtitle, the exception names
    // R.id.subtitle_text.
    missingId: {
      id = R.id.barcode_image;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_anchor;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new BottomSheetFragmentOrderDetailsBarcodeBinding((ConstraintLayout) rootView,
          barcodeImage, titleText, subtitleText, toolbar, anchorView);
    }
    // Reached only through a break, so id is the view that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
