/*
 * Gives typed access to a LinearLayout root with four TextViews and one ProgressBar from
 * item_tier_tracker_progress_detail, created by inflating that layout or from an existing tree.
 * Every path runs through bind, which searches the five children in order and throws on the first
 * one that is absent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_tier_tracker_progress_detail. */
public final class ItemTierTrackerProgressDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tierMessage;

  @NonNull
  public final ProgressBar tierProgress;

  @NonNull
  public final TextView earnedRewardMessage;

  @NonNull
  public final TextView tierStatusMessage;

  @NonNull
  public final TextView tierExpiredMessage;

  private ItemTierTrackerProgressDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tierMessage, @NonNull ProgressBar tierProgress, @NonNull TextView earnedRewardMessage, @NonNull TextView tierStatusMessage, @NonNull TextView tierExpiredMessage) {
    this.rootView = rootView;
    this.tierMessage = tierMessage;
    this.tierProgress = tierProgress;
    this.earnedRewardMessage = earnedRewardMessage;
    this.tierStatusMessage = tierStatusMessage;
    this.tierExpiredMessage = tierExpiredMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTierTrackerProgressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the root itself; with attachToParent true,
   * addView on a null parent throws.
   */
  @NonNull
  public static ItemTierTrackerProgressDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tier_tracker_progress_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTierTrackerProgressDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed search breaks out of this labeled block instead of throwing inline, so the
    // message is built in one place from whatever id was last assigned.
    missingId: {
      id = R.id.tierMessage;
      TextView tierMessage = ViewBindings.findChildViewById(rootView, id);
      if (tierMessage == null) {
        break missingId;
      }
      // For example, if tierMessage is found but tierProgress is not, the break leaves id at
      // R.id.tierProgress, and earnedRewardMessage onward is never searched.
      id = R.id.tierProgress;
      ProgressBar tierProgress = ViewBindings.findChildViewById(rootView, id);
      if (tierProgress == null) {
        break missingId;
      }
      id = R.id.earnedRewardMessage;
      TextView earnedRewardMessage = ViewBindings.findChildViewById(rootView, id);
      if (earnedRewardMessage == null) {
        break missingId;
      }
      id = R.id.tierStatusMessage;
      TextView tierStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tierStatusMessage == null) {
        break missingId;
      }
      id = R.id.tierExpiredMessage;
      TextView tierExpiredMessage = ViewBindings.findChildViewById(rootView, id);
      if (tierExpiredMessage == null) {
        break missingId;
      }
      // All five children were found at this point; the root cast fails with ClassCastException
      // unless the view given to bind is a LinearLayout.
      return new ItemTierTrackerProgressDetailBinding((LinearLayout) rootView, tierMessage, tierProgress, earnedRewardMessage, tierStatusMessage, tierExpiredMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure even though no null was dereferenced; callers see
    // the absent resource name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
