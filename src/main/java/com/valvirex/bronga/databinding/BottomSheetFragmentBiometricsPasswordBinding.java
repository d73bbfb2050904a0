/*
 * Binds the biometrics password bottom sheet layout to typed fields: coordinator layout, password
 * input and its layout, loader, message text, toolbar and anchor view. The inflate overloads
 * create the view tree and delegate to bind, which looks up seven required children by id in order
 * and throws naming the first one absent. Several fields are named differently from the ids they
 * come from, so a layout search by field name can miss them. Fields are final and set only in the
 * private constructor.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.common.ui.view.TextInputEditTextHintCase;
import com.valvirex.common.ui.view.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetFragmentBiometricsPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputEditTextHintCase passwordInput;

  /**
   * Nested binding wrapping the included loader layout, so its inner views are reached through it,
   * not looked up here.
   */
  @NonNull
  public final LoaderBinding loader;

  /**
   * Filled from R.id.title_text, not an id matching this field's name.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final GapToolbar toolbar;

  /**
   * Filled from R.id.bottom_sheet_anchor.
   */
  @NonNull
  public final View anchorView;

  private BottomSheetFragmentBiometricsPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextInputEditTextHintCase passwordInput,
      @NonNull LoaderBinding loader, @NonNull TextView messageText,
      @NonNull TextInputLayout passwordLayout, @NonNull GapToolbar toolbar,
      @NonNull View anchorView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.passwordInput = passwordInput;
    this.loader = loader;
    this.messageText = messageText;
    this.passwordLayout = passwordLayout;
    this.toolbar = toolbar;
    this.anchorView = anchorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params are generated and nothing is attached.
   */
  @NonNull
  public static BottomSheetFragmentBiometricsPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentBiometricsPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_biometrics_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentBiometricsPasswordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out to the throw with id still set to that view. Example: if the
    // coordinator layout and password input exist but the loader does not, the error names
    // R.id.loader and the later ids are never checked.
    missingId: {
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputEditTextHintCase passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The loader binding is built as soon as its view is found, before the remaining lookups
      // run.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.title_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_anchor;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed, so a wrong root type
      // surfaces as ClassCastException.
      return new BottomSheetFragmentBiometricsPasswordBinding((ConstraintLayout) rootView,
          coordinatorLayout, passwordInput, binding_loader, messageText, passwordLayout, toolbar,
          anchorView);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
