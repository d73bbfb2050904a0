/*
 * Binds a ConstraintLayout screen holding a ButtonPrimaryLoaderComponent, a DropDownMessageView,
 * an inner ConstraintLayout, a title TextView, a TextInputEditTextHintCase with its
 * TextInputLayout, and a GapToolbar. inflate creates the tree and delegates to bind, which
 * resolves the seven children in a fixed order. The constructor is private, so bind is the only
 * way to get an instance, and every field it sets is non-null.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.common.ui.view.TextInputEditTextHintCase;
import com.valvirex.common.ui.view.TextInputLayout;
import com.valvirex.common.ui.view.button.ButtonPrimaryLoaderComponent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOtpLocateAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonPrimaryLoaderComponent button;

  @NonNull
  public final DropDownMessageView messageView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputEditTextHintCase emailInput;

  /**
   * Resolved by its own ID, independently of emailInput; bind requires both to be present.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final GapToolbar toolbar;

  private FragmentOtpLocateAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonPrimaryLoaderComponent button,
      @NonNull DropDownMessageView messageView, @NonNull ConstraintLayout layout,
      @NonNull TextView titleText, @NonNull TextInputEditTextHintCase emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull GapToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.messageView = messageView;
    this.layout = layout;
    this.titleText = titleText;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpLocateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpLocateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens through addView
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(2131558692, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpLocateAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, searches rootView's descendants for it and breaks on null; once one step
    // fails, later steps do not run.
    missingId: {
      id = 2131362445;
      ButtonPrimaryLoaderComponent button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362999;
      DropDownMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = 2131363703;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131364774;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364869;
      // The result is cast to the declared type at assignment, so a view with this ID of another
      // class throws ClassCastException instead of the missing-view error.
      TextInputEditTextHintCase emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131364874;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = 2131365255;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentOtpLocateAccountBinding((ConstraintLayout) rootView, button, messageView,
          layout, titleText, emailInput, emailLayout, toolbar);
    }
    // Builds the message from the resource name of the failed ID; for example, a null at the
    // emailLayout lookup makes the message name that ID's entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
