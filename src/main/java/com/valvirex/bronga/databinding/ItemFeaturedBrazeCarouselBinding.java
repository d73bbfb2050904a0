/*
 * Binds a carousel layout whose ConstraintLayout root holds a RecyclerView and a TextView named
 * noCardsMessage. inflate builds the tree and passes its root to bind. bind looks up both views
 * and throws a NullPointerException naming the first one that is absent.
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

/** Binding of layout/item_featured_braze_carousel.xml. */
public final class ItemFeaturedBrazeCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class sets no adapter on the RecyclerView; it only exposes it.
   */
  @NonNull
  public final RecyclerView recyclerViewBrazeCarousel;

  /**
   * Bound together with the RecyclerView every time; choosing which of the two to show happens
   * outside this class.
   */
  @NonNull
  public final TextView noCardsMessage;

  private ItemFeaturedBrazeCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerViewBrazeCarousel, @NonNull TextView noCardsMessage) {
    this.rootView = rootView;
    this.recyclerViewBrazeCarousel = recyclerViewBrazeCarousel;
    this.noCardsMessage = noCardsMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedBrazeCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedBrazeCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView only when attachToParent is true; a null
    // parent with true throws at addView.
    View root = inflater.inflate(R.layout.item_featured_braze_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedBrazeCarouselBinding bind(@NonNull View rootView) {
    // View.findViewById also matches the root itself. The RecyclerView is checked first, so a
    // layout missing both views reports the RecyclerView.
    RecyclerView recyclerViewBrazeCarousel = rootView.findViewById(R.id.recyclerViewBrazeCarousel);
    if (recyclerViewBrazeCarousel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerViewBrazeCarousel));
    }
    TextView noCardsMessage = rootView.findViewById(R.id.noCardsMessage);
    if (noCardsMessage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.noCardsMessage));
    }
    // The root cast to ConstraintLayout raises ClassCastException if the layout's root is another
    // type.
    return new ItemFeaturedBrazeCarouselBinding((ConstraintLayout) rootView, recyclerViewBrazeCarousel, noCardsMessage);
  }
}
