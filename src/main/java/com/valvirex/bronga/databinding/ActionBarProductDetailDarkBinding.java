/*
 * View binding for action_bar_product_detail_dark, with the same structure and IDs as the product
 * detail binding. The root ConstraintLayout serves as containerLayout, and productTitleText and
 * productSubtitleText are required children.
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

public final class ActionBarProductDetailDarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the root itself, which bind casts instead of looking up.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ActionBarProductDetailDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarProductDetailDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarProductDetailDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root, not parent, is returned; attaching afterward happens only
    // when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.action_bar_product_detail_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarProductDetailDarkBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one falls through to the exception.
    int id;
    // id holds the lookup in progress; for example, with productTitleText found but
    // productSubtitleText absent, the break leaves id at R.id.productSubtitleText for the message.
    missingId: {
      // Cast before any child lookup, so a non-ConstraintLayout root throws ClassCastException
      // before missing children are reported.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.productTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.productSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ActionBarProductDetailDarkBinding((ConstraintLayout) rootView, containerLayout,
          titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
