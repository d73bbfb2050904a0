/*
 * Binds item_filter_size_tab_view, a ConstraintLayout root that holds a label and an indicator
 * view. inflate creates the tree, and bind finds both children by id, throwing with the resource
 * name of the first one it misses.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFilterSizeTabViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the lookup applies no cast and accepts any view class under the
   * tabIndicator id.
   */
  @NonNull
  public final View tabIndicator;

  @NonNull
  public final TextView tabLabel;

  private ItemFilterSizeTabViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tabLabel, @NonNull View tabIndicator) {
    this.rootView = rootView;
    this.tabLabel = tabLabel;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterSizeTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterSizeTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the item root rather than the parent.
    // Attachment, when requested, happens through addView below.
    View root = inflater.inflate(R.layout.item_filter_size_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterSizeTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tabLabel is absent, the message names it even when tabIndicator is absent too, since id
      // holds whichever lookup failed first.
      id = R.id.tabLabel;
      TextView tabLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabLabel == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root of another type that holds both
      // children throws ClassCastException.
      return new ItemFilterSizeTabViewBinding((ConstraintLayout) rootView, tabLabel, tabIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
