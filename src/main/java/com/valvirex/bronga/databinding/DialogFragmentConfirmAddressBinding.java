/*
 * Binds fifteen required views of a dialog layout to typed final fields: two
 * ItemGeneralListSeparators, two nested ConstraintLayout containers, two ImageViews, a
 * MaterialTextView and eight TextViews. Either inflate overload builds the tree from a fixed
 * layout resource and hands its root to bind. bind resolves every id in turn and constructs the
 * binding only if all fifteen lookups succeed. Otherwise it throws a NullPointerException naming
 * the first missing view. getRoot returns the outer ConstraintLayout under which they were all
 * found.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.common.ui.view.ItemGeneralListSeparator;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Field order mirrors the lookup order in bind, which is also the order in which missing views are
 * reported.
 */
public final class DialogFragmentConfirmAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemGeneralListSeparator headerSeparator;

  @NonNull
  public final ItemGeneralListSeparator footerSeparator;

  @NonNull
  public final TextView firstLineText;

  @NonNull
  public final TextView secondLineText;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * A ConstraintLayout found under the root, separate from rootView even though it has the same
   * type.
   */
  @NonNull
  public final ConstraintLayout addressContainer;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView editText;

  @NonNull
  public final ConstraintLayout editContainer;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView cancelText;

  /**
   * Takes sixteen arguments in the same order as the fields. Swapping two of the same type would
   * still compile but bind the wrong views, so keep bind's call in step.
   */
  private DialogFragmentConfirmAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemGeneralListSeparator headerSeparator,
      @NonNull ItemGeneralListSeparator footerSeparator, @NonNull TextView firstLineText,
      @NonNull TextView secondLineText, @NonNull ImageView addressIcon,
      @NonNull TextView nameText, @NonNull MaterialTextView titleText,
      @NonNull ConstraintLayout addressContainer, @NonNull TextView phoneText,
      @NonNull TextView emailText, @NonNull ImageView editIcon, @NonNull TextView editText,
      @NonNull ConstraintLayout editContainer, @NonNull TextView actionText,
      @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.headerSeparator = headerSeparator;
    this.footerSeparator = footerSeparator;
    this.firstLineText = firstLineText;
    this.secondLineText = secondLineText;
    this.addressIcon = addressIcon;
    this.nameText = nameText;
    this.titleText = titleText;
    this.addressContainer = addressContainer;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.editIcon = editIcon;
    this.editText = editText;
    this.editContainer = editContainer;
    this.actionText = actionText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so callers that need the root's layout_ sizes honoured should use the
   * three-argument form.
   */
  @NonNull
  public static DialogFragmentConfirmAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConfirmAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added below, and parent must then
    // be non-null.
    View root = inflater.inflate(2131558575, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first absent id; a wrong class under an id throws ClassCastException from
   * its cast instead.
   */
  @NonNull
  public static DialogFragmentConfirmAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This id is cast to ItemGeneralListSeparator here, while DialogEnterBarcodeNumberBinding
      // takes the same id as a plain View. What each layout declares under it decides whether the
      // cast holds.
      id = 2131362510;
      ItemGeneralListSeparator headerSeparator = (ItemGeneralListSeparator) ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = 2131362938;
      ItemGeneralListSeparator footerSeparator = (ItemGeneralListSeparator) ViewBindings.findChildViewById(rootView, id);
      if (footerSeparator == null) {
        break missingId;
      }

      id = 2131363086;
      TextView firstLineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLineText == null) {
        break missingId;
      }

      id = 2131363087;
      TextView secondLineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLineText == null) {
        break missingId;
      }

      id = 2131363088;
      // Example: with the four lookups above resolved and nothing under 2131363088, id keeps that
      // value at the break and the exception names its resource.
      ImageView addressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = 2131363089;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363090;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363091;
      ConstraintLayout addressContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = 2131364623;
      TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = 2131364624;
      TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = 2131364625;
      ImageView editIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = 2131364626;
      TextView editText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131364627;
      ConstraintLayout editContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      // The same id is bound as an AppCompatTextView in DialogFragmentStateRegulatoryBinding; here
      // any TextView subclass passes the cast.
      id = 2131365240;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131365551;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Needs all fifteen views; the root cast demands that the layout's top element be a
      // ConstraintLayout.
      return new DialogFragmentConfirmAddressBinding((ConstraintLayout) rootView, headerSeparator,
          footerSeparator, firstLineText, secondLineText, addressIcon, nameText, titleText,
          addressContainer, phoneText, emailText, editIcon, editText, editContainer, actionText,
          cancelText);
    }
    // Resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
