/*
 * The chooser list layout is a single RecyclerView, so the root and listView are the same object.
 * The inflate overloads inflate fragment_chooser_list and pass it to bind, which wraps the view
 * with no child lookup and so has no missing-view path.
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

public final class FragmentChooserListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView listView;

  private FragmentChooserListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chooser_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooserListBinding bind(@NonNull View rootView) {
    // Nothing else dereferences rootView before the casts, and a cast of null succeeds. Without
    // this check, a null root would give a binding with null fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root view itself; a root that is not a RecyclerView throws
    // ClassCastException.
    RecyclerView listView = (RecyclerView) rootView;

    return new FragmentChooserListBinding((RecyclerView) rootView, listView);
  }
}
