/*
 * Binds item_filter_tag_selected, an icon and a label inside a ConstraintLayout root that is also
 * exposed as selectedContainer. bind finds the icon, casts the root, then finds the label, so the
 * possible failures arise in that order.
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

public final class ItemFilterTagSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final ConstraintLayout selectedContainer;

  @NonNull
  public final AppCompatImageView tagIcon;

  @NonNull
  public final TextView tagLabel;

  /**
   * rootView and selectedContainer share a type, so swapping them in a call would still compile;
   * bind passes the same object for both.
   */
  private ItemFilterTagSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tagIcon, @NonNull ConstraintLayout selectedContainer,
      @NonNull TextView tagLabel) {
    this.rootView = rootView;
    this.selectedContainer = selectedContainer;
    this.tagIcon = tagIcon;
    this.tagLabel = tagLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterTagSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterTagSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that the returned view is the item root and not the
    // parent; a requested attachment happens through addView below.
    View root = inflater.inflate(R.layout.item_filter_tag_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterTagSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tagIcon;
      AppCompatImageView tagIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A missing tagIcon is reported before a wrong root
      // type, but a root of another type throws ClassCastException here before tagLabel is
      // checked.
      ConstraintLayout selectedContainer = (ConstraintLayout) rootView;

      id = R.id.tagLabel;
      TextView tagLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      return new ItemFilterTagSelectedBinding((ConstraintLayout) rootView, tagIcon,
          selectedContainer, tagLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
