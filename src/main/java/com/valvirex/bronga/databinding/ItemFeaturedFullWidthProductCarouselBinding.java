/*
 * Inflates the item_featured_full_width_product_carousel layout and returns a holder for its
 * ConstraintLayout root and the recyclerViewFullWidthCarousel RecyclerView. The binding sets no
 * adapter or layout manager on that list; it only finds it.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_featured_full_width_product_carousel.xml. */
public final class ItemFeaturedFullWidthProductCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewFullWidthCarousel;

  private ItemFeaturedFullWidthProductCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerViewFullWidthCarousel) {
    this.rootView = rootView;
    this.recyclerViewFullWidthCarousel = recyclerViewFullWidthCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedFullWidthProductCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedFullWidthProductCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflate would otherwise return the parent, not the
    // inflated root that bind casts.
    View root = inflater.inflate(R.layout.item_featured_full_width_product_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so an instance from inflate and one from bind
    // are built alike.
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedFullWidthProductCarouselBinding bind(@NonNull View rootView) {
    RecyclerView recyclerViewFullWidthCarousel = rootView.findViewById(R.id.recyclerViewFullWidthCarousel);
    if (recyclerViewFullWidthCarousel == null) {
      // The message carries the resource name of the missing ID so a layout mismatch is easy to
      // trace; nothing is returned in that case.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerViewFullWidthCarousel));
    }
    return new ItemFeaturedFullWidthProductCarouselBinding((ConstraintLayout) rootView, recyclerViewFullWidthCarousel);
  }
}
