/*
 * Wraps an inflated bottom_sheet_payment_method view tree, giving typed access to a fragment
 * container, a drop-down message view, a header, a padding bar and a nested loader binding. The
 * inflate overloads create the tree and pass it to bind, which checks the children in a fixed
 * order and throws, naming the first missing one. The root plays two roles: it backs getRoot and
 * is also stored as paymentMethodView, so both refer to the same ConstraintLayout.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.common.ui.view.DropDownMessageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final DropDownMessageView messageView;

  /**
   * Holds the binding that LoaderBinding.bind built from the loader child, not the child view
   * itself.
   */
  @NonNull
  public final LoaderBinding paymentMethodLoader;

  @NonNull
  public final ConstraintLayout paymentMethodView;

  @NonNull
  public final BottomSheetDialogFragmentHeader paymentMethodsHeader;

  @NonNull
  public final View paymentMethodsPaddingBar;

  private BottomSheetPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull DropDownMessageView messageView,
      @NonNull LoaderBinding paymentMethodLoader, @NonNull ConstraintLayout paymentMethodView,
      @NonNull BottomSheetDialogFragmentHeader paymentMethodsHeader,
      @NonNull View paymentMethodsPaddingBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.messageView = messageView;
    this.paymentMethodLoader = paymentMethodLoader;
    this.paymentMethodView = paymentMethodView;
    this.paymentMethodsHeader = paymentMethodsHeader;
    this.paymentMethodsPaddingBar = paymentMethodsPaddingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.messageView;
      DropDownMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.paymentMethodLoader;
      View paymentMethodLoader = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLoader == null) {
        break missingId;
      }
      // The loader child is wrapped right after it is found, before the remaining lookups, so if
      // LoaderBinding.bind throws, that surfaces ahead of the header and padding-bar checks.
      LoaderBinding binding_paymentMethodLoader = LoaderBinding.bind(paymentMethodLoader);

      // Casting here, mid-sequence, means a root that is not a ConstraintLayout throws
      // ClassCastException after the loader lookup but before the header and padding bar are
      // checked.
      ConstraintLayout paymentMethodView = (ConstraintLayout) rootView;

      id = R.id.paymentMethodsHeader;
      BottomSheetDialogFragmentHeader paymentMethodsHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsHeader == null) {
        break missingId;
      }

      id = R.id.paymentMethodsPaddingBar;
      View paymentMethodsPaddingBar = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsPaddingBar == null) {
        break missingId;
      }

      // rootView and paymentMethodView receive the same object, so getRoot() == paymentMethodView
      // always holds.
      return new BottomSheetPaymentMethodBinding((ConstraintLayout) rootView, fragmentContainer,
          messageView, binding_paymentMethodLoader, paymentMethodView, paymentMethodsHeader,
          paymentMethodsPaddingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
