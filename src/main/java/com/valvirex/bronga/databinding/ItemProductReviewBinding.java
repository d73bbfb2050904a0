/*
 * Maps one review row, a LinearLayout root, to eleven typed child views: texts, a rating bar, a
 * generic view and two RecyclerViews. The inflate methods create the row and pass it to bind. bind
 * finds each child by ID in the same order as the constructor arguments and stops at the first one
 * that is absent. The result is immutable, so a recycled row keeps the same view references, and
 * callers change only the contents of those views.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/**
 * Typed handles to the item_product_review layout (one review row of the reviews list).
 */
public final class ItemProductReviewBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the row must start with one or binding throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtReviewTitle;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Typed only as View, so any view class with this ID satisfies the lookup, and callers get just
   * View methods.
   */
  @NonNull
  public final View viewRatingDescription;

  @NonNull
  public final TextView txtReviewerName;

  @NonNull
  public final TextView txtReviewDate;

  @NonNull
  public final TextView txtVerifiedPurchaser;

  @NonNull
  public final TextView txtStaffReviewer;

  @NonNull
  public final TextView txtReviewParagraph;

  /**
   * One of two nested lists in each row. The binding only exposes them; adapters and layout
   * managers have to be supplied by the caller.
   */
  @NonNull
  public final RecyclerView rvReviewDetails;

  @NonNull
  public final RecyclerView rvReviewMedia;

  @NonNull
  public final TextView txtSeeMore;

  /**
   * Argument order matches the lookup order in bind. If a view is added, both lists must change
   * together, or the wrong views could go to fields of the same type.
   */
  private ItemProductReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView txtReviewTitle,
      @NonNull RatingBar ratingBar, @NonNull View viewRatingDescription, @NonNull TextView txtReviewerName,
      @NonNull TextView txtReviewDate, @NonNull TextView txtVerifiedPurchaser, @NonNull TextView txtStaffReviewer,
      @NonNull TextView txtReviewParagraph, @NonNull RecyclerView rvReviewDetails,
      @NonNull RecyclerView rvReviewMedia, @NonNull TextView txtSeeMore) {
    this.rootView = rootView;
    this.txtReviewTitle = txtReviewTitle;
    this.ratingBar = ratingBar;
    this.viewRatingDescription = viewRatingDescription;
    this.txtReviewerName = txtReviewerName;
    this.txtReviewDate = txtReviewDate;
    this.txtVerifiedPurchaser = txtVerifiedPurchaser;
    this.txtStaffReviewer = txtStaffReviewer;
    this.txtReviewParagraph = txtReviewParagraph;
    this.rvReviewDetails = rvReviewDetails;
    this.rvReviewMedia = rvReviewMedia;
    this.txtSeeMore = txtSeeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the row's layout_ attributes are not turned into layout params and it
   * stays detached.
   */
  @NonNull
  public static ItemProductReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, then adds the row by hand when asked. This keeps the
   * value given to bind as the row root rather than the parent; parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ItemProductReviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductReviewBinding bind(@NonNull View rootView) {
    // Each assignment happens just before its lookup, so after a break this is the ID that failed.
    int id;
    // Every null check breaks out of this block, so the constructor runs only after all eleven
    // lookups succeed. For example, if txtVerifiedPurchaser is missing, the five views already
    // found are discarded and the lookups after it never run.
    missingId: {
      id = R.id.txtReviewTitle;
      TextView txtReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewTitle == null) break missingId;
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) break missingId;
      id = R.id.viewRatingDescription;
      View viewRatingDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewRatingDescription == null) break missingId;
      id = R.id.txtReviewerName;
      TextView txtReviewerName = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewerName == null) break missingId;
      id = R.id.txtReviewDate;
      TextView txtReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewDate == null) break missingId;
      id = R.id.txtVerifiedPurchaser;
      TextView txtVerifiedPurchaser = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifiedPurchaser == null) break missingId;
      id = R.id.txtStaffReviewer;
      TextView txtStaffReviewer = ViewBindings.findChildViewById(rootView, id);
      if (txtStaffReviewer == null) break missingId;
      id = R.id.txtReviewParagraph;
      TextView txtReviewParagraph = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewParagraph == null) break missingId;
      id = R.id.rvReviewDetails;
      RecyclerView rvReviewDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvReviewDetails == null) break missingId;
      id = R.id.rvReviewMedia;
      RecyclerView rvReviewMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvReviewMedia == null) break missingId;
      id = R.id.txtSeeMore;
      TextView txtSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeMore == null) break missingId;
      return new ItemProductReviewBinding((LinearLayout) rootView, txtReviewTitle, ratingBar,
          viewRatingDescription, txtReviewerName, txtReviewDate, txtVerifiedPurchaser, txtStaffReviewer,
          txtReviewParagraph, rvReviewDetails, rvReviewMedia, txtSeeMore);
    }
    // getResourceName gives the package:type/entry form. In the example above, the message ends
    // with "id/txtVerifiedPurchaser".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
