/*
 * Binds the nine required views of one dialog layout to typed final fields, among them two
 * MaterialButtons, an EditText and a TextInputLayout. Both inflate overloads build the tree from a
 * fixed layout resource and pass its root to bind. bind resolves each child by id and either
 * returns a filled instance or throws, naming the first view it could not find. getRoot then
 * yields the view to display.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.common.ui.view.ItemGeneralListSeparator;
import com.valvirex.common.ui.view.TextInputLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, which checks every lookup before construction, so no field is
 * null on a live object.
 */
public final class DialogEnterBarcodeNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ItemGeneralListSeparator separator;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final EditText barcodeInput;

  private DialogEnterBarcodeNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull View divider, @NonNull ItemGeneralListSeparator separator,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull TextInputLayout inputLayout,
      @NonNull EditText barcodeInput) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.divider = divider;
    this.separator = separator;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inputLayout = inputLayout;
    this.barcodeInput = barcodeInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static DialogEnterBarcodeNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterBarcodeNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root, not parent, is returned. A given parent still lets
    // the inflater build matching LayoutParams, and attaching happens by hand below.
    View root = inflater.inflate(2131558573, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups use ViewBindings.findChildViewById, which searches the subtrees under rootView and
   * never matches rootView itself. A view of the wrong class under an id fails its cast with
   * ClassCastException instead.
   */
  @NonNull
  public static DialogEnterBarcodeNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if both buttons resolve but 2131362510 finds nothing, id still holds 2131362510
      // at the break and the message names that resource.
      id = 2131362404;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362478;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362510;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362938;
      ItemGeneralListSeparator separator = (ItemGeneralListSeparator) ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131363413;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131364709;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364710;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364818;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131364819;
      EditText barcodeInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (barcodeInput == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast still requires the root element to
      // be a ConstraintLayout.
      return new DialogEnterBarcodeNumberBinding((ConstraintLayout) rootView, primaryButton,
          secondaryButton, divider, separator, icon, titleText, subtitleText, inputLayout,
          barcodeInput);
    }
    // Turns the numeric id into its readable package:type/entry name; an id unknown to these
    // resources makes this throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
