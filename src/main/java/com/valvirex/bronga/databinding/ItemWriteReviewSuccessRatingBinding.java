/*
 * Gives typed access to the item_write_review_success_rating layout, whose LinearLayout root must
 * contain a RatingBar with id ratingBar. Inflating and binding share one path: inflate creates the
 * tree, then bind looks up the RatingBar and builds the holder.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_write_review_success_rating. */
public final class ItemWriteReviewSuccessRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  private ItemWriteReviewSuccessRatingBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteReviewSuccessRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteReviewSuccessRatingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the view is added exactly once, by addView, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_write_review_success_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteReviewSuccessRatingBinding bind(@NonNull View rootView) {
    int id;
    // The label missingId and the later local variable of the same name live in separate
    // namespaces, so they do not clash. Break lands on the error path.
    missingId: {
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      return new ItemWriteReviewSuccessRatingBinding((LinearLayout) rootView, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
