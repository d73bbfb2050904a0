/*
 * Binds the item_payment_method_accelerated layout, which includes a nested savings calculator
 * section that gets a binding of its own. bind looks up six children as plain View and checks each
 * for null in order. It then casts them to their field types during the constructor call. The
 * savingsCalculator view is handed to ItemMyBagSavingsCalculatorBinding.bind, so that class
 * resolves the children of the included layout.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_payment_method_accelerated.xml. */
public final class ItemPaymentMethodAcceleratedBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivCreditCardIcon;

  @NonNull
  public final android.widget.TextView tvTitlePaymentMethod;

  @NonNull
  public final android.widget.TextView tvPaymentMethod;

  @NonNull
  public final android.widget.Button buttonEdit;

  /**
   * A project view class from the common UI package. bind casts the found view to it, so the
   * layout must use this class or a subclass at this ID.
   */
  @NonNull
  public final com.valvirex.common.ui.view.CustomNotificationView paymentMethodNotification;

  /**
   * A binding, not a view. Callers reach the included layout's children through this object's own
   * fields.
   */
  @NonNull
  public final com.valvirex.bronga.databinding.ItemMyBagSavingsCalculatorBinding savingsCalculator;

  private ItemPaymentMethodAcceleratedBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivCreditCardIcon, @NonNull android.widget.TextView tvTitlePaymentMethod, @NonNull android.widget.TextView tvPaymentMethod, @NonNull android.widget.Button buttonEdit, @NonNull com.valvirex.common.ui.view.CustomNotificationView paymentMethodNotification, @NonNull com.valvirex.bronga.databinding.ItemMyBagSavingsCalculatorBinding savingsCalculator) {
    this.rootView = rootView;
    this.ivCreditCardIcon = ivCreditCardIcon;
    this.tvTitlePaymentMethod = tvTitlePaymentMethod;
    this.tvPaymentMethod = tvPaymentMethod;
    this.buttonEdit = buttonEdit;
    this.paymentMethodNotification = paymentMethodNotification;
    this.savingsCalculator = savingsCalculator;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the returned view is the layout's own root.
    // Attaching happens afterwards, only if asked, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_payment_method_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodAcceleratedBinding bind(@NonNull View rootView) {
    // The view is held as View until construction, so every presence check runs before any type
    // cast. A view of the wrong class therefore fails with ClassCastException only after all six
    // IDs have been found.
    View ivCreditCardIconView = rootView.findViewById(R.id.ivCreditCardIcon);
    if (ivCreditCardIconView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivCreditCardIcon));
    }
    View tvTitlePaymentMethodView = rootView.findViewById(R.id.tvTitlePaymentMethod);
    if (tvTitlePaymentMethodView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTitlePaymentMethod));
    }
    View tvPaymentMethodView = rootView.findViewById(R.id.tvPaymentMethod);
    if (tvPaymentMethodView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPaymentMethod));
    }
    View buttonEditView = rootView.findViewById(R.id.buttonEdit);
    if (buttonEditView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonEdit));
    }
    View paymentMethodNotificationView = rootView.findViewById(R.id.paymentMethodNotification);
    if (paymentMethodNotificationView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.paymentMethodNotification));
    }
    // This ID marks the included layout. Its view is passed whole to the nested binding rather
    // than stored directly.
    View savingsCalculatorView = rootView.findViewById(R.id.savingsCalculator);
    if (savingsCalculatorView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.savingsCalculator));
    }
    // Arguments are evaluated left to right, so the casts run first and the nested bind runs last.
    // A failure inside the savings calculator layout therefore surfaces only after every cast here
    // has succeeded.
    return new ItemPaymentMethodAcceleratedBinding((android.widget.LinearLayout) rootView, (android.widget.ImageView) ivCreditCardIconView, (android.widget.TextView) tvTitlePaymentMethodView, (android.widget.TextView) tvPaymentMethodView, (android.widget.Button) buttonEditView, (com.valvirex.common.ui.view.CustomNotificationView) paymentMethodNotificationView, com.valvirex.bronga.databinding.ItemMyBagSavingsCalculatorBinding.bind(savingsCalculatorView));
  }
}
