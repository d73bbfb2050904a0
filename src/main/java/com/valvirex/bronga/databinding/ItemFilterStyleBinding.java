/*
 * Binds item_filter_style, holding an icon, a background view and a label under a ConstraintLayout
 * root. bind looks them up in the order icon, background, label. It returns a binding only when
 * all three exist and otherwise throws with the resource name of the first id it missed.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFilterStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the lookup does no cast and any view class under the
   * styleBackground id is accepted.
   */
  @NonNull
  public final View styleBackground;

  @NonNull
  public final AppCompatImageView styleIcon;

  @NonNull
  public final TextView styleLabel;

  /**
   * The parameters follow bind's lookup order (icon, background, label), and bind's constructor
   * call passes them in that order.
   */
  private ItemFilterStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView styleIcon, @NonNull View styleBackground,
      @NonNull TextView styleLabel) {
    this.rootView = rootView;
    this.styleIcon = styleIcon;
    this.styleBackground = styleBackground;
    this.styleLabel = styleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_width and layout_height are not applied at inflation,
    // because LayoutInflater has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.styleIcon;
      AppCompatImageView styleIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (styleIcon == null) {
        break missingId;
      }

      id = R.id.styleBackground;
      View styleBackground = ViewBindings.findChildViewById(rootView, id);
      if (styleBackground == null) {
        break missingId;
      }

      id = R.id.styleLabel;
      TextView styleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (styleLabel == null) {
        break missingId;
      }

      // The root cast happens after all lookups succeed, so a root of the wrong type surfaces here
      // as ClassCastException.
      return new ItemFilterStyleBinding((ConstraintLayout) rootView, styleIcon, styleBackground,
          styleLabel);
    }
    // If only the label is absent, this gives "Missing required view with ID:
    // com.valvirex.bronga:id/styleLabel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
