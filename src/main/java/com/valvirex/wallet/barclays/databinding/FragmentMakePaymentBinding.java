/*
 * Binds the views of the fragment_make_payment layout to typed fields, so callers do not have to
 * look each one up again. Either inflate overload creates the layout and hands its root to bind.
 * bind finds seven required children in a fixed order and passes them, with the root, to the
 * private constructor. A caller that already holds an inflated view can call bind directly. Every
 * field is final and set once, so a binding always reflects the single view tree it was built
 * from.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/** View binding of layout/fragment_make_payment.xml. */
public final class FragmentMakePaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentBalanceValue;

  @NonNull
  public final TextView bankAccountText;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView confirmationText;

  @NonNull
  public final ProgressBar loader;

  /**
   * Only bind calls this, and only after every child lookup has succeeded, so no argument here is
   * ever null.
   */
  private FragmentMakePaymentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView currentBalanceValue, @NonNull TextView bankAccountText, @NonNull EditText amountInput, @NonNull MaterialButton submitButton, @NonNull TextView errorText, @NonNull TextView confirmationText, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.currentBalanceValue = currentBalanceValue;
    this.bankAccountText = bankAccountText;
    this.amountInput = amountInput;
    this.submitButton = submitButton;
    this.errorText = errorText;
    this.confirmationText = confirmationText;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build layout params that
    // suit it while attaching is left to the next step. If attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_make_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakePaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before testing the lookup, so a break leaves id naming the first
    // missing view. For example, if currentBalanceValue is found but bankAccountText is not, the
    // exception names id/bankAccountText and the five later lookups are skipped.
    missingId: {
      id = R.id.currentBalanceValue;
      TextView currentBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (currentBalanceValue == null) {
        break missingId;
      }
      id = R.id.bankAccountText;
      TextView bankAccountText = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountText == null) {
        break missingId;
      }
      id = R.id.amountInput;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }
      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.confirmationText;
      TextView confirmationText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationText == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new FragmentMakePaymentBinding((ConstraintLayout) rootView, currentBalanceValue, bankAccountText, amountInput, submitButton, errorText, confirmationText, loader);
    }
    // getResourceName returns the package:type/entry form, so the message names the layout id
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
