/*
 * Binds the item_featured_browse layout, whose ConstraintLayout root holds a single required
 * TextView. inflate builds the tree and passes its root to bind, which finds browseText or throws
 * a NullPointerException naming the missing ID.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_browse.xml. */
public final class ItemFeaturedBrowseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView browseText;

  private ItemFeaturedBrowseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView browseText) {
    this.rootView = rootView;
    this.browseText = browseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The parent only supplies layout parameters, and addView
    // attaches when attachToParent is true, throwing if parent is null.
    View root = inflater.inflate(R.layout.item_featured_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedBrowseBinding bind(@NonNull View rootView) {
    // View.findViewById checks the root and all its descendants, returning null rather than
    // throwing when no view has this ID.
    TextView browseText = rootView.findViewById(R.id.browseText);
    if (browseText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.browseText));
    }
    // Cast to ConstraintLayout; any other root type raises ClassCastException.
    return new ItemFeaturedBrowseBinding((ConstraintLayout) rootView, browseText);
  }
}
