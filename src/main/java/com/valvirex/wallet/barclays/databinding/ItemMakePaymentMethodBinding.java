/*
 * Binds the item_make_payment_method row to a radio button and an account-number text under a
 * LinearLayout root. inflate creates the row and calls bind. bind uses View.findViewById and
 * checks each result right after the lookup, throwing a NullPointerException with the resource
 * name of the first missing view. The views are cast to their widget types only when the binding
 * is built.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_make_payment_method.xml. */
public final class ItemMakePaymentMethodBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.RadioButton radioPaymentMethod;

  @NonNull
  public final android.widget.TextView textAccountNumber;

  private ItemMakePaymentMethodBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.RadioButton radioPaymentMethod, @NonNull android.widget.TextView textAccountNumber) {
    this.rootView = rootView;
    this.radioPaymentMethod = radioPaymentMethod;
    this.textAccountNumber = textAccountNumber;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakePaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_make_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakePaymentMethodBinding bind(@NonNull View rootView) {
    // The radio button is checked first, so if both views are missing the error names
    // radioPaymentMethod.
    View radioPaymentMethodView = rootView.findViewById(R.id.radioPaymentMethod);
    if (radioPaymentMethodView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radioPaymentMethod));
    }
    View textAccountNumberView = rootView.findViewById(R.id.textAccountNumber);
    if (textAccountNumberView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textAccountNumber));
    }
    // Types are not checked until these casts run. A view with the right id but the wrong class
    // throws ClassCastException here instead of the missing-view error.
    return new ItemMakePaymentMethodBinding((android.widget.LinearLayout) rootView, (android.widget.RadioButton) radioPaymentMethodView, (android.widget.TextView) textAccountNumberView);
  }
}
