/*
 * Binds item_filter_size_category, whose whole tree is a single TextView. The root and titleView
 * are the same object, so bind makes no child lookups and never produces the missing-view message.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;

public final class ItemFilterSizeCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleView;

  private ItemFilterSizeCategoryBinding(@NonNull TextView rootView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterSizeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the TextView without layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterSizeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_size_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterSizeCategoryBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is only the parameter name,
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here; the same object is then passed
    // as both rootView and titleView.
    TextView titleView = (TextView) rootView;

    return new ItemFilterSizeCategoryBinding((TextView) rootView, titleView);
  }
}
