/*
 * Binds an inflated form layout with fifteen required children to typed fields. inflate loads the
 * layout resource and passes its root to bind. bind looks up each child by id in a fixed order and
 * constructs the binding only after every lookup succeeds. The children are three text fields with
 * three input layouts, a Group, a Guideline, a submit button, a title, two labels and three
 * divider views. The first missing child ends the sequence with a NullPointerException naming its
 * resource.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.valvirex.common.ui.view.TextInputEditTextHintCase;
import com.valvirex.common.ui.view.TextInputLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFormPaymentCardBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind passes in the view it received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are non-null once constructed, since the private constructor is called only
   * from bind after each child passed its null check.
   */
  @NonNull
  public final TextInputEditTextHintCase firstEditText;

  @NonNull
  public final TextInputEditTextHintCase secondEditText;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputEditTextHintCase thirdEditText;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final Group group;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameter order follows the lookup order in bind, not the field order; for example,
   * firstInputLayout comes after secondEditText. Same-typed neighbours such as the input layouts,
   * labels and dividers can be swapped without a compile error but would bind the wrong views.
   */
  private FragmentFormPaymentCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditTextHintCase firstEditText,
      @NonNull TextInputEditTextHintCase secondEditText,
      @NonNull TextInputLayout firstInputLayout,
      @NonNull TextInputEditTextHintCase thirdEditText, @NonNull Group group,
      @NonNull Guideline guideline, @NonNull TextInputLayout secondInputLayout,
      @NonNull TextInputLayout thirdInputLayout, @NonNull MaterialButton submitButton,
      @NonNull View divider1, @NonNull AppCompatTextView titleText,
      @NonNull TextView labelText1, @NonNull TextView labelText2,
      @NonNull View divider2, @NonNull View divider3) {
    this.rootView = rootView;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.firstInputLayout = firstInputLayout;
    this.thirdEditText = thirdEditText;
    this.group = group;
    this.guideline = guideline;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
    this.submitButton = submitButton;
    this.divider1 = divider1;
    this.titleText = titleText;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root element have nothing to build layout params
    // from and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false yields layout params from it without attaching;
    // attachment happens only through addView below, which throws if parent is null.
    View root = inflater.inflate(2131558661, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormPaymentCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if guideline (the sixth lookup) is missing,
      // the first five were found, id holds the guideline's id, and the nine lookups after it
      // never run.
      id = 2131362539;
      // A view under this id with a different type throws ClassCastException from the cast instead
      // of reaching the missing-view message.
      TextInputEditTextHintCase firstEditText =
          (TextInputEditTextHintCase) ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = 2131362540;
      TextInputEditTextHintCase secondEditText =
          (TextInputEditTextHintCase) ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = 2131362541;
      TextInputLayout firstInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = 2131362553;
      TextInputEditTextHintCase thirdEditText =
          (TextInputEditTextHintCase) ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = 2131362925;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131363332;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131364024;
      TextInputLayout secondInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = 2131364025;
      TextInputLayout thirdInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = 2131364331;
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131364350;
      // Divider views are bound as plain View with no cast, so any view type is accepted.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131364940;
      AppCompatTextView titleText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365458;
      TextView labelText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = 2131365483;
      TextView labelText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = 2131365616;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131365620;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The root is cast only after all fifteen children are found, so a missing child is reported
      // before any root type mismatch.
      return new FragmentFormPaymentCardBinding((ConstraintLayout) rootView, firstEditText,
          secondEditText, firstInputLayout, thirdEditText, group, guideline, secondInputLayout,
          thirdInputLayout, submitButton, divider1, titleText, labelText1, labelText2, divider2,
          divider3);
    }
    // Only reached by a break; getResourceName renders the failed id as package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
