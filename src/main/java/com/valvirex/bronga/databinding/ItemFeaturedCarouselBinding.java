/*
 * Binds the item_featured_carousel layout: a ConstraintLayout root containing a nested
 * ConstraintLayout section, a title TextView and a RecyclerView. inflate builds the tree and hands
 * its root to bind, which finds the three views in order and throws a NullPointerException naming
 * the first absent ID. Callers then fill the title and give the RecyclerView its adapter; this
 * class does neither.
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
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_carousel.xml. */
public final class ItemFeaturedCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root, distinct from rootView; it is looked up by ID, while
   * the root is taken directly.
   */
  @NonNull
  public final ConstraintLayout constraintCarouselSection;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final RecyclerView recyclerCarousel;

  private ItemFeaturedCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintCarouselSection, @NonNull TextView txtTitle, @NonNull RecyclerView recyclerCarousel) {
    this.rootView = rootView;
    this.constraintCarouselSection = constraintCarouselSection;
    this.txtTitle = txtTitle;
    this.recyclerCarousel = recyclerCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout parameters. addView then attaches when
    // attachToParent is true, and throws if parent is null.
    View root = inflater.inflate(R.layout.item_featured_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedCarouselBinding bind(@NonNull View rootView) {
    // The section is looked up first. If it and txtTitle are both missing, the message names
    // constraintCarouselSection, and txtTitle is never searched.
    ConstraintLayout constraintCarouselSection = rootView.findViewById(R.id.constraintCarouselSection);
    if (constraintCarouselSection == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.constraintCarouselSection));
    }
    TextView txtTitle = rootView.findViewById(R.id.txtTitle);
    if (txtTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtTitle));
    }
    RecyclerView recyclerCarousel = rootView.findViewById(R.id.recyclerCarousel);
    if (recyclerCarousel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerCarousel));
    }
    // The root is cast only after all three lookups succeed, so a wrong root type fails with
    // ClassCastException last.
    return new ItemFeaturedCarouselBinding((ConstraintLayout) rootView, constraintCarouselSection, txtTitle, recyclerCarousel);
  }
}
