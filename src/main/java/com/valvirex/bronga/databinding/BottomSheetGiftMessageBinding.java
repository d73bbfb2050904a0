/*
 * Binds the gift message bottom sheet layout to typed fields: a title, a message input with its
 * layout, an anchor, a loader, cancel and save buttons, and a header. inflate creates the tree and
 * delegates to bind, which first takes the root itself as contentLayout, then looks up each
 * required child by id in order and throws naming the first absent one. The resulting object holds
 * final references only, so both contentLayout and the private root field point at the same view.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.common.ui.view.TextInputEditText;
import com.valvirex.common.ui.view.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetGiftMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, taken by a cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from R.id.message_title.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputLayout messageLayout;

  /**
   * Filled from R.id.message_anchor.
   */
  @NonNull
  public final View anchorView;

  /**
   * Nested binding for the included loader layout.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextInputEditText messageInput;

  @NonNull
  public final BottomSheetDialogFragmentHeader header;

  private BottomSheetGiftMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextInputLayout messageLayout, @NonNull View anchorView,
      @NonNull LoaderBinding loader, @NonNull Button cancelButton, @NonNull Button saveButton,
      @NonNull TextInputEditText messageInput, @NonNull BottomSheetDialogFragmentHeader header) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.messageLayout = messageLayout;
    this.anchorView = anchorView;
    this.loader = loader;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.messageInput = messageInput;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no container layout params are applied.
   */
  @NonNull
  public static BottomSheetGiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGiftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only shapes the layout params; the add follows and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_gift_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGiftMessageBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any id is checked.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first null lookup breaks out with id set to that view's id. Example: title and message
    // layout found but no message_anchor makes the error name R.id.message_anchor, and the
    // buttons, input and header are not checked.
    missingId: {
      id = R.id.message_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_layout;
      TextInputLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_anchor;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The loader binding is built as soon as its view is found, ahead of the remaining lookups.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.message_input;
      TextInputEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.header;
      BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // rootView and contentLayout are passed as the same object, cast twice.
      return new BottomSheetGiftMessageBinding((ConstraintLayout) rootView, contentLayout,
          titleText, messageLayout, anchorView, binding_loader, cancelButton, saveButton,
          messageInput, header);
    }
    // Only reached through a break, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
