/*
 * Wraps an inflated bottom_sheet_prominence_details view tree, exposing two image views, a header
 * text view, a divider and a WebView as final fields. The inflate overloads create the tree and
 * hand it to bind, which checks the children in order and throws, naming the first one missing.
 * The root is stored both as rootView and as contentLayout, so getRoot() and contentLayout are the
 * same ConstraintLayout.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetProminenceDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView dismissIcon;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final WebView prominenceContent;

  /**
   * The parameters come in a different order from the field declarations, and bind passes
   * arguments in this parameter order, so a new argument must be placed by position, not by field
   * order.
   */
  private BottomSheetProminenceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView dismissIcon,
      @NonNull AppCompatImageView iconImageView, @NonNull AppCompatTextView headerTitle,
      @NonNull View horizontalDivider, @NonNull WebView prominenceContent) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dismissIcon = dismissIcon;
    this.horizontalDivider = horizontalDivider;
    this.iconImageView = iconImageView;
    this.headerTitle = headerTitle;
    this.prominenceContent = prominenceContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProminenceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProminenceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true adds the root by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_prominence_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProminenceDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    missingId: {
      // The root cast is the first step, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.dismissIcon;
      AppCompatImageView dismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (dismissIcon == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.prominenceContent;
      // prominenceContent is the last child checked; a layout missing both it and an earlier child
      // reports only the earlier one.
      WebView prominenceContent = ViewBindings.findChildViewById(rootView, id);
      if (prominenceContent == null) {
        break missingId;
      }

      return new BottomSheetProminenceDetailsBinding((ConstraintLayout) rootView, contentLayout,
          dismissIcon, iconImageView, headerTitle, horizontalDivider, prominenceContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
