/*
 * Binds the item_payment_method_covered layout, a LinearLayout root with one required TextView.
 * inflate builds the tree, and bind checks for tvPaymentMethodCovered, throwing with its resource
 * name if it is absent, before wrapping both views.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_payment_method_covered.xml. */
public final class ItemPaymentMethodCoveredBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvPaymentMethodCovered;

  private ItemPaymentMethodCoveredBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvPaymentMethodCovered) {
    this.rootView = rootView;
    this.tvPaymentMethodCovered = tvPaymentMethodCovered;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodCoveredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodCoveredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as this layout's
    // root. attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_payment_method_covered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodCoveredBinding bind(@NonNull View rootView) {
    View tvPaymentMethodCoveredView = rootView.findViewById(R.id.tvPaymentMethodCovered);
    if (tvPaymentMethodCoveredView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPaymentMethodCovered));
    }
    // Both casts happen here. The root must be a LinearLayout and the found view a TextView, or a
    // ClassCastException follows the successful lookup.
    return new ItemPaymentMethodCoveredBinding((android.widget.LinearLayout) rootView, (android.widget.TextView) tvPaymentMethodCoveredView);
  }
}
