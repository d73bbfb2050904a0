/*
 * The color filter layout is a single RecyclerView, so the root and colorList are the same object.
 * The inflate overloads inflate fragment_color_filter and pass the view to bind, which casts it
 * without any id lookup.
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

public final class FragmentColorFilterBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView colorList;

  private FragmentColorFilterBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView colorList) {
    this.rootView = rootView;
    this.colorList = colorList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_color_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColorFilterBinding bind(@NonNull View rootView) {
    // A null cast would succeed silently, so this check is what stops a binding with null fields;
    // it throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // colorList is the root itself rather than a child found by id, so getRoot and colorList
    // return the same view.
    RecyclerView colorList = (RecyclerView) rootView;

    return new FragmentColorFilterBinding((RecyclerView) rootView, colorList);
  }
}
