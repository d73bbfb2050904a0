/*
 * Wraps the item_account_redesign_header_component layout, whose only typed reference is its
 * FrameLayout root; no child views are looked up. inflate builds the tree and hands it to bind,
 * which rejects a null view and casts any other to FrameLayout.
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

/** Binding of layout/item_account_redesign_header_component.xml. */
public final class ItemAccountRedesignHeaderComponentBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  private ItemAccountRedesignHeaderComponentBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountRedesignHeaderComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountRedesignHeaderComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the root, not parent, comes back. Attaching is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_account_redesign_header_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountRedesignHeaderComponentBinding bind(@NonNull View rootView) {
    // Guards against null with the message rootView. A root that is not a FrameLayout still fails
    // afterwards with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemAccountRedesignHeaderComponentBinding((android.widget.FrameLayout) rootView);
  }
}
