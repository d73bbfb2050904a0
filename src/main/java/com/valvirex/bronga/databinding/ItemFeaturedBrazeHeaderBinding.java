/*
 * Binds a header layout whose ConstraintLayout root holds one required ImageView. inflate builds
 * the tree and hands it to bind, which finds the image or throws a NullPointerException naming its
 * ID.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_braze_header.xml. */
public final class ItemFeaturedBrazeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  private ItemFeaturedBrazeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedBrazeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedBrazeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters; attaching happens through addView, which throws
    // when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_featured_braze_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedBrazeHeaderBinding bind(@NonNull View rootView) {
    // View.findViewById searches the root too, so a root carrying this ID would itself be
    // returned, and its cast to ImageView would then fail.
    ImageView image = rootView.findViewById(R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image));
    }
    // Casting the root to ConstraintLayout throws ClassCastException if the inflated root is of
    // another type.
    return new ItemFeaturedBrazeHeaderBinding((ConstraintLayout) rootView, image);
  }
}
