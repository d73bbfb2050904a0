/*
 * Gives callers typed fields for the views of one inflated layout, so they do not have to search
 * the view hierarchy themselves. Either inflate overload builds the layout from a fixed resource
 * id and passes the new root to bind. bind looks up each child by id and wraps the loader child in
 * its own LoaderBinding. It builds the object only when every lookup succeeds; otherwise it throws
 * a NullPointerException naming the first view that was not found. All fields are final, so after
 * construction none of them is null.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.common.ui.view.BottomSheetDialogFragmentHeader;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.common.ui.view.TextInputEditTextHintCase;
import com.valvirex.common.ui.view.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class BottomSheetAddPickupPersonBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind fills it by casting the passed root to
   * ConstraintLayout, so a layout with a different top-level type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DropDownMessageView dropDownMessage;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextInputEditTextHintCase emailInput;

  @NonNull
  public final TextInputEditTextHintCase firstNameInput;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final TextInputEditTextHintCase lastNameInput;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  /**
   * This is a nested binding, not a view. bind finds the loader child by id and hands it to
   * LoaderBinding.bind, so the loader's own children are reached through this object.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final BottomSheetDialogFragmentHeader header;

  private BottomSheetAddPickupPersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelText, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout contentLayout, @NonNull DropDownMessageView dropDownMessage,
      @NonNull ConstraintLayout footerLayout, @NonNull TextInputEditTextHintCase emailInput,
      @NonNull TextInputEditTextHintCase firstNameInput,
      @NonNull TextInputLayout firstNameInputLayout,
      @NonNull TextInputEditTextHintCase lastNameInput,
      @NonNull TextInputLayout lastNameInputLayout, @NonNull LoaderBinding loader,
      @NonNull TextInputLayout emailInputLayout, @NonNull MaterialTextView subtitleText,
      @NonNull Button submitButton, @NonNull NestedScrollView scrollView,
      @NonNull TextView hintText, @NonNull TextView titleText, @NonNull View divider,
      @NonNull BottomSheetDialogFragmentHeader header) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.dropDownMessage = dropDownMessage;
    this.footerLayout = footerLayout;
    this.emailInput = emailInput;
    this.firstNameInput = firstNameInput;
    this.firstNameInputLayout = firstNameInputLayout;
    this.lastNameInput = lastNameInput;
    this.lastNameInputLayout = lastNameInputLayout;
    this.loader = loader;
    this.emailInputLayout = emailInputLayout;
    this.subtitleText = subtitleText;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.hintText = hintText;
    this.titleText = titleText;
    this.divider = divider;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddPickupPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container. Use the
    // three-argument overload when the params must come from the ViewGroup the view will live in.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddPickupPersonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted. The parent, if given, only supplies
    // layout params. Inflating this way returns the layout's own root rather than the parent, and
    // that root is what bind needs; the view is attached by hand below.
    View root = inflater.inflate(2131558461, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddPickupPersonBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. Lookups
    // run in the order written, so if both checkBox and header are absent, the error names
    // checkBox and header is never searched.
    missingId: {
      id = 2131362523;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child has this id. A child of the wrong class under this id throws
      // ClassCastException on assignment instead.
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362584;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362589;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362999;
      DropDownMessageView dropDownMessage = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMessage == null) {
        break missingId;
      }

      id = 2131363021;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363043;
      TextInputEditTextHintCase emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131363197;
      TextInputEditTextHintCase firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = 2131363198;
      TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      id = 2131363609;
      TextInputEditTextHintCase lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = 2131363610;
      TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = 2131363671;
      // Kept as a plain View because only LoaderBinding.bind needs it.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // This runs only after the null check, so LoaderBinding.bind is never handed null from here.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = 2131364048;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = 2131364049;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364318;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131364352;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364779;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131365150;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365244;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131365623;
      BottomSheetDialogFragmentHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new BottomSheetAddPickupPersonBinding((ConstraintLayout) rootView,
          labelText, checkBox, contentLayout, dropDownMessage, footerLayout, emailInput,
          firstNameInput, firstNameInputLayout, lastNameInput, lastNameInputLayout,
          binding_loader, emailInputLayout, subtitleText, submitButton, scrollView, hintText,
          titleText, divider, header);
    }
    // Turns the id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
