/*
 * Binds the header layout, whose root is a Toolbar containing a ConstraintLayout container, a back
 * button, left and right icons, a badge and a title. The toolbar field is the root itself rather
 * than a looked-up child. bind resolves the children in order, stops at the first missing one with
 * its id kept for the error, and builds the object only if none is missing. inflate simply feeds
 * the fresh tree into bind.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;
import com.valvirex.bronga.libraries.animatedviews.RippleBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHeaderBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  /**
   * Found under R.id.cartBadge, not an id matching this field's name.
   */
  @NonNull
  public final RippleBadge badge;

  /**
   * Refers to the same Toolbar object as rootView.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Looked up by R.id.headerTitle.
   */
  @NonNull
  public final TextView titleText;

  private FragmentHeaderBinding(@NonNull Toolbar rootView, @NonNull ConstraintLayout container,
      @NonNull ImageButton backButton, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull RippleBadge badge, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.backButton = backButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.badge = badge;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The lookup id differs from the field name, so a failure message names cartBadge rather
      // than badge.
      id = R.id.cartBadge;
      RippleBadge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // This is not a lookup, so id is left unchanged. A wrong root type throws ClassCastException
      // here, outside the missing-view path.
      Toolbar toolbar = (Toolbar) rootView;

      // Still checked after the root cast, so a Toolbar root that lacks this child reports the
      // name of R.id.headerTitle.
      id = R.id.headerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentHeaderBinding((Toolbar) rootView, container, backButton, leftIcon,
          rightIcon, badge, toolbar, titleText);
    }
    // Converts the int id held at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
