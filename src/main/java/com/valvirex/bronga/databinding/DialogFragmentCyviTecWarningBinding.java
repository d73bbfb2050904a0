/*
 * Binds six required views of a layout to typed final fields: a MaterialButton, a CheckBox, an
 * ImageView, two TextViews and a GapToolbar. Inflation goes through bind, which looks each id up
 * in order and throws a NullPointerException naming the first missing one. As a result, a returned
 * instance always has every field set.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.common.ui.toolbar.GapToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only the private constructor sets the fields, and only bind calls it.
 */
public final class DialogFragmentCyviTecWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final CheckBox acknowledgeCheckBox;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final GapToolbar toolbar;

  private DialogFragmentCyviTecWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull CheckBox acknowledgeCheckBox,
      @NonNull ImageView warningIcon, @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull GapToolbar toolbar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.acknowledgeCheckBox = acknowledgeCheckBox;
    this.warningIcon = warningIcon;
    this.titleText = titleText;
    this.messageText = messageText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes produce no LayoutParams.
   */
  @NonNull
  public static DialogFragmentCyviTecWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCyviTecWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even if attachToParent is true, so the returned View is
    // always the layout root; attachment, if any, follows.
    View root = inflater.inflate(2131558578, parent, false);
    // Requires a non-null parent when true, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from continueButton to toolbar; the exception names the earliest missing view in
   * that order.
   */
  @NonNull
  public static DialogFragmentCyviTecWarningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362476;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = 2131362585;
      CheckBox acknowledgeCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeCheckBox == null) {
        break missingId;
      }

      id = 2131363435;
      ImageView warningIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = 2131364782;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This id is also bound, as footerText, in DialogFragmentAddressNotRecognizedBinding; each
      // layout is looked up independently.
      id = 2131364783;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Example: a layout with every view except the toolbar passes the first five checks, then
      // breaks with id at 2131365255, which getResourceName below reports.
      id = 2131365255;
      GapToolbar toolbar = (GapToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups; rootView must itself be a ConstraintLayout for this
      // cast.
      return new DialogFragmentCyviTecWarningBinding((ConstraintLayout) rootView, continueButton,
          acknowledgeCheckBox, warningIcon, titleText, messageText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout that lacks a required view at bind time rather than as a later null
    // reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
