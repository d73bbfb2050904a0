/*
 * Binds three required views of a layout to typed final fields: an AppCompatTextView, a
 * BottomSheetDialogFragmentHeader and a plain View. It follows the same inflate-then-bind path as
 * the other bindings here.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are assigned once in the private constructor, which only bind calls after all three
 * lookups succeed.
 */
public final class DialogFragmentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final BottomSheetDialogFragmentHeader header;

  @NonNull
  public final View divider;

  private DialogFragmentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView messageText, @NonNull BottomSheetDialogFragmentHeader header,
      @NonNull View divider) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.header = header;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is returned; parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(2131558577, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view under one of the ids but of another type fails its cast with ClassCastException, not
   * the NullPointerException below.
   */
  @NonNull
  public static DialogFragmentInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131365336;
      AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Example: messageText found but nothing under 2131365623 leaves id at that value, and the
      // exception reports its resource name.
      id = 2131365623;
      BottomSheetDialogFragmentHeader header = (BottomSheetDialogFragmentHeader) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131365625;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout for the root cast.
      return new DialogFragmentInfoBinding((ConstraintLayout) rootView, messageText, header,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
