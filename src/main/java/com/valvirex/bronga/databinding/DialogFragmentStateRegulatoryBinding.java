/*
 * Binds three required views of a layout to typed final fields: a BottomSheetDialogFragmentHeader,
 * a plain View and an AppCompatTextView. inflate builds the tree, and bind resolves each id or
 * throws naming the first missing one.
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
 * Same shape as DialogFragmentInfoBinding, but with a different layout resource and ids, and with
 * bodyText looked up last.
 */
public final class DialogFragmentStateRegulatoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomSheetDialogFragmentHeader header;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView bodyText;

  private DialogFragmentStateRegulatoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetDialogFragmentHeader header, @NonNull View divider,
      @NonNull AppCompatTextView bodyText) {
    this.rootView = rootView;
    this.header = header;
    this.divider = divider;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentStateRegulatoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentStateRegulatoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558580, parent, false);
    // When attaching, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order header, divider, bodyText decides which view the exception names when more than one
   * is missing.
   */
  @NonNull
  public static DialogFragmentStateRegulatoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131364560;
      BottomSheetDialogFragmentHeader header = (BottomSheetDialogFragmentHeader) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131364561;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // DialogFragmentConfirmAddressBinding reads this id as a TextView; here the view must be an
      // AppCompatTextView for the cast to succeed.
      id = 2131365240;
      AppCompatTextView bodyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // Only reached when all three views resolved; rootView must be a ConstraintLayout.
      return new DialogFragmentStateRegulatoryBinding((ConstraintLayout) rootView, header, divider,
          bodyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
