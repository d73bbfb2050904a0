/*
 * Binds the guest sign-in layout, a ConstraintLayout root, to typed fields. The fields cover a
 * sign-in button, an email input and its layout, a title text, a web view, and a nested binding
 * for an included loader layout. Inflation runs through bind, which looks up children in a fixed
 * order and throws a NullPointerException naming the first one absent. Only a complete set of
 * children builds the object.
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
import com.valvirex.bronga.framework.utils.BrongaSecureWebView;
import com.valvirex.common.ui.view.TextInputEditTextHintCase;
import com.valvirex.common.ui.view.TextInputLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGuestSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final TextInputEditTextHintCase emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * Typed as a nested binding, so the loader's own views are reached through this field's fields
   * rather than directly.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BrongaSecureWebView webView;

  private FragmentGuestSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton signInButton, @NonNull TextInputEditTextHintCase emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull LoaderBinding loader,
      @NonNull TextView titleText, @NonNull BrongaSecureWebView webView) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.loader = loader;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind always receives the layout root. Attaching
    // is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guest_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestSignInBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the shared error path,
    // with id still naming that view. For example, if emailLayout is absent after signInButton and
    // emailInput were found, id is R.id.emailLayout when the message is built.
    missingId: {
      id = R.id.signInButton;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditTextHintCase emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Runs only after the loader view was found; an exception from the included layout's own
      // bind is not caught here.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      BrongaSecureWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentGuestSignInBinding((ConstraintLayout) rootView, signInButton, emailInput,
          emailLayout, binding_loader, titleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
