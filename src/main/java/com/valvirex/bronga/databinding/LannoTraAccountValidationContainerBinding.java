/*
 * Gives typed access to a small email validation form: a button, a text input with its surrounding
 * input layout, and a message text. Construction runs either through inflate, which inflates the
 * layout and then calls bind, or through bind on a root inflated elsewhere. bind looks up four IDs
 * in order and stops at the first missing one with a NullPointerException naming it, so a built
 * object never holds a null view.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Handles to the button, email input, message text and email layout of
 * email_triage_account_validation_container. LannoTraFragmentBinding builds one from its
 * validationContainer view.
 */
public final class LannoTraAccountValidationContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton validateButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextInputLayout emailLayout;

  private LannoTraAccountValidationContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton validateButton, @NonNull TextInputEditText emailInput,
      @NonNull TextView messageText, @NonNull TextInputLayout emailLayout) {
    this.rootView = rootView;
    this.validateButton = validateButton;
    this.emailInput = emailInput;
    this.messageText = messageText;
    this.emailLayout = emailLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LannoTraAccountValidationContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LannoTraAccountValidationContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching waits
    // for the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.email_triage_account_validation_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LannoTraAccountValidationContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block to the throw, leaving id set to that
    // lookup's ID; with several views missing, only the first in this order is reported.
    missingId: {
      id = R.id.validateButton;
      MaterialButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // emailInput and emailLayout are separate lookups under the same root; nothing here checks
      // that the input sits inside the layout, only that each ID exists.
      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // four lookups succeed.
      return new LannoTraAccountValidationContainerBinding((ConstraintLayout) rootView,
          validateButton, emailInput, messageText, emailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
