/*
 * Wraps the FrameLayout root of the product grid container layout and binds no child views. Both
 * inflate paths and bind end in the same constructor, which stores only the root.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/container_product_list_items_grid.xml, a frame whose children are added at run time. */
public final class ContainerProductListItemsGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ContainerProductListItemsGridBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerProductListItemsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerProductListItemsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the frame itself; when attachToParent is true,
    // addView puts it into parent.
    View root = inflater.inflate(R.layout.container_product_list_items_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerProductListItemsGridBinding bind(@NonNull View rootView) {
    // Null fails with the message rootView, and a root of another type fails at the cast, so a
    // returned binding always wraps a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ContainerProductListItemsGridBinding((FrameLayout) rootView);
  }
}
