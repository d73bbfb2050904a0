/*
 * Binds the fragment_filter_bottom_color layout, whose root is itself a RecyclerView, without
 * looking up any children. bind casts the root once and stores it in both fields, so
 * colorRecyclerView and the object returned by getRoot are the same view.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentFilterBottomColorBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootRecyclerView;

  @NonNull
  public final RecyclerView colorRecyclerView;

  private FragmentFilterBottomColorBinding(@NonNull RecyclerView rootRecyclerView,
      @NonNull RecyclerView colorRecyclerView) {
    this.rootRecyclerView = rootRecyclerView;
    this.colorRecyclerView = colorRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootRecyclerView;
  }

  @NonNull
  public static FragmentFilterBottomColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBottomColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true, the root is added by
    // hand and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_filter_bottom_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBottomColorBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java: without this check a null root would pass both
    // casts and produce a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView colorRecyclerView = (RecyclerView) rootView;

    return new FragmentFilterBottomColorBinding((RecyclerView) rootView, colorRecyclerView);
  }
}
