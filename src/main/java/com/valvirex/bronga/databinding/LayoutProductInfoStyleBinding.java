/*
 * Binds the layout_product_info_style layout: a FrameLayout root and a required TextView txtStyle.
 * There is only the three-argument inflate, so callers always state a parent, possibly null, and
 * whether to attach. It then hands the tree to bind.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding of layout/layout_product_info_style.xml. */
public final class LayoutProductInfoStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtStyle;

  private LayoutProductInfoStyleBinding(@NonNull FrameLayout rootView, @NonNull TextView txtStyle) {
    this.rootView = rootView;
    this.txtStyle = txtStyle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductInfoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_info_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductInfoStyleBinding bind(@NonNull View rootView) {
    // A missing txtStyle gives null here, which becomes a NullPointerException naming the
    // resource. A view with that id of another type throws ClassCastException instead.
    TextView txtStyle = ViewBindings.findChildViewById(rootView, R.id.txtStyle);
    if (txtStyle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.txtStyle)));
    }
    // The root cast comes after the child lookup, so a wrong root type is reported only once
    // txtStyle has been found.
    return new LayoutProductInfoStyleBinding((FrameLayout) rootView, txtStyle);
  }
}
