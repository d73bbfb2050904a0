/*
 * Binds the views of the fragment_otp_reset_options layout to typed fields, so callers reach the
 * two buttons, message view, loader, title and toolbar without looking them up by id. Both inflate
 * overloads create the view tree and pass its root to bind. bind checks each required child in a
 * fixed order and builds an instance only when all of them are found. If the layout lacks any
 * listed id, the call fails with an exception that names the first missing id, instead of
 * returning a partly filled binding.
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
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOtpResetOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final DropDownMessageView messageView;

  /**
   * Holds the nested binding that LoaderBinding.bind returned for the loader child, not the loader
   * view itself.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final GapToolbar toolbar;

  /**
   * The constructor is private, so instances only come from bind, after every view has been
   * checked as non-null.
   */
  private FragmentOtpResetOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull DropDownMessageView messageView, @NonNull LoaderBinding loader,
      @NonNull ConstraintLayout main, @NonNull TextView titleView, @NonNull GapToolbar toolbar) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.messageView = messageView;
    this.loader = loader;
    this.main = main;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpResetOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpResetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // here and the addView below does the attaching. With attachToParent true, parent must be
    // non-null or addView throws.
    @NonNull View root = inflater.inflate(R.layout.fragment_otp_reset_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpResetOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.messageView;
      DropDownMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.loader;
      // Fetched as a plain View because the next step wraps it with LoaderBinding.bind instead of
      // storing it directly.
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

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after every lookup has passed.
      return new FragmentOtpResetOptionsBinding((ConstraintLayout) rootView, firstButton,
          secondButton, messageView, binding_loader, main, titleView, toolbar);
    }
    // id still holds the last id tried, which is the one that came back null. For example, if both
    // buttons are found but messageView is not, the exception message names the messageView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
