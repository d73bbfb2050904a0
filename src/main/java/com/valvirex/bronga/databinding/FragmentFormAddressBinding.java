/*
 * Binds an inflated form layout to typed fields. The inflate overloads load the layout resource
 * and pass its root to bind, which fetches twenty-one required children by id, one after another,
 * and only then wraps them with the root in a new instance. The children are eight text fields,
 * each paired with its TextInputLayout, a dropdown field with its own layout, two plain divider
 * views and a nested ConstraintLayout. The first lookup that returns null stops the sequence and
 * raises a NullPointerException carrying that view's resource name, so no partly built binding is
 * ever returned.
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

public final class FragmentFormAddressBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null after construction, because the private constructor is reached
   * only from bind after each lookup has passed its null check.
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
   * Parameter order differs from field declaration order, with the dropdown pair placed between
   * the second and seventh pairs. Most neighbouring parameters share a type, so a swapped argument
   * in bind still compiles but wires the wrong view to a field.
   */
  private FragmentFormAddressBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentFormAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so layout
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormAddressBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root proper layout params without attaching
    // it. Attaching happens only in the branch below, so the same root reaches bind in both cases.
    View root = inflater.inflate(2131558659, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormAddressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first failure. For example, if the fifth
      // lookup (firstEditText) returns null, id still holds that lookup's value, the remaining
      // sixteen are skipped, and the message names that resource.
      id = 2131363224;
      // The cast is not checked against the layout: a view found under this id but of another type
      // throws ClassCastException here rather than being reported as missing.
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
      // Dividers are taken as plain View with no cast, so any view type under this id is accepted.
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
      // contentLayout is a separate ConstraintLayout found by id below the root, not the root
      // itself.
      ConstraintLayout contentLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // rootView is cast only here, after every child has been found, so a missing child is
      // reported before a root of the wrong type could throw ClassCastException.
      return new FragmentFormAddressBinding((ConstraintLayout) rootView, eighthEditText,
          eighthInputLayout, fifthEditText, fifthInputLayout, firstEditText, firstInputLayout,
          fourthEditText, fourthInputLayout, secondEditText, secondInputLayout, dropdownField,
          dropdownInputLayout, seventhEditText, seventhInputLayout, sixthEditText,
          sixthInputLayout, thirdEditText, thirdInputLayout, divider1, divider2, contentLayout);
    }
    // Reached only through a break, since the successful path returns inside the labeled block.
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
