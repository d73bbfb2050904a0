/*
 * Holds only the FrameLayout root of its layout and binds no child views: inflate creates the
 * tree, and bind wraps the root.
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

/** Binding of layout/cancel_order_summary_layout.xml. */
public final class CancelOrderSummaryLayoutBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  private CancelOrderSummaryLayoutBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelOrderSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the view detached, so the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelOrderSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cancel_order_summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelOrderSummaryLayoutBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException whose message is rootView. Any other view type
    // fails at the FrameLayout cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CancelOrderSummaryLayoutBinding((android.widget.FrameLayout) rootView);
  }
}
