/*
 * Binds the empty payment-method section from
 * R.layout.item_empty_payment_method_section_accelerated, a LinearLayout with one required button,
 * buttonAdd. inflate loads the view and calls bind. bind finds the button and wraps both in the
 * binding, or throws naming buttonAdd when it is missing.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_empty_payment_method_section_accelerated.xml. */
public final class ItemEmptyPaymentMethodSectionAcceleratedBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button buttonAdd;

  /**
   * Only bind calls this, after buttonAdd has been found.
   */
  private ItemEmptyPaymentMethodSectionAcceleratedBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button buttonAdd) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyPaymentMethodSectionAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyPaymentMethodSectionAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout params even when not attaching; attaching with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_empty_payment_method_section_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyPaymentMethodSectionAcceleratedBinding bind(@NonNull View rootView) {
    // Uses View.findViewById, which also matches the root itself when its id is buttonAdd, unlike
    // the findChildViewById lookups that search only below the root.
    View buttonAddView = rootView.findViewById(R.id.buttonAdd);
    if (buttonAddView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonAdd));
    }
    // Both casts happen here; a root that is not a LinearLayout, or a buttonAdd that is not a
    // Button, throws ClassCastException.
    return new ItemEmptyPaymentMethodSectionAcceleratedBinding((android.widget.LinearLayout) rootView, (android.widget.Button) buttonAddView);
  }
}
