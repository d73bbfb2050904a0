/*
 * Wraps only the root FrameLayout of its layout, so binding can fail only on a null root or a root
 * of another type.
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

/** Binding of layout/shimmer_loyalty.xml. */
public final class ShimmerLoyaltyBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  private ShimmerLoyaltyBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLoyaltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the view handed to bind is the frame itself.
    View root = inflater.inflate(R.layout.shimmer_loyalty, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLoyaltyBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root throws a
    // NullPointerException naming rootView here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws a ClassCastException.
    return new ShimmerLoyaltyBinding((android.widget.FrameLayout) rootView);
  }
}
