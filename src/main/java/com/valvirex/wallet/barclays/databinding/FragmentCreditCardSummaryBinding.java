/*
 * Binds fragment_credit_card_summary, a ConstraintLayout root with five text views, five buttons
 * and a progress bar. bind runs eleven lookups in a fixed order and builds the binding once every
 * one has found a view. The first failure jumps to a single throw that names that ID. The inflate
 * overloads inflate without attaching, add the root to a parent when asked, and then call bind.
 */
package com.valvirex.wallet.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.valvirex.bronga.R;

/**
 * Holds typed references to the views of fragment_credit_card_summary.
 */
public final class FragmentCreditCardSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor and never reassigned. Holding the binding keeps every one of these
   * views referenced.
   */
  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView currentBalanceValue;

  @NonNull
  public final TextView availableCreditValue;

  @NonNull
  public final TextView paymentDueText;

  @NonNull
  public final MaterialButton makePaymentButton;

  @NonNull
  public final MaterialButton transactionsButton;

  @NonNull
  public final MaterialButton automaticPaymentsButton;

  @NonNull
  public final MaterialButton cardDetailsButton;

  @NonNull
  public final MaterialButton paymentOptionsButton;

  /**
   * A ProgressBar, so a layout that uses another view class under the loader ID fails the typed
   * lookup with ClassCastException.
   */
  @NonNull
  public final ProgressBar loader;

  /**
   * Parameters are positional and mostly share types: five TextViews and five buttons run in a
   * row, so a reordered call compiles yet binds the wrong views.
   */
  private FragmentCreditCardSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView toolbarTitle, @NonNull TextView cardNumber, @NonNull TextView currentBalanceValue, @NonNull TextView availableCreditValue, @NonNull TextView paymentDueText, @NonNull MaterialButton makePaymentButton, @NonNull MaterialButton transactionsButton, @NonNull MaterialButton automaticPaymentsButton, @NonNull MaterialButton cardDetailsButton, @NonNull MaterialButton paymentOptionsButton, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.cardNumber = cardNumber;
    this.currentBalanceValue = currentBalanceValue;
    this.availableCreditValue = availableCreditValue;
    this.paymentDueText = paymentDueText;
    this.makePaymentButton = makePaymentButton;
    this.transactionsButton = transactionsButton;
    this.automaticPaymentsButton = automaticPaymentsButton;
    this.cardDetailsButton = cardDetailsButton;
    this.paymentOptionsButton = paymentOptionsButton;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped, because nothing is there to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root. The attachToParent flag is
    // honoured by the addView call below.
    View root = inflater.inflate(R.layout.fragment_credit_card_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child that is not found.
   */
  @NonNull
  public static FragmentCreditCardSummaryBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup. When a lookup breaks out, id still holds that lookup's ID
    // for the message.
    int id;
    missingId: {
      // The first of eleven lookups. If a root lacks both cardNumber and loader, the message names
      // cardNumber because it is checked earlier.
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      id = R.id.cardNumber;
      // Returns null when no descendant carries the ID, and never matches the root view itself.
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }
      id = R.id.currentBalanceValue;
      TextView currentBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (currentBalanceValue == null) {
        break missingId;
      }
      id = R.id.availableCreditValue;
      TextView availableCreditValue = ViewBindings.findChildViewById(rootView, id);
      if (availableCreditValue == null) {
        break missingId;
      }
      id = R.id.paymentDueText;
      TextView paymentDueText = ViewBindings.findChildViewById(rootView, id);
      if (paymentDueText == null) {
        break missingId;
      }
      id = R.id.makePaymentButton;
      MaterialButton makePaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentButton == null) {
        break missingId;
      }
      id = R.id.transactionsButton;
      MaterialButton transactionsButton = ViewBindings.findChildViewById(rootView, id);
      if (transactionsButton == null) {
        break missingId;
      }
      id = R.id.automaticPaymentsButton;
      MaterialButton automaticPaymentsButton = ViewBindings.findChildViewById(rootView, id);
      if (automaticPaymentsButton == null) {
        break missingId;
      }
      id = R.id.cardDetailsButton;
      MaterialButton cardDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsButton == null) {
        break missingId;
      }
      id = R.id.paymentOptionsButton;
      MaterialButton paymentOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsButton == null) {
        break missingId;
      }
      id = R.id.loader;
      // The last lookup: a break here reports loader even though the ten earlier views were found.
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentCreditCardSummaryBinding((ConstraintLayout) rootView, toolbarTitle, cardNumber, currentBalanceValue, availableCreditValue, paymentDueText, makePaymentButton, transactionsButton, automaticPaymentsButton, cardDetailsButton, paymentOptionsButton, loader);
    }
    // getResourceName turns the int ID into a name such as package:id/loader.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended to the fixed prefix. The exception type is NullPointerException, not a
    // resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
