/*
 * Exposes the views of the fragment_otp_sms_code layout as typed final fields: the submit button,
 * code input and its layout, the labels, message view, loader, toolbar and a divider line. Callers
 * either inflate the layout through one of the inflate overloads or hand an already inflated root
 * to bind. Every path ends in bind, which resolves twelve child ids one after another and
 * constructs the binding only when none is null. A missing id aborts with a NullPointerException
 * that names it, so a layout edit that drops or renames any of these ids breaks this screen when
 * it is created, not later when a field is used.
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
import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.common.ui.view.TextInputEditTextHintCase;
import com.valvirex.common.ui.view.TextInputLayout;
import com.valvirex.common.ui.view.button.ButtonPrimaryLoaderComponent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOtpSmsCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonPrimaryLoaderComponent submitButton;

  @NonNull
  public final DropDownMessageView messageView;

  /**
   * This is a LoaderBinding built over the loader child, so code that shows or hides the loader
   * goes through that nested binding.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView hintView;

  /**
   * Typed as the project's TextInputEditTextHintCase. A layout element with the code_input id but
   * a different view class fails with a ClassCastException during bind.
   */
  @NonNull
  public final TextInputEditTextHintCase codeInput;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final GapToolbar toolbar;

  /**
   * Kept as a plain View, so any view class in the layout satisfies this field.
   */
  @NonNull
  public final View viewLine;

  /**
   * Assigns fields only. All null checks happen in bind before this runs, which is why every
   * parameter can be declared NonNull.
   */
  private FragmentOtpSmsCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonPrimaryLoaderComponent submitButton, @NonNull DropDownMessageView messageView,
      @NonNull LoaderBinding loader, @NonNull ConstraintLayout main, @NonNull TextView labelView,
      @NonNull TextView hintView, @NonNull TextInputEditTextHintCase codeInput,
      @NonNull TextInputLayout inputLayout, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull GapToolbar toolbar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.messageView = messageView;
    this.loader = loader;
    this.main = main;
    this.labelView = labelView;
    this.hintView = hintView;
    this.codeInput = codeInput;
    this.inputLayout = inputLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.toolbar = toolbar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when asked for, is done separately by addView,
    // and that call needs a non-null parent.
    @NonNull View root = inflater.inflate(R.layout.fragment_otp_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpSmsCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is reported. If both code_input and view_line are absent,
    // only code_input appears in the exception, because the block is left at the first null.
    missingId: {
      id = R.id.submit_button;
      ButtonPrimaryLoaderComponent submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.messageView;
      DropDownMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.loader;
      // Only checked for presence as a View. Its inner structure is left to LoaderBinding.bind on
      // the next line.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.code_input;
      TextInputEditTextHintCase codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only at this point, so a root of the wrong type fails
      // here and not during the lookups.
      return new FragmentOtpSmsCodeBinding((ConstraintLayout) rootView, submitButton, messageView,
          binding_loader, main, labelView, hintView, codeInput, inputLayout, firstTextView,
          secondTextView, toolbar, viewLine);
    }
    // getResourceName turns the numeric id that failed into its resource name, so the exception
    // text points at the layout entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
