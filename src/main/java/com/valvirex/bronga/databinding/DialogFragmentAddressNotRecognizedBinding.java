/*
 * Binds the nine required views of another dialog layout to typed final fields: six text views,
 * two MaterialButtons and an ItemGeneralListSeparator. Inflation and lookup follow the same path
 * as the other bindings in this package. inflate builds the tree from a fixed layout resource, and
 * bind resolves each id in a set order. A missing view ends the process with a
 * NullPointerException that names it.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.common.ui.view.ItemGeneralListSeparator;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and are set once, in the private constructor, from bind's lookups.
 */
public final class DialogFragmentAddressNotRecognizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ItemGeneralListSeparator separator;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialButton dismissButton;

  /**
   * Performs no checks itself; bind passes it only non-null views.
   */
  private DialogFragmentAddressNotRecognizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull View divider, @NonNull TextView messageText,
      @NonNull TextView detailText, @NonNull ItemGeneralListSeparator separator,
      @NonNull MaterialButton confirmButton, @NonNull TextView hintText,
      @NonNull TextView footerText, @NonNull MaterialButton dismissButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.messageText = messageText;
    this.detailText = detailText;
    this.separator = separator;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
    this.footerText = footerText;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, which leaves the root's layout_
   * attributes without LayoutParams.
   */
  @NonNull
  public static DialogFragmentAddressNotRecognizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAddressNotRecognizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater create LayoutParams of the parent's
    // type without adding the view yet.
    View root = inflater.inflate(2131558574, parent, false);
    // When true, parent cannot be null, because the view is added to it directly before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order fixes which view the exception reports when several are missing: the first
   * one below, starting from titleText.
   */
  @NonNull
  public static DialogFragmentAddressNotRecognizedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362179;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Fetched as a plain View, although DialogFragmentConfirmAddressBinding requires the same id
      // to be an ItemGeneralListSeparator. The type each layout places under an id decides which
      // cast succeeds.
      id = 2131362510;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362606;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362937;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131362938;
      ItemGeneralListSeparator separator = (ItemGeneralListSeparator) ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131363016;
      MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131363087;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131364783;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Example: if every earlier view resolves and only this one is missing, id is 2131365549 at
      // the break, and that resource's name ends up in the message.
      id = 2131365549;
      MaterialButton dismissButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // Only reached with all nine views found; a root that is not a ConstraintLayout still fails
      // here with ClassCastException.
      return new DialogFragmentAddressNotRecognizedBinding((ConstraintLayout) rootView, titleText,
          divider, messageText, detailText, separator, confirmButton, hintText, footerText,
          dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps a layout that lacks a view from surfacing later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
