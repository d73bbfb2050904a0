/*
 * Wraps the item_favorite_see_more layout and holds only its root FrameLayout. inflate builds the
 * tree, and bind casts the given root without looking up any children, since no IDs are required.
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

/** Binding of layout/item_favorite_see_more.xml, a frame whose children are added at run time. */
public final class ItemFavoriteSeeMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemFavoriteSeeMoreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteSeeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent so its layout parameters are applied, but attaches only through addView when
    // attachToParent is set. Passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_favorite_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteSeeMoreBinding bind(@NonNull View rootView) {
    // Checks at run time because the @NonNull annotation is not enforced. A root that is not a
    // FrameLayout still fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemFavoriteSeeMoreBinding((FrameLayout) rootView);
  }
}
