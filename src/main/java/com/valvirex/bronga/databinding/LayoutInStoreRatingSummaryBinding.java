/*
 * Gives typed access to the layout_in_store_rating_summary layout: a LinearLayout root plus
 * textAverageRating, ratingBarSummary and textReviewsCount. Bind looks the three children up in
 * field order inside a labeled block. The first one absent ends the search and is named in the
 * exception. Both inflate overloads create the tree and pass it to bind.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** View binding of R.layout.layout_in_store_rating_summary. */
public final class LayoutInStoreRatingSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAverageRating;

  @NonNull
  public final RatingBar ratingBarSummary;

  @NonNull
  public final TextView textReviewsCount;

  private LayoutInStoreRatingSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView textAverageRating, @NonNull RatingBar ratingBarSummary, @NonNull TextView textReviewsCount) {
    this.rootView = rootView;
    this.textAverageRating = textAverageRating;
    this.ratingBarSummary = ratingBarSummary;
    this.textReviewsCount = textReviewsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInStoreRatingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInStoreRatingSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_in_store_rating_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInStoreRatingSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so on break it holds the id being sought. For
      // example, if only textReviewsCount is missing, the first two lookups succeed and the
      // message names R.id.textReviewsCount.
      id = R.id.textAverageRating;
      TextView textAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (textAverageRating == null) {
        break missingId;
      }

      id = R.id.ratingBarSummary;
      // The result is cast to the variable's type, so a view with this id that is not a RatingBar
      // fails with ClassCastException rather than returning null.
      RatingBar ratingBarSummary = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarSummary == null) {
        break missingId;
      }

      id = R.id.textReviewsCount;
      TextView textReviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (textReviewsCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new LayoutInStoreRatingSummaryBinding((LinearLayout) rootView, textAverageRating, ratingBarSummary, textReviewsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
