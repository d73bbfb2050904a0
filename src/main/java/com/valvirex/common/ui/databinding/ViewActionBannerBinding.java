/*
 * Gives typed access to the action banner layout's message text and call-to-action button. Both
 * inflate overloads inflate the layout without attaching it, add it to the parent only when asked,
 * and pass the root to bind. bind looks up each required child by id in order and builds the
 * binding only when every one is found; the first one not found is reported by its resource name.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.valvirex.common.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds view_action_banner.
 */
public final class ViewActionBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final Button buttonCta;

  private ViewActionBannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textMessage, @NonNull Button buttonCta) {
    this.rootView = rootView;
    this.textMessage = textMessage;
    this.buttonCta = buttonCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand below, so the returned root is
    // the layout itself; a true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.view_action_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this labelled block at the first child not found, leaving id set
    // to that child's id for the error after the block.
    missingId: {
      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.buttonCta;
      Button buttonCta = ViewBindings.findChildViewById(rootView, id);
      if (buttonCta == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails with a ClassCastException here.
      return new ViewActionBannerBinding((ConstraintLayout) rootView, textMessage, buttonCta);
    }
    // The id is turned into its resource name so the exception names the missing view, not a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
