/*
 * Binds the fragment_sign_in_native layout: a NestedScrollView root holding a drop-down message
 * view, email and password fields with their TextInputLayout wrappers, a logo, a title and
 * subtitle, a sign-in button and an included loader. Both inflate paths end in bind, which checks
 * ten ids in a fixed order and throws a NullPointerException naming the first one not found, so a
 * constructed binding never has a null field. During bind the loader include is converted to its
 * own LoaderBinding, and only that wrapper is stored.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.common.ui.view.TextInputEditTextHintCase;
import com.valvirex.common.ui.view.TextInputLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSignInNativeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DropDownMessageView dropDownMessage;

  @NonNull
  public final TextInputEditTextHintCase emailField;

  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * Holds the nested binding for the include at R.id.loader, not the raw view.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final TextInputEditTextHintCase passwordField;

  @NonNull
  public final MaterialButton signInButton;

  /**
   * The layouts and the edit fields are separate views found by separate ids; bind does not check
   * that a field sits inside its layout.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Filled from R.id.sign_in_title, and the subtitle from R.id.sign_in_subtitle, so these field
   * names do not match their layout ids.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private FragmentSignInNativeBinding(@NonNull NestedScrollView rootView,
      @NonNull DropDownMessageView dropDownMessage, @NonNull TextInputEditTextHintCase emailField,
      @NonNull AppCompatImageView logoImage, @NonNull LoaderBinding loader,
      @NonNull TextInputEditTextHintCase passwordField, @NonNull MaterialButton signInButton,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout passwordLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.dropDownMessage = dropDownMessage;
    this.emailField = emailField;
    this.logoImage = logoImage;
    this.loader = loader;
    this.passwordField = passwordField;
    this.signInButton = signInButton;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInNativeBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters at inflation. The root is added by addView
    // below only when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_sign_in_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInNativeBinding bind(@NonNull View rootView) {
    int id;
    // Example: if drop_down_message and email_field exist but logo_image does not, the break
    // leaves id at R.id.logo_image, and the lookups for loader and every later id never run.
    missingId: {
      id = R.id.drop_down_message;
      DropDownMessageView dropDownMessage = (DropDownMessageView) ViewBindings.findChildViewById(rootView, id);
      if (dropDownMessage == null) {
        break missingId;
      }

      id = R.id.email_field;
      TextInputEditTextHintCase emailField = (TextInputEditTextHintCase) ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.logo_image;
      AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.loader;
      // Looked up as a plain View, because the include is typed by LoaderBinding.bind below.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Called only after the null check, so it never receives null; nothing here catches an
      // exception it throws, so one would propagate out of this bind.
      LoaderBinding loaderBinding = LoaderBinding.bind(loader);

      id = R.id.password_field;
      TextInputEditTextHintCase passwordField = (TextInputEditTextHintCase) ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      MaterialButton signInButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.sign_in_subtitle;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new FragmentSignInNativeBinding((NestedScrollView) rootView, dropDownMessage,
          emailField, logoImage, loaderBinding, passwordField, signInButton, emailLayout,
          passwordLayout, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
