/*
 * Binds a layout whose root view is itself a RecyclerView. bind does no child lookups: it casts
 * the root and stores it twice, as the private root and as the public recyclerView field.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentMyRewardsRedeemEarnBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootRecyclerView;

  /**
   * Holds the same object that getRoot returns.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMyRewardsRedeemEarnBinding(@NonNull RecyclerView rootRecyclerView,
      @NonNull RecyclerView recyclerView) {
    this.rootRecyclerView = rootRecyclerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootRecyclerView;
  }

  @NonNull
  public static FragmentMyRewardsRedeemEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRewardsRedeemEarnBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558677, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRewardsRedeemEarnBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else would catch a null root, so this check makes it fail with
    // a named exception instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here; the root's id is never
    // checked.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentMyRewardsRedeemEarnBinding((RecyclerView) rootView, recyclerView);
  }
}
