/*
 * Wraps the bottom_sheet_add_gift_card layout: a header, card number and pin inputs each inside
 * its own input layout, apply and submit buttons, a message view, an overlay and a loader. The
 * inflate methods build the tree and hand it to bind, which locates each child by id in a fixed
 * order and either returns a complete binding or throws naming the first id it could not find.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.common.ui.view.TextInputEditTextHintCase;
import com.valvirex.common.ui.view.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetAddGiftCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button applyButton;

  /**
   * Filled from the giftCardOverlay id, which differs from the field name, so that is the id the
   * layout must keep.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final DropDownMessageView messageView;

  /**
   * Each input and its surrounding layout are separate fields found by separate ids, so both must
   * exist in the layout even when code only uses one of them.
   */
  @NonNull
  public final TextInputEditTextHintCase giftCardNumberInput;

  @NonNull
  public final TextInputLayout giftCardNumberLayout;

  @NonNull
  public final TextInputEditTextHintCase pinInput;

  @NonNull
  public final TextInputLayout pinLayout;

  /**
   * A nested binding over the included loader view rather than the view itself.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final BottomSheetDialogFragmentHeader header;

  private BottomSheetAddGiftCardBinding(@NonNull ConstraintLayout root,
      @NonNull Button applyButton, @NonNull View overlay, @NonNull DropDownMessageView messageView,
      @NonNull TextInputEditTextHintCase giftCardNumberInput,
      @NonNull TextInputLayout giftCardNumberLayout,
      @NonNull TextInputEditTextHintCase pinInput, @NonNull TextInputLayout pinLayout,
      @NonNull LoaderBinding loader, @NonNull Button submitButton,
      @NonNull BottomSheetDialogFragmentHeader header) {
    this.root = root;
    this.applyButton = applyButton;
    this.overlay = overlay;
    this.messageView = messageView;
    this.giftCardNumberInput = giftCardNumberInput;
    this.giftCardNumberLayout = giftCardNumberLayout;
    this.pinInput = pinInput;
    this.pinLayout = pinLayout;
    this.loader = loader;
    this.submitButton = submitButton;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetAddGiftCardBinding inflateAttachToParent(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the manual addView that
    // follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_add_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddGiftCardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break out of this block leaves id on the view that was
    // absent, for example pinLayout when the pin inputs' layout is missing.
    missingId: {
      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.giftCardOverlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.messageView;
      DropDownMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.giftCardNumberInput;
      TextInputEditTextHintCase giftCardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (giftCardNumberInput == null) {
        break missingId;
      }

      id = R.id.giftCardNumberLayout;
      TextInputLayout giftCardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCardNumberLayout == null) {
        break missingId;
      }

      id = R.id.pinInput;
      TextInputEditTextHintCase pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pinLayout;
      TextInputLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Built only once the loader view is found, so a missing loader reports the loader id rather
      // than failing inside the nested binding.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.header;
      BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout root is
      // another type, even when every child was found.
      return new BottomSheetAddGiftCardBinding((ConstraintLayout) rootView, applyButton, overlay,
          messageView, giftCardNumberInput, giftCardNumberLayout, pinInput, pinLayout,
          binding_loader, submitButton, header);
    }
    // getResourceName turns the stored id into its full name, so the message ends in, for example,
    // id/submitButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomSheetAddGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached for the caller to add.
    return inflateAttachToParent(inflater, null, false);
  }
}
