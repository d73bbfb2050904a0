/*
 * Binds fragment_auto_payments: a ConstraintLayout root with status and error text, an amount
 * field, two spinners, submit and cancel buttons and a progress bar. bind looks the eight children
 * up one at a time in a fixed order and builds the binding only when all are found. The first
 * missing child stops the search and is named in the thrown exception.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.valvirex.bronga.R;

/**
 * Holds typed references to the views of fragment_auto_payments.
 */
public final class FragmentAutoPaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is public, final and set once, so callers read the views directly.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final Spinner daysSpinner;

  @NonNull
  public final Spinner bankAccountSpinner;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar loader;

  /**
   * Private, so bind, reached directly or through inflate, is the only way to get an instance.
   */
  private FragmentAutoPaymentsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView statusText, @NonNull EditText amountInput, @NonNull Spinner daysSpinner, @NonNull Spinner bankAccountSpinner, @NonNull MaterialButton submitButton, @NonNull MaterialButton cancelButton, @NonNull TextView errorText, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.amountInput = amountInput;
    this.daysSpinner = daysSpinner;
    this.bankAccountSpinner = bankAccountSpinner;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.errorText = errorText;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoPaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. When attachment is asked for, the addView call below does it, so
    // the value returned is the layout root.
    View root = inflater.inflate(R.layout.fragment_auto_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child that is not found.
   */
  @NonNull
  public static FragmentAutoPaymentsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so on a break it names the view just searched for.
    int id;
    missingId: {
      // Order decides the message: if both statusText and loader are absent, the exception names
      // statusText, because it is checked first.
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.amountInput;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }
      id = R.id.daysSpinner;
      // findChildViewById returns null rather than throwing when no descendant has the ID; the
      // null check turns that into the break.
      Spinner daysSpinner = ViewBindings.findChildViewById(rootView, id);
      if (daysSpinner == null) {
        break missingId;
      }
      id = R.id.bankAccountSpinner;
      Spinner bankAccountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountSpinner == null) {
        break missingId;
      }
      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The root cast expects a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new FragmentAutoPaymentsBinding((ConstraintLayout) rootView, statusText, amountInput, daysSpinner, bankAccountSpinner, submitButton, cancelButton, errorText, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: the fixed prefix followed by a name of the form package:id/loader.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
