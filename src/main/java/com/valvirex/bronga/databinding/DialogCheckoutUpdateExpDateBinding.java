/*
 * Binds a dialog layout with a message text, an expiry date field and a cvv field (each a layout
 * with its own edit text), plus update and cancel buttons. inflate creates the tree, and bind
 * resolves the seven views by id in a fixed order, throwing on the first missing one before any
 * cast. Only after all seven are found does the constructor store them with their concrete types.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/dialog_checkout_update_exp_date.xml. */
public final class DialogCheckoutUpdateExpDateBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout expDateLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editTextExpDateInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout cvvLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editTextCvvInput;

  @NonNull
  public final android.widget.Button buttonUpdate;

  @NonNull
  public final android.widget.Button buttonCancel;

  /**
   * The constructor only stores the eight references; all checking is done in bind.
   */
  private DialogCheckoutUpdateExpDateBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView messageText, @NonNull com.google.android.material.textfield.TextInputLayout expDateLayout, @NonNull com.google.android.material.textfield.TextInputEditText editTextExpDateInput, @NonNull com.google.android.material.textfield.TextInputLayout cvvLayout, @NonNull com.google.android.material.textfield.TextInputEditText editTextCvvInput, @NonNull android.widget.Button buttonUpdate, @NonNull android.widget.Button buttonCancel) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.expDateLayout = expDateLayout;
    this.editTextExpDateInput = editTextExpDateInput;
    this.cvvLayout = cvvLayout;
    this.editTextCvvInput = editTextCvvInput;
    this.buttonUpdate = buttonUpdate;
    this.buttonCancel = buttonCancel;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckoutUpdateExpDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckoutUpdateExpDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the dialog's own LinearLayout root rather
    // than parent; addView attaches it when asked.
    View root = inflater.inflate(R.layout.dialog_checkout_update_exp_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckoutUpdateExpDateBinding bind(@NonNull View rootView) {
    // findViewById checks the root itself and then its descendants, returning the first match.
    // Each result stays a plain View until every check has passed.
    View messageTextView = rootView.findViewById(R.id.messageText);
    if (messageTextView == null) {
      // The message holds the full resource name, of the form package:id/messageText. The order of
      // the checks decides which id is reported when several views are absent.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.messageText));
    }
    // expDateLayout and editTextExpDateInput are looked up separately from the root, so the edit
    // text is found wherever it sits under the root, not only inside its layout.
    View expDateLayoutView = rootView.findViewById(R.id.expDateLayout);
    if (expDateLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.expDateLayout));
    }
    View editTextExpDateInputView = rootView.findViewById(R.id.editTextExpDateInput);
    if (editTextExpDateInputView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.editTextExpDateInput));
    }
    View cvvLayoutView = rootView.findViewById(R.id.cvvLayout);
    if (cvvLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cvvLayout));
    }
    View editTextCvvInputView = rootView.findViewById(R.id.editTextCvvInput);
    if (editTextCvvInputView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.editTextCvvInput));
    }
    View buttonUpdateView = rootView.findViewById(R.id.buttonUpdate);
    if (buttonUpdateView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonUpdate));
    }
    View buttonCancelView = rootView.findViewById(R.id.buttonCancel);
    if (buttonCancelView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonCancel));
    }
    // All casts happen here, so a view of the wrong type, such as a messageText that is not a
    // TextView, raises ClassCastException only after the presence checks have passed.
    return new DialogCheckoutUpdateExpDateBinding((android.widget.LinearLayout) rootView, (android.widget.TextView) messageTextView, (com.google.android.material.textfield.TextInputLayout) expDateLayoutView, (com.google.android.material.textfield.TextInputEditText) editTextExpDateInputView, (com.google.android.material.textfield.TextInputLayout) cvvLayoutView, (com.google.android.material.textfield.TextInputEditText) editTextCvvInputView, (android.widget.Button) buttonUpdateView, (android.widget.Button) buttonCancelView);
  }
}
