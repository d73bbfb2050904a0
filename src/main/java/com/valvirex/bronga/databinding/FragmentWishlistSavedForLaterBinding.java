/*
 * Wraps the saved-for-later list layout: a ConstraintLayout root with a RecyclerView and two text
 * views. The path runs from inflate into bind, which finds each child by its
 * savedForLater-prefixed id and either returns the holder or throws, naming the first id it could
 * not find.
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

public final class FragmentWishlistSavedForLaterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textPrimary;

  @NonNull
  public final TextView textSecondary;

  private FragmentWishlistSavedForLaterBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentWishlistSavedForLaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishlistSavedForLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; the call returns the layout root, and manual
    // attachment follows when requested, needing a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wishlist_saved_for_later, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishlistSavedForLaterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names match those of the favorites binding, but the ids differ, so each binding can
      // only bind its own layout.
      id = R.id.savedForLaterRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.savedForLaterTextPrimary;
      TextView textPrimary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      id = R.id.savedForLaterTextSecondary;
      TextView textSecondary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new FragmentWishlistSavedForLaterBinding((ConstraintLayout) rootView, recyclerView,
          textPrimary, textSecondary);
    }
    // The message carries the resource name of id as it stood at the break, such as
    // savedForLaterRecyclerView when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
