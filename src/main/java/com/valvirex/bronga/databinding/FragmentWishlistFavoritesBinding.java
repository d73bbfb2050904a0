/*
 * Wraps the favorites list layout, a ConstraintLayout root with a RecyclerView and two text views.
 * inflate hands the layout root to bind, which finds the three children by their
 * favorites-prefixed ids and either builds the holder or throws with the first missing id's
 * resource name.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWishlistFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textPrimary;

  @NonNull
  public final TextView textSecondary;

  private FragmentWishlistFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textPrimary,
      @NonNull TextView textSecondary) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishlistFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishlistFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root. When attachToParent is
    // true, it is added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_wishlist_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishlistFavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids carry a favorites prefix while the fields use generic names, so the same field
      // names can sit beside other layouts' ids without clashing.
      id = R.id.favoritesRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.favoritesTextPrimary;
      TextView textPrimary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      id = R.id.favoritesTextSecondary;
      TextView textSecondary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast then requires the root to be a
      // ConstraintLayout.
      return new FragmentWishlistFavoritesBinding((ConstraintLayout) rootView, recyclerView,
          textPrimary, textSecondary);
    }
    // id still holds the last id tried. For example, a layout missing favoritesTextSecondary fails
    // here after the list and primary text were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
