/*
 * Wraps an existing view that holds a tagIcon and a tagLabel. Only bind is offered, so callers
 * pass a view they already have. The root is kept as a plain View, which means bind accepts any
 * root type and fails only when a child is absent.
 */
package com.valvirex.bronga.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFilterTagDarkBinding implements ViewBinding {
  /**
   * Declared as View and stored without a cast, so getRoot returns View and no ClassCastException
   * can come from the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView tagIcon;

  @NonNull
  public final TextView tagLabel;

  private ItemFilterTagDarkBinding(@NonNull View rootView, @NonNull AppCompatImageView tagIcon,
      @NonNull TextView tagLabel) {
    this.rootView = rootView;
    this.tagIcon = tagIcon;
    this.tagLabel = tagLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterTagDarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tagIcon is absent, the message names it even when tagLabel is also missing, because
      // checking stops at the first failure.
      id = R.id.tagIcon;
      AppCompatImageView tagIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tagLabel;
      TextView tagLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      // Both children have been found at this point, so the binding is always complete when
      // returned.
      return new ItemFilterTagDarkBinding(rootView, tagIcon, tagLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
