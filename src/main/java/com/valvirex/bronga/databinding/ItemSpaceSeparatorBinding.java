/*
 * Binds the item_space_separator layout, a FrameLayout root with one Space child, either by
 * inflating it or from an existing view; every path ends in bind.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/**
 * Typed handles to the item_space_separator layout: a full-width frame holding the separator view.
 */
public final class ItemSpaceSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Space separatorSpace;

  private ItemSpaceSeparatorBinding(@NonNull FrameLayout rootView, @NonNull Space separatorSpace) {
    this.rootView = rootView;
    this.separatorSpace = separatorSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation happens unattached and attachment is a later addView, so attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static ItemSpaceSeparatorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_space_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceSeparatorBinding bind(@NonNull View rootView) {
    int id = R.id.separator_space;
    // findChildViewById searches only the root's descendants, so a match on the root itself is
    // ignored. A root that is not a ViewGroup always yields null, which throws below.
    Space separatorSpace = ViewBindings.findChildViewById(rootView, id);
    if (separatorSpace == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException unless the root is a FrameLayout.
    return new ItemSpaceSeparatorBinding((FrameLayout) rootView, separatorSpace);
  }
}
