/*
 * Binds the item_in_store_product_detail_ratingbar layout: a title TextView, a histogram
 * RecyclerView and an included rating-summary section, all under a LinearLayout root. bind finds
 * the two plain views, then finds the include's root by R.id.ratingSummary. It hands that root to
 * LayoutInStoreRatingSummaryBinding.bind and keeps the result as a nested binding. Any missing id
 * ends the walk with a NullPointerException naming that id.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** View binding of R.layout.item_in_store_product_detail_ratingbar. ratingSummary is the binding of an included layout. */
public final class ItemInStoreProductDetailRatingbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textRatingTitle;

  @NonNull
  public final RecyclerView recyclerViewHistogram;

  /**
   * A nested binding rather than a View; its own fields reach the views inside the included
   * layout.
   */
  @NonNull
  public final LayoutInStoreRatingSummaryBinding ratingSummary;

  private ItemInStoreProductDetailRatingbarBinding(@NonNull LinearLayout rootView, @NonNull TextView textRatingTitle, @NonNull RecyclerView recyclerViewHistogram, @NonNull LayoutInStoreRatingSummaryBinding ratingSummary) {
    this.rootView = rootView;
    this.textRatingTitle = textRatingTitle;
    this.recyclerViewHistogram = recyclerViewHistogram;
    this.ratingSummary = ratingSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInStoreProductDetailRatingbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInStoreProductDetailRatingbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, not parent, so bind searches the right tree;
    // attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.item_in_store_product_detail_ratingbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInStoreProductDetailRatingbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textRatingTitle;
      TextView textRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRatingTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewHistogram;
      RecyclerView recyclerViewHistogram = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistogram == null) {
        break missingId;
      }

      id = R.id.ratingSummary;
      // The include is first looked up as a plain View, so its absence is reported here with
      // R.id.ratingSummary in the message.
      View ratingSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (ratingSummaryView == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so the outer constructor receives a
      // summary binding made from a view known to exist.
      LayoutInStoreRatingSummaryBinding ratingSummary = LayoutInStoreRatingSummaryBinding.bind(ratingSummaryView);

      return new ItemInStoreProductDetailRatingbarBinding((LinearLayout) rootView, textRatingTitle, recyclerViewHistogram, ratingSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
