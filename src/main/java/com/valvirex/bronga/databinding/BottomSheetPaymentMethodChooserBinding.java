/*
 * Wraps an inflated bottom_sheet_payment_method_chooser view tree, exposing two image buttons,
 * three buttons, a drop-down message view and a nested loader binding as final fields. The inflate
 * overloads build the tree and hand it to bind. bind looks up all seven children in a fixed order,
 * back button first and loader last, and throws, naming the first one missing. The root is stored
 * twice: as rootView for getRoot and as paymentMethodChooserView.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.view.DropDownMessageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetPaymentMethodChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backChooserButton;

  @NonNull
  public final Button buttonAfterpay;

  @NonNull
  public final Button buttonPaypal;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageButton dismissButton;

  @NonNull
  public final DropDownMessageView messageView;

  /**
   * Holds what LoaderBinding.bind returned for the loader child, not the child view itself.
   */
  @NonNull
  public final LoaderBinding paymentMethodChooserLoader;

  @NonNull
  public final ConstraintLayout paymentMethodChooserView;

  private BottomSheetPaymentMethodChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backChooserButton, @NonNull Button buttonAfterpay,
      @NonNull Button buttonPaypal, @NonNull Button confirmButton,
      @NonNull ImageButton dismissButton, @NonNull DropDownMessageView messageView,
      @NonNull LoaderBinding paymentMethodChooserLoader,
      @NonNull ConstraintLayout paymentMethodChooserView) {
    this.rootView = rootView;
    this.backChooserButton = backChooserButton;
    this.buttonAfterpay = buttonAfterpay;
    this.buttonPaypal = buttonPaypal;
    this.confirmButton = confirmButton;
    this.dismissButton = dismissButton;
    this.messageView = messageView;
    this.paymentMethodChooserLoader = paymentMethodChooserLoader;
    this.paymentMethodChooserView = paymentMethodChooserView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPaymentMethodChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPaymentMethodChooserBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added by hand,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_payment_method_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPaymentMethodChooserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    // The first lookup that returns null leaves this block with id still naming that view, so
    // later children are not checked at all.
    missingId: {
      id = R.id.backChooserButton;
      ImageButton backChooserButton = ViewBindings.findChildViewById(rootView, id);
      if (backChooserButton == null) {
        break missingId;
      }

      id = R.id.buttonAfterpay;
      Button buttonAfterpay = ViewBindings.findChildViewById(rootView, id);
      if (buttonAfterpay == null) {
        break missingId;
      }

      id = R.id.buttonPaypal;
      Button buttonPaypal = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaypal == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      ImageButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.messageView;
      DropDownMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The field paymentMethodChooserLoader comes from the view with id paymentMethodLoader; the
      // layout must use that id, or bind fails naming paymentMethodLoader.
      id = R.id.paymentMethodLoader;
      View paymentMethodChooserLoader = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodChooserLoader == null) {
        break missingId;
      }
      // The found loader view is wrapped in its own binding before the root cast below runs.
      LoaderBinding binding_paymentMethodChooserLoader = LoaderBinding.bind(paymentMethodChooserLoader);

      // The root cast runs only after every lookup has passed, so a root of the wrong type gives
      // ClassCastException rather than a missing-view error; this value and rootView are the same
      // object.
      ConstraintLayout paymentMethodChooserView = (ConstraintLayout) rootView;

      return new BottomSheetPaymentMethodChooserBinding((ConstraintLayout) rootView, backChooserButton,
          buttonAfterpay, buttonPaypal, confirmButton, dismissButton, messageView, binding_paymentMethodChooserLoader,
          paymentMethodChooserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
