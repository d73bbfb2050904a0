/*
 * Binds the fragment_recover_password layout. inflate builds the tree, and bind looks up eight
 * required children by id in a fixed order, wrapping the included loader in a LoaderBinding. The
 * first null lookup ends bind with a NullPointerException naming that id, so a returned binding
 * always has all fields set.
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
import com.valvirex.common.ui.view.TextInputEditText;
import com.valvirex.common.ui.view.TextInputLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRecoverPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final DropDownMessageView messageView;

  /**
   * Found under the camelCase id emailInput, while emailLayout uses email_layout. Each name has to
   * match the layout exactly, or its lookup returns null.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final LoaderBinding loader;

  /**
   * Found under recover_title_text, and descriptionText under recover_description_text; the field
   * names drop the prefix.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView descriptionText;

  /**
   * Uses the same toolbar id as the promo-code binding. Each lookup searches only below the root
   * passed to its own bind, so the shared id does not clash.
   */
  @NonNull
  public final GapToolbar toolbar;

  private FragmentRecoverPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton submitButton, @NonNull DropDownMessageView messageView,
      @NonNull TextInputEditText emailInput, @NonNull LoaderBinding loader,
      @NonNull TextView titleText, @NonNull TextInputLayout emailLayout,
      @NonNull TextView descriptionText, @NonNull GapToolbar toolbar) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.messageView = messageView;
    this.emailInput = emailInput;
    this.loader = loader;
    this.titleText = titleText;
    this.emailLayout = emailLayout;
    this.descriptionText = descriptionText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root. When attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_recover_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoverPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, with submit_button and toolbar both absent,
      // the message names submit_button.
      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.message_view;
      DropDownMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Any exception from LoaderBinding.bind propagates as is, rather than through the missing-id
      // path.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.recover_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.recover_description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups, so a wrong root type shows up as a
      // ClassCastException here.
      return new FragmentRecoverPasswordBinding((ConstraintLayout) rootView, submitButton,
          messageView, emailInput, binding_loader, titleText, emailLayout, descriptionText,
          toolbar);
    }
    // id still holds the lookup that failed. For example, a missing email_layout gives a message
    // ending in :id/email_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
