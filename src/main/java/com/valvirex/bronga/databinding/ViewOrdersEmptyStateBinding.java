/*
 * Gives typed access to an empty-state panel, an icon above a text, rooted in a LinearLayout.
 * inflate creates the panel, optionally adds it to a parent, and hands it to bind. bind resolves
 * both children and fails with a NullPointerException naming the first missing ID.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding of layout/view_orders_empty_state.xml. */
public final class ViewOrdersEmptyStateBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imageErrorIcon;

  @NonNull
  public final android.widget.TextView textEmptyState;

  private ViewOrdersEmptyStateBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imageErrorIcon, @NonNull android.widget.TextView textEmptyState) {
    this.rootView = rootView;
    this.imageErrorIcon = imageErrorIcon;
    this.textEmptyState = textEmptyState;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrdersEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrdersEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to build layout params. When attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.view_orders_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrdersEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the sibling bindings, id is set only on the failure branches, just before each
      // break. Java's definite-assignment rules accept the read after the block because every path
      // out of it to that read passes through one of those assignments.
      android.widget.ImageView imageErrorIcon = ViewBindings.findChildViewById(rootView, R.id.imageErrorIcon);
      if (imageErrorIcon == null) {
        id = R.id.imageErrorIcon;
        break missingId;
      }
      android.widget.TextView textEmptyState = ViewBindings.findChildViewById(rootView, R.id.textEmptyState);
      if (textEmptyState == null) {
        id = R.id.textEmptyState;
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewOrdersEmptyStateBinding((android.widget.LinearLayout) rootView, imageErrorIcon, textEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
