/*
 * Wraps the FrameLayout root of the favorites_oos_view layout and binds no children; callers reach
 * the frame through getRoot.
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

/** Binding of layout/favorites_oos_view.xml, a frame whose children are added at run time. */
public final class FavoritesOosViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FavoritesOosViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesOosViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated frame gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesOosViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the frame rather than parent.
    View root = inflater.inflate(R.layout.favorites_oos_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesOosViewBinding bind(@NonNull View rootView) {
    // Null yields a NullPointerException with the message rootView, and any root that is not a
    // FrameLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FavoritesOosViewBinding((FrameLayout) rootView);
  }
}
