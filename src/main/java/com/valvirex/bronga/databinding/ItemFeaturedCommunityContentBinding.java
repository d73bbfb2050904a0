/*
 * Inflates the item_featured_community_content layout and holds checked references to its root and
 * its communityImages LinearLayout. Both inflate overloads end in bind, the one place that looks
 * up the child and builds an instance.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_community_content.xml. */
public final class ItemFeaturedCommunityContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout communityImages;

  private ItemFeaturedCommunityContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout communityImages) {
    this.rootView = rootView;
    this.communityImages = communityImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedCommunityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedCommunityContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the new root, which bind needs; the
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.item_featured_community_content, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedCommunityContentBinding bind(@NonNull View rootView) {
    LinearLayout communityImages = rootView.findViewById(R.id.communityImages);
    if (communityImages == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.communityImages));
    }
    // The root must itself be a LinearLayout, or this cast throws ClassCastException.
    return new ItemFeaturedCommunityContentBinding((LinearLayout) rootView, communityImages);
  }
}
