/*
 * Binds the pickup_product_list_header layout, whose root is a FrameLayout with no children looked
 * up by id, so the binding stores only that root.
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

/** Binding of layout/pickup_product_list_header.xml, a frame whose children are added at run time. */
public final class PickupProductListHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PickupProductListHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached root with no parent, so the root gets no parent-derived layout params.
   */
  @NonNull
  public static PickupProductListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupProductListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below. A true attachToParent
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.pickup_product_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupProductListHeaderBinding bind(@NonNull View rootView) {
    // Guards against a null view despite the annotation. Because nothing else is checked, bind
    // succeeds for any FrameLayout, and a root of another type throws ClassCastException at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PickupProductListHeaderBinding((FrameLayout) rootView);
  }
}
