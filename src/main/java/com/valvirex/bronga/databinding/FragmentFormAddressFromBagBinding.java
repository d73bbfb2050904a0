/*
 * Binds an inflated form layout to typed fields in two steps. inflate loads the layout resource
 * and passes its root to bind. bind then searches for twenty-one required children by id in a
 * fixed sequence and constructs the binding only after all of them are found. The children are
 * eight text fields, each with its TextInputLayout, a dropdown field with its layout, two divider
 * views and an inner ConstraintLayout. Any absent child aborts the sequence with a
 * NullPointerException that names its resource, so callers get either a complete binding or an
 * exception.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.common.ui.view.MaterialAutoCompleteTextView;
import com.valvirex.common.ui.view.TextInputEditTextHintCase;
import com.valvirex.common.ui.view.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFormAddressFromBagBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind supplies the view it was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of the public fields can be null in a constructed instance, since the private constructor
   * is called only from bind once each lookup has been null-checked.
   */
  @NonNull
  public final TextInputEditTextHintCase eighthEditText;

  @NonNull
  public final TextInputLayout eighthInputLayout;

  @NonNull
  public final TextInputEditTextHintCase fifthEditText;

  @NonNull
  public final TextInputLayout fifthInputLayout;

  @NonNull
  public final TextInputEditTextHintCase firstEditText;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputEditTextHintCase fourthEditText;

  @NonNull
  public final TextInputLayout fourthInputLayout;

  @NonNull
  public final TextInputEditTextHintCase secondEditText;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextInputEditTextHintCase seventhEditText;

  @NonNull
  public final TextInputLayout seventhInputLayout;

  @NonNull
  public final TextInputEditTextHintCase sixthEditText;

  @NonNull
  public final TextInputLayout sixthInputLayout;

  @NonNull
  public final TextInputEditTextHintCase thirdEditText;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialAutoCompleteTextView dropdownField;

  @NonNull
  public final TextInputLayout dropdownInputLayout;

  /**
   * The dropdown pair sits between the second and seventh pairs here, unlike the field order. Many
   * adjacent parameters share a type, so reordering arguments in bind compiles silently and binds
   * views to the wrong fields.
   */
  private FragmentFormAddressFromBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditTextHintCase eighthEditText,
      @NonNull TextInputLayout eighthInputLayout,
      @NonNull TextInputEditTextHintCase fifthEditText, @NonNull TextInputLayout fifthInputLayout,
      @NonNull TextInputEditTextHintCase firstEditText,
      @NonNull TextInputLayout firstInputLayout,
      @NonNull TextInputEditTextHintCase fourthEditText,
      @NonNull TextInputLayout fourthInputLayout,
      @NonNull TextInputEditTextHintCase secondEditText,
      @NonNull TextInputLayout secondInputLayout,
      @NonNull MaterialAutoCompleteTextView dropdownField,
      @NonNull TextInputLayout dropdownInputLayout,
      @NonNull TextInputEditTextHintCase seventhEditText,
      @NonNull TextInputLayout seventhInputLayout,
      @NonNull TextInputEditTextHintCase sixthEditText,
      @NonNull TextInputLayout sixthInputLayout,
      @NonNull TextInputEditTextHintCase thirdEditText,
      @NonNull TextInputLayout thirdInputLayout, @NonNull View divider1, @NonNull View divider2,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.eighthEditText = eighthEditText;
    this.eighthInputLayout = eighthInputLayout;
    this.fifthEditText = fifthEditText;
    this.fifthInputLayout = fifthInputLayout;
    this.firstEditText = firstEditText;
    this.firstInputLayout = firstInputLayout;
    this.fourthEditText = fourthEditText;
    this.fourthInputLayout = fourthInputLayout;
    this.secondEditText = secondEditText;
    this.secondInputLayout = secondInputLayout;
    this.dropdownField = dropdownField;
    this.dropdownInputLayout = dropdownInputLayout;
    this.seventhEditText = seventhEditText;
    this.seventhInputLayout = seventhInputLayout;
    this.sixthEditText = sixthEditText;
    this.sixthInputLayout = sixthInputLayout;
    this.thirdEditText = thirdEditText;
    this.thirdInputLayout = thirdInputLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormAddressFromBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot create layout params for the root, so the root
    // element's layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormAddressFromBagBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it while leaving
    // attachment to the explicit addView below. bind then sees the same root whether or not it was
    // attached.
    View root = inflater.inflate(2131558660, parent, false);
    // A true attachToParent requires a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormAddressFromBagBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so a failure leaves id naming the failed view. For
      // example, if divider2 (the twentieth lookup) is missing, the nineteen before it were found,
      // contentLayout is never searched, and the message names divider2's resource.
      id = 2131363224;
      // A view under this id of a different type makes the cast throw ClassCastException, which
      // bypasses the missing-view message.
      TextInputEditTextHintCase eighthEditText =
          (TextInputEditTextHintCase) ViewBindings.findChildViewById(rootView, id);
      if (eighthEditText == null) {
        break missingId;
      }

      id = 2131363225;
      TextInputLayout eighthInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (eighthInputLayout == null) {
        break missingId;
      }

      id = 2131363226;
      TextInputEditTextHintCase fifthEditText =
          (TextInputEditTextHintCase) ViewBindings.findChildViewById(rootView, id);
      if (fifthEditText == null) {
        break missingId;
      }

      id = 2131363227;
      TextInputLayout fifthInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthInputLayout == null) {
        break missingId;
      }

      id = 2131363228;
      TextInputEditTextHintCase firstEditText =
          (TextInputEditTextHintCase) ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = 2131363229;
      TextInputLayout firstInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = 2131363230;
      TextInputEditTextHintCase fourthEditText =
          (TextInputEditTextHintCase) ViewBindings.findChildViewById(rootView, id);
      if (fourthEditText == null) {
        break missingId;
      }

      id = 2131363231;
      TextInputLayout fourthInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
        break missingId;
      }

      id = 2131363232;
      TextInputEditTextHintCase secondEditText =
          (TextInputEditTextHintCase) ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = 2131363233;
      TextInputLayout secondInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = 2131363234;
      MaterialAutoCompleteTextView dropdownField =
          (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (dropdownField == null) {
        break missingId;
      }

      id = 2131363235;
      TextInputLayout dropdownInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dropdownInputLayout == null) {
        break missingId;
      }

      id = 2131363236;
      TextInputEditTextHintCase seventhEditText =
          (TextInputEditTextHintCase) ViewBindings.findChildViewById(rootView, id);
      if (seventhEditText == null) {
        break missingId;
      }

      id = 2131363237;
      TextInputLayout seventhInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (seventhInputLayout == null) {
        break missingId;
      }

      id = 2131363238;
      TextInputEditTextHintCase sixthEditText =
          (TextInputEditTextHintCase) ViewBindings.findChildViewById(rootView, id);
      if (sixthEditText == null) {
        break missingId;
      }

      id = 2131363239;
      TextInputLayout sixthInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (sixthInputLayout == null) {
        break missingId;
      }

      id = 2131363240;
      TextInputEditTextHintCase thirdEditText =
          (TextInputEditTextHintCase) ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = 2131363241;
      TextInputLayout thirdInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = 2131364350;
      // No cast is applied to the dividers, so they bind whatever view carries the id.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131364555;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131364556;
      // The root is not returned by this lookup; contentLayout must be a distinct ConstraintLayout
      // below it.
      ConstraintLayout contentLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty-one children are found, so a
      // missing child is reported first even if the root has the wrong type.
      return new FragmentFormAddressFromBagBinding((ConstraintLayout) rootView, eighthEditText,
          eighthInputLayout, fifthEditText, fifthInputLayout, firstEditText, firstInputLayout,
          fourthEditText, fourthInputLayout, secondEditText, secondInputLayout, dropdownField,
          dropdownInputLayout, seventhEditText, seventhInputLayout, sixthEditText,
          sixthInputLayout, thirdEditText, thirdInputLayout, divider1, divider2, contentLayout);
    }
    // Only breaks reach this point, because success returns from inside the block. getResourceName
    // gives the package:type/name form of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
