/*
 * Binds the layout_wallet_donation layout, whose root is a LinearLayout, to six required child
 * views held in public final fields. Both inflate overloads end in bind. You can also call bind
 * directly on a view that already exists. bind looks up each id in a fixed order and stops at the
 * first view that is absent, so the private constructor only ever receives a full set of views.
 * getRoot hands back the root so it can be attached or displayed.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.valvirex.bronga.R;

/** Binding for layout_wallet_donation. */
public final class LayoutWalletDonationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is set once by the constructor and is non-null whenever
   * bind has returned.
   */
  @NonNull
  public final TextView textPointsBalance;

  @NonNull
  public final TextInputLayout inputDonateAmount;

  @NonNull
  public final AutoCompleteTextView autoCompleteDonateAmount;

  @NonNull
  public final TextView textDisclaimer;

  @NonNull
  public final TextView textLearnMore;

  @NonNull
  public final Button buttonApply;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutWalletDonationBinding(@NonNull LinearLayout rootView, @NonNull TextView textPointsBalance, @NonNull TextInputLayout inputDonateAmount, @NonNull AutoCompleteTextView autoCompleteDonateAmount, @NonNull TextView textDisclaimer, @NonNull TextView textLearnMore, @NonNull Button buttonApply) {
    this.rootView = rootView;
    this.textPointsBalance = textPointsBalance;
    this.inputDonateAmount = inputDonateAmount;
    this.autoCompleteDonateAmount = autoCompleteDonateAmount;
    this.textDisclaimer = textDisclaimer;
    this.textLearnMore = textLearnMore;
    this.buttonApply = buttonApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static LayoutWalletDonationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletDonationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachToRoot stays false. The add happens below, which lets both cases share the same bind
    // path. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_wallet_donation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletDonationBinding bind(@NonNull View rootView) {
    int id;
    // This is a labeled block. Each step stores its id in id before the lookup, so a break leaves
    // id naming the first view that was not found. Control then falls through to the throw below.
    // findChildViewById searches the root's children and skips the root itself.
    missingId: {
      id = R.id.textPointsBalance;
      TextView textPointsBalance = ViewBindings.findChildViewById(rootView, id);
      if (textPointsBalance == null) {
        break missingId;
      }
      id = R.id.inputDonateAmount;
      TextInputLayout inputDonateAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputDonateAmount == null) {
        break missingId;
      }
      id = R.id.autoCompleteDonateAmount;
      AutoCompleteTextView autoCompleteDonateAmount = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteDonateAmount == null) {
        break missingId;
      }
      id = R.id.textDisclaimer;
      TextView textDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textDisclaimer == null) {
        break missingId;
      }
      id = R.id.textLearnMore;
      TextView textLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (textLearnMore == null) {
        break missingId;
      }
      id = R.id.buttonApply;
      Button buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }
      // Reached only when all six lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutWalletDonationBinding((LinearLayout) rootView, textPointsBalance, inputDonateAmount, autoCompleteDonateAmount, textDisclaimer, textLearnMore, buttonApply);
    }
    // For example, if textDisclaimer is absent, id still holds R.id.textDisclaimer. The message
    // then ends with that id's full resource name in package:type/entry form, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
