/*
 * Gives typed access to a LinearLayout root holding seven children: five TextViews and two
 * ProgressBars. Both inflate overloads inflate item_tier_tracker_progress unattached and pass the
 * root to bind. bind searches the children in a fixed order inside the missingId block. On the
 * first miss it leaves the block to throw a NullPointerException naming that id.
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

/** Binding for item_tier_tracker_progress. */
public final class ItemTierTrackerProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tierHeader;

  @NonNull
  public final TextView coreTierLabel;

  @NonNull
  public final ProgressBar coreTierProgress;

  @NonNull
  public final TextView enthusiastTierLabel;

  @NonNull
  public final ProgressBar enthusiastTierProgress;

  @NonNull
  public final TextView iconTierLabel;

  @NonNull
  public final TextView tierMessage;

  private ItemTierTrackerProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView tierHeader, @NonNull TextView coreTierLabel, @NonNull ProgressBar coreTierProgress, @NonNull TextView enthusiastTierLabel, @NonNull ProgressBar enthusiastTierProgress, @NonNull TextView iconTierLabel, @NonNull TextView tierMessage) {
    this.rootView = rootView;
    this.tierHeader = tierHeader;
    this.coreTierLabel = coreTierLabel;
    this.coreTierProgress = coreTierProgress;
    this.enthusiastTierLabel = enthusiastTierLabel;
    this.enthusiastTierProgress = enthusiastTierProgress;
    this.iconTierLabel = iconTierLabel;
    this.tierMessage = tierMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTierTrackerProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent only controls the addView call after inflation; passing true with a null parent
   * throws there.
   */
  @NonNull
  public static ItemTierTrackerProgressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tier_tracker_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTierTrackerProgressBinding bind(@NonNull View rootView) {
    // Set just before each search so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.tierHeader;
      // Searches descendants only. The typed result means a view of another class under this id
      // fails with ClassCastException right here, not with the missing-view message.
      TextView tierHeader = ViewBindings.findChildViewById(rootView, id);
      if (tierHeader == null) {
        break missingId;
      }
      id = R.id.coreTierLabel;
      TextView coreTierLabel = ViewBindings.findChildViewById(rootView, id);
      if (coreTierLabel == null) {
        break missingId;
      }
      id = R.id.coreTierProgress;
      ProgressBar coreTierProgress = ViewBindings.findChildViewById(rootView, id);
      if (coreTierProgress == null) {
        break missingId;
      }
      id = R.id.enthusiastTierLabel;
      TextView enthusiastTierLabel = ViewBindings.findChildViewById(rootView, id);
      if (enthusiastTierLabel == null) {
        break missingId;
      }
      id = R.id.enthusiastTierProgress;
      ProgressBar enthusiastTierProgress = ViewBindings.findChildViewById(rootView, id);
      if (enthusiastTierProgress == null) {
        break missingId;
      }
      id = R.id.iconTierLabel;
      TextView iconTierLabel = ViewBindings.findChildViewById(rootView, id);
      if (iconTierLabel == null) {
        break missingId;
      }
      // Last search; for example, with all six earlier views present and tierMessage absent, id is
      // R.id.tierMessage when the block is left.
      id = R.id.tierMessage;
      TextView tierMessage = ViewBindings.findChildViewById(rootView, id);
      if (tierMessage == null) {
        break missingId;
      }
      // Reached only when none of the seven searches broke out; the root cast throws
      // ClassCastException unless the root is a LinearLayout.
      return new ItemTierTrackerProgressBinding((LinearLayout) rootView, tierHeader, coreTierLabel, coreTierProgress, enthusiastTierLabel, enthusiastTierProgress, iconTierLabel, tierMessage);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
