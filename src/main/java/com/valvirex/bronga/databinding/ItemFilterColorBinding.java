/*
 * Binds the item_filter_color layout, giving typed access to a frame, a card, a name label and an
 * icon under a ConstraintLayout root. inflate creates the tree detached and optionally adds it to
 * a parent. bind then finds the four children in the order frame, card, name, icon and stops at
 * the first one that is absent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFilterColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView colorCard;

  @NonNull
  public final AppCompatImageView colorIcon;

  @NonNull
  public final FrameLayout colorFrame;

  @NonNull
  public final TextView colorName;

  /**
   * Parameter order differs from field order. The constructor is private and bind is its only
   * caller, so bind's argument list has to follow this order.
   */
  private ItemFilterColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout colorFrame, @NonNull CardView colorCard, @NonNull TextView colorName,
      @NonNull AppCompatImageView colorIcon) {
    this.rootView = rootView;
    this.colorCard = colorCard;
    this.colorIcon = colorIcon;
    this.colorFrame = colorFrame;
    this.colorName = colorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot create layout params for the root, so the root's
    // own layout_width and layout_height are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id the error names. For example, if both colorFrame and
      // colorIcon are absent, the block is left at colorFrame and the message names only that id.
      id = R.id.colorFrame;
      FrameLayout colorFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorFrame == null) {
        break missingId;
      }

      id = R.id.colorCard;
      CardView colorCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (colorCard == null) {
        break missingId;
      }

      id = R.id.colorName;
      TextView colorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (colorName == null) {
        break missingId;
      }

      id = R.id.colorIcon;
      AppCompatImageView colorIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorIcon == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of another type that holds
      // every child fails here with ClassCastException.
      return new ItemFilterColorBinding((ConstraintLayout) rootView, colorFrame, colorCard,
          colorName, colorIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
