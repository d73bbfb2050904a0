/*
 * View binding for a layout whose root is a single TextView; there are no children to look up, so
 * bind just casts the root.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;

public final class AccountRedesignPurchaseHistoryViewAllButtonItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as the root view, not a child.
   */
  @NonNull
  public final TextView buttonText;

  private AccountRedesignPurchaseHistoryViewAllButtonItemBinding(@NonNull TextView rootView,
      @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountRedesignPurchaseHistoryViewAllButtonItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountRedesignPurchaseHistoryViewAllButtonItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated TextView is added to parent only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.account_redesign_purchase_history_view_all_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountRedesignPurchaseHistoryViewAllButtonItemBinding bind(@NonNull View rootView) {
    // Explicit null check, giving a NullPointerException whose message is the string rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView buttonText = (TextView) rootView;

    return new AccountRedesignPurchaseHistoryViewAllButtonItemBinding((TextView) rootView,
        buttonText);
  }
}
