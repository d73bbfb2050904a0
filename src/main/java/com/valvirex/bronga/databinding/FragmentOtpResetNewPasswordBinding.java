/*
 * Binds a ConstraintLayout screen with a loader button component, a DropDownMessageView, two
 * TextInputEditTextHintCase fields each inside its own TextInputLayout, an AppCompatImageView, an
 * inner ConstraintLayout, a GapToolbar and two included layouts. inflate creates the tree and
 * calls bind, which resolves eleven IDs in order. The two included layouts are found as plain
 * Views and then wrapped with their own bind methods. The binding is built only after every lookup
 * succeeds, so none of its fields is null.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.common.ui.view.TextInputEditTextHintCase;
import com.valvirex.common.ui.view.TextInputLayout;
import com.valvirex.common.ui.view.button.ButtonPrimaryLoaderComponent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOtpResetNewPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonPrimaryLoaderComponent button;

  @NonNull
  public final DropDownMessageView messageView;

  @NonNull
  public final TextInputEditTextHintCase confirmPasswordInput;

  @NonNull
  public final TextInputEditTextHintCase passwordInput;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Nested binding for an included layout; its views are reached through this object rather than
   * as fields of this class.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final GapToolbar toolbar;

  /**
   * Also a nested binding, created in bind from the view found under its own ID.
   */
  @NonNull
  public final ViewPasswordNewRulesBinding passwordRules;

  private FragmentOtpResetNewPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonPrimaryLoaderComponent button, @NonNull DropDownMessageView messageView,
      @NonNull TextInputEditTextHintCase confirmPasswordInput,
      @NonNull TextInputEditTextHintCase passwordInput, @NonNull AppCompatImageView imageView,
      @NonNull LoaderBinding loader, @NonNull ConstraintLayout layout,
      @NonNull TextInputLayout confirmPasswordLayout, @NonNull TextInputLayout passwordLayout,
      @NonNull GapToolbar toolbar, @NonNull ViewPasswordNewRulesBinding passwordRules) {
    this.rootView = rootView;
    this.button = button;
    this.messageView = messageView;
    this.confirmPasswordInput = confirmPasswordInput;
    this.passwordInput = passwordInput;
    this.imageView = imageView;
    this.loader = loader;
    this.layout = layout;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.passwordLayout = passwordLayout;
    this.toolbar = toolbar;
    this.passwordRules = passwordRules;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpResetNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpResetNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only supplies layout params; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(2131558693, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpResetNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the current lookup, so the exception after the block names
    // whichever view was missing first in this order.
    missingId: {
      id = 2131362474;
      ButtonPrimaryLoaderComponent button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362999;
      DropDownMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = 2131363027;
      TextInputEditTextHintCase confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = 2131363039;
      TextInputEditTextHintCase passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = 2131363451;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363671;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The included root is wrapped right away, before the later lookups, so if
      // LoaderBinding.bind throws, the remaining views below are never checked.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = 2131363703;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131364823;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = 2131364824;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = 2131365255;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365665;
      View password_rules = ViewBindings.findChildViewById(rootView, id);
      if (password_rules == null) {
        break missingId;
      }
      // Wrapped only after its root is found non-null, so ViewPasswordNewRulesBinding.bind is
      // never given null.
      ViewPasswordNewRulesBinding binding_passwordRules = ViewPasswordNewRulesBinding.bind(password_rules);

      // Several arguments share a type, such as the two TextInputEditTextHintCase values and the
      // two TextInputLayout values. Their order must match the constructor's parameters, because a
      // swap would compile and silently attach fields to the wrong views.
      return new FragmentOtpResetNewPasswordBinding((ConstraintLayout) rootView, button,
          messageView, confirmPasswordInput, passwordInput, imageView, binding_loader, layout,
          confirmPasswordLayout, passwordLayout, toolbar, binding_passwordRules);
    }
    // Reached only by a break, after which id holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
