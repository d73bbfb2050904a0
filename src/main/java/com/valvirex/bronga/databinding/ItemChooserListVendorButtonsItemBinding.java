/*
 * Binds eight children of the vendor-buttons row: a separator, two Groups, a LinearLayout
 * container, two image buttons, a custom copy view and a text view. inflate inflates the layout
 * and passes it to bind. bind searches for each id in turn and builds the object only when every
 * one was found, so no field is ever null. A ConstraintLayout Group applies its visibility to the
 * views it references, so changing a Group field's visibility shows or hides its set of views
 * together. Which views each Group holds is set in the layout, not here.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.valvirex.bronga.presentation.home.shared.view.AfterpayCopyView;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.item_chooser_list_vendor_buttons_item: the wallet-style vendor buttons: separator, button row, pay-later copy and disclaimer.
 */
public final class ItemChooserListVendorButtonsItemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind needs no cast for it.
   */
  @NonNull
  public final View separator;

  /**
   * A Group draws nothing itself; setting its visibility changes the visibility of the views it
   * references.
   */
  @NonNull
  public final Group separatorGroup;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageView buttonPayPalPaymentPayPalDialog;

  @NonNull
  public final ImageView buttonAfterpayPayment;

  /**
   * A custom view from the app's presentation package; bind casts the lookup result to it, so the
   * layout must declare that same class under this id.
   */
  @NonNull
  public final AfterpayCopyView afterpayCopyView;

  @NonNull
  public final Group afterpayGroup;

  @NonNull
  public final TextView textDisclaimer;

  private ItemChooserListVendorButtonsItemBinding(@NonNull ConstraintLayout rootView, @NonNull View separator, @NonNull Group separatorGroup, @NonNull LinearLayout buttonsContainer, @NonNull ImageView buttonPayPalPaymentPayPalDialog, @NonNull ImageView buttonAfterpayPayment, @NonNull AfterpayCopyView afterpayCopyView, @NonNull Group afterpayGroup, @NonNull TextView textDisclaimer) {
    this.rootView = rootView;
    this.separator = separator;
    this.separatorGroup = separatorGroup;
    this.buttonsContainer = buttonsContainer;
    this.buttonPayPalPaymentPayPalDialog = buttonPayPalPaymentPayPalDialog;
    this.buttonAfterpayPayment = buttonAfterpayPayment;
    this.afterpayCopyView = afterpayCopyView;
    this.afterpayGroup = afterpayGroup;
    this.textDisclaimer = textDisclaimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root's layout parameters unresolved.
   */
  @NonNull
  public static ItemChooserListVendorButtonsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout parameters to the inflater, which never attaches. The row is
   * added afterwards when attachToParent is true, and a null parent then throws
   * NullPointerException.
   */
  @NonNull
  public static ItemChooserListVendorButtonsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chooser_list_vendor_buttons_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eight lookups run in declaration order. For example, if both afterpayGroup and
   * textDisclaimer are missing, the break happens with id at R.id.afterpayGroup, and only that
   * name appears in the message.
   */
  @NonNull
  public static ItemChooserListVendorButtonsItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so an early exit reports the first missing view.
    int id;
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separatorGroup;
      Group separatorGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (separatorGroup == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.buttonPayPalPaymentPayPalDialog;
      ImageView buttonPayPalPaymentPayPalDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonPayPalPaymentPayPalDialog == null) {
        break missingId;
      }

      id = R.id.buttonAfterpayPayment;
      ImageView buttonAfterpayPayment = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonAfterpayPayment == null) {
        break missingId;
      }

      id = R.id.afterpayCopyView;
      AfterpayCopyView afterpayCopyView = (AfterpayCopyView) ViewBindings.findChildViewById(rootView, id);
      if (afterpayCopyView == null) {
        break missingId;
      }

      id = R.id.afterpayGroup;
      Group afterpayGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (afterpayGroup == null) {
        break missingId;
      }

      id = R.id.textDisclaimer;
      TextView textDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDisclaimer == null) {
        break missingId;
      }

      return new ItemChooserListVendorButtonsItemBinding((ConstraintLayout) rootView, separator, separatorGroup, buttonsContainer, buttonPayPalPaymentPayPalDialog, buttonAfterpayPayment, afterpayCopyView, afterpayGroup, textDisclaimer);
    }
    // Reached only through a break; maps the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
