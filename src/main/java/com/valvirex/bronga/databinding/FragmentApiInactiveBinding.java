/*
 * Gives typed access to a ConstraintLayout layout that contains an image icon and a message text
 * view. inflateView loads the layout without attaching it, optionally adds it to a parent, and
 * calls bind. bind looks up the icon first and then the message, and it stops at the first one it
 * cannot find.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentApiInactiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView messageView;

  private FragmentApiInactiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApiInactiveBinding inflateView(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards only on request, so the value passed to
    // bind is the inflated root and not the parent.
    View root = inflater.inflate(2131558621, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApiInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters are applied to the root and nothing is
    // attached.
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static FragmentApiInactiveBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required child view that is missing.
    int id;
    missingId: {
      // The icon is checked before the message, so if both are absent the error names the icon's
      // resource.
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362225);
      if (iconView == null) {
        id = 2131362225;
        break missingId;
      }
      TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, 2131365532);
      if (messageView == null) {
        id = 2131365532;
        break missingId;
      }

      return new FragmentApiInactiveBinding((ConstraintLayout) rootView, iconView, messageView);
    }
    // This line is reached only through a break, with id holding the first missing child. That ID
    // is turned into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
