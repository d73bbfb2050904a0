/*
 * Binds toolbar_product_list_dark, casting its root to FrameLayout and requiring one descendant,
 * the LinearLayout container_header, which it keeps as a public field. Both inflate paths end in
 * bind, so a layout lacking that id fails when the binding is created rather than on first use.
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

/** Binding of layout/toolbar_product_list_dark.xml. */
public final class ToolbarProductListDarkBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Set once in bind and never null; it is found among the root's descendants, not the root
   * itself.
   */
  @NonNull
  public final android.widget.LinearLayout containerHeader;

  private ToolbarProductListDarkBinding(@NonNull android.widget.FrameLayout rootView,
      @NonNull android.widget.LinearLayout containerHeader) {
    this.rootView = rootView;
    this.containerHeader = containerHeader;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProductListDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProductListDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the inflater build layout params, while attaching is left to the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_product_list_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProductListDarkBinding bind(@NonNull View rootView) {
    // A missing id becomes a NullPointerException whose message ends in the resource name, in the
    // form package:id/container_header.
    android.widget.LinearLayout containerHeader = ViewBindings.findChildViewById(rootView, R.id.container_header);
    if (containerHeader == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.container_header)));
    }
    // The cast requires the root to be a FrameLayout, otherwise ClassCastException.
    return new ToolbarProductListDarkBinding((android.widget.FrameLayout) rootView, containerHeader);
  }
}
