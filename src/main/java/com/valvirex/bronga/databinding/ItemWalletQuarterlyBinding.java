/*
 * Holds the five TextViews of the item_wallet_quarterly layout under a LinearLayout root: a
 * duration title, a description, two tier labels and a points tracker title. inflate creates the
 * views and calls bind. bind looks them up in field order and builds the binding only when all
 * five are found; otherwise it throws, naming the first absent id.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_wallet_quarterly. */
public final class ItemWalletQuarterlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDurationTitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textEnthusiastTier;

  @NonNull
  public final TextView textIconTier;

  /**
   * Named with a view prefix but typed TextView. bind assigns the found view to a TextView, so the
   * layout's view with this id must be a TextView.
   */
  @NonNull
  public final TextView viewPointsTrackerTitle;

  private ItemWalletQuarterlyBinding(@NonNull LinearLayout rootView, @NonNull TextView textDurationTitle, @NonNull TextView textDescription, @NonNull TextView textEnthusiastTier, @NonNull TextView textIconTier, @NonNull TextView viewPointsTrackerTitle) {
    this.rootView = rootView;
    this.textDurationTitle = textDurationTitle;
    this.textDescription = textDescription;
    this.textEnthusiastTier = textEnthusiastTier;
    this.textIconTier = textIconTier;
    this.viewPointsTrackerTitle = viewPointsTrackerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletQuarterlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletQuarterlyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the root. When attachToParent is true, the root is
    // appended to parent's children and parent must be non-null.
    View root = inflater.inflate(R.layout.item_wallet_quarterly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletQuarterlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup. For example, if the first four views are found and
      // viewPointsTrackerTitle is not, id is R.id.viewPointsTrackerTitle at the break.
      id = R.id.textDurationTitle;
      TextView textDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDurationTitle == null) {
        break missingId;
      }
      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }
      id = R.id.textEnthusiastTier;
      TextView textEnthusiastTier = ViewBindings.findChildViewById(rootView, id);
      if (textEnthusiastTier == null) {
        break missingId;
      }
      id = R.id.textIconTier;
      TextView textIconTier = ViewBindings.findChildViewById(rootView, id);
      if (textIconTier == null) {
        break missingId;
      }
      // Last lookup; only after it passes does the method return instead of falling through to the
      // throw.
      id = R.id.viewPointsTrackerTitle;
      TextView viewPointsTrackerTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPointsTrackerTitle == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, and the five found views fill the fields in declaration
      // order.
      return new ItemWalletQuarterlyBinding((LinearLayout) rootView, textDurationTitle, textDescription, textEnthusiastTier, textIconTier, viewPointsTrackerTitle);
    }
    // Runs only after a break, so id always names a view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
