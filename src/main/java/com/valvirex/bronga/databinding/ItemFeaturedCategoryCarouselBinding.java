/*
 * Binds the item_featured_category_carousel layout, whose ConstraintLayout root holds a
 * RecyclerView and a button. inflate creates the tree and passes its root to bind. bind finds both
 * children and throws a NullPointerException naming the first missing ID, so an instance always
 * has both fields set.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_category_carousel.xml. */
public final class ItemFeaturedCategoryCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCategoryCarousel;

  /**
   * The button is only exposed here; this class attaches no click listener to it.
   */
  @NonNull
  public final Button showAllButton;

  private ItemFeaturedCategoryCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerViewCategoryCarousel, @NonNull Button showAllButton) {
    this.rootView = rootView;
    this.recyclerViewCategoryCarousel = recyclerViewCategoryCarousel;
    this.showAllButton = showAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedCategoryCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedCategoryCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attaching is done by addView
    // when attachToParent is true, which throws on a null parent.
    View root = inflater.inflate(R.layout.item_featured_category_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedCategoryCarouselBinding bind(@NonNull View rootView) {
    // View.findViewById also matches the root itself. The RecyclerView is checked before the
    // button, so a layout lacking both reports the RecyclerView.
    RecyclerView recyclerViewCategoryCarousel = rootView.findViewById(R.id.recyclerViewCategoryCarousel);
    if (recyclerViewCategoryCarousel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerViewCategoryCarousel));
    }
    Button showAllButton = rootView.findViewById(R.id.showAllButton);
    if (showAllButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.showAllButton));
    }
    // A root that is not a ConstraintLayout fails this cast with ClassCastException after both
    // children were found.
    return new ItemFeaturedCategoryCarouselBinding((ConstraintLayout) rootView, recyclerViewCategoryCarousel, showAllButton);
  }
}
