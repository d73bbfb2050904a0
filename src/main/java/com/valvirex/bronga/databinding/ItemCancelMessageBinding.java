/*
 * Wraps the root of the cancel-message layout, which exposes no child views, so the binding only
 * gives access to that root LinearLayout.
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

/** Binding of layout/item_cancel_message.xml. */
public final class ItemCancelMessageBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  private ItemCancelMessageBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cancel_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelMessageBinding bind(@NonNull View rootView) {
    // No lookups are made here; a root that is not a LinearLayout fails this cast with
    // ClassCastException.
    return new ItemCancelMessageBinding((android.widget.LinearLayout) rootView);
  }
}
