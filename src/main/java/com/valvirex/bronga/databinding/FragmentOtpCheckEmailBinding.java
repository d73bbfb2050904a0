/*
 * Binds a ConstraintLayout screen with a MaterialButton, a DropDownMessageView, an inner
 * ConstraintLayout, four TextViews, a GapToolbar and a plain divider View. The inflate overloads
 * create the tree from a fixed layout resource and hand the root to bind. bind resolves nine
 * children by ID in a set order and builds the binding only when all are found. A binding returned
 * by either path therefore has no null fields, and getRoot returns the same root that was inflated
 * or passed in.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.common.ui.toolbar.GapToolbar;
import com.valvirex.common.ui.view.DropDownMessageView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOtpCheckEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final DropDownMessageView messageView;

  /**
   * A nested ConstraintLayout found under the root; it is a different view from rootView, which is
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final GapToolbar toolbar;

  /**
   * Typed only as View, so subclass methods need a cast.
   */
  @NonNull
  public final View divider;

  private FragmentOtpCheckEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull DropDownMessageView messageView,
      @NonNull ConstraintLayout layout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView bodyText, @NonNull TextView footerText,
      @NonNull GapToolbar toolbar, @NonNull View divider) {
    this.rootView = rootView;
    this.button = button;
    this.messageView = messageView;
    this.layout = layout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpCheckEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpCheckEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout params, and
    // attachToParent true needs a non-null parent for addView below.
    View root = inflater.inflate(2131558691, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpCheckEmailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so on a break it holds the ID that returned null and
    // the exception names that view.
    missingId: {
      id = 2131362366;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362999;
      DropDownMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = 2131363703;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131364774;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364894;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364917;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131365000;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131365255;
      GapToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all nine lookups succeeded.
      id = 2131365653;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new FragmentOtpCheckEmailBinding((ConstraintLayout) rootView, button, messageView,
          layout, titleText, subtitleText, bodyText, footerText, toolbar, divider);
    }
    // Reached only through a break, so id is always one of the IDs set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
