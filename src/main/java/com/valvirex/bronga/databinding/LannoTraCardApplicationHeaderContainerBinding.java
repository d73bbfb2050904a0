/*
 * Resolves a header layout's text views into four typed fields for callers to fill in. inflate and
 * bind follow the same path as the sibling bindings: inflate the layout without attaching, attach
 * on request, then resolve each ID beneath the root. bind checks the IDs in field order and fails
 * on the first missing one with a NullPointerException carrying its resource name, so callers get
 * every view or an exception.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Four text views of the email_triage_card_application_header_container layout, exposed as
 * firstText through fourthText. LannoTraFragmentBinding binds one from its headerContainer
 * view.
 */
public final class LannoTraCardApplicationHeaderContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  private LannoTraCardApplicationHeaderContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LannoTraCardApplicationHeaderContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LannoTraCardApplicationHeaderContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; with attachToParent true it must be non-null, since the
    // root is added to it by hand.
    View root = inflater.inflate(R.layout.email_triage_card_application_header_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LannoTraCardApplicationHeaderContainerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block for the throw below, with id holding the ID whose lookup just
    // returned null.
    missingId: {
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // secondText is found by the messageText ID, not by an ID named after the field.
      // LannoTraAccountValidationContainerBinding also looks up an ID of that name.
      id = R.id.messageText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // This cast needs the root to be a ConstraintLayout; LannoTraFragmentBinding passes in its
      // headerContainer view, so that view has to be one too.
      return new LannoTraCardApplicationHeaderContainerBinding((ConstraintLayout) rootView,
          firstText, secondText, thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
