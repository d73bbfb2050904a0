/*
 * Holds the FrameLayout root of the layout_product_rating_snippet layout and exposes no children.
 * Inflating funnels into bind, which can also be used on its own for a tree inflated elsewhere.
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

/** Binding of layout/layout_product_rating_snippet.xml. */
public final class LayoutProductRatingSnippetBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  private LayoutProductRatingSnippetBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductRatingSnippetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductRatingSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and, when attachToParent is true, added through addView. If
    // the parent is null in that case, a NullPointerException is thrown.
    View root = inflater.inflate(R.layout.layout_product_rating_snippet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductRatingSnippetBinding bind(@NonNull View rootView) {
    // The explicit check matters because a null root would pass the cast below without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutProductRatingSnippetBinding((android.widget.FrameLayout) rootView);
  }
}
