/*
 * Binds a layout whose ConstraintLayout root holds an included loader and a RecyclerView, and
 * exposes both as final fields. Callers either use an inflate overload, which hands the new root
 * to bind, or pass an existing root straight to bind. bind finds each child by ID and either
 * builds the holder or throws, naming the first view it could not find.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyRewardsTrackPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMyRewardsTrackPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderBinding loader, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loader = loader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRewardsTrackPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRewardsTrackPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout params
    // and addView below does the attaching. Passing true with a null parent fails at addView.
    View root = inflater.inflate(2131558678, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRewardsTrackPointsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break out of this block reports exactly the view that was
    // not found.
    missingId: {
      id = 2131363671;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The loader is an included layout, so its root view is wrapped in its own binding rather
      // than stored as a plain View.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = 2131364202;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentMyRewardsTrackPointsBinding((ConstraintLayout) rootView, binding_loader,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
