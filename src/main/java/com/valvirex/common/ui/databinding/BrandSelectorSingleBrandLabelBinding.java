/*
 * Binds one brand label layout: a text view and a view under it, both required, held together with
 * their ConstraintLayout root. inflate and bind follow the same path, so code can inflate a fresh
 * label or bind a tree that already holds one. BrandSelectorViewBinding binds its four labels the
 * second way.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.valvirex.common.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds brand_selector_single_brand_label.
 */
public final class BrandSelectorSingleBrandLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandOptionText;

  @NonNull
  public final View brandOptionUnderlineBar;

  private BrandSelectorSingleBrandLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView brandOptionText, @NonNull View brandOptionUnderlineBar) {
    this.rootView = rootView;
    this.brandOptionText = brandOptionText;
    this.brandOptionUnderlineBar = brandOptionUnderlineBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandSelectorSingleBrandLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandSelectorSingleBrandLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brand_selector_single_brand_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandSelectorSingleBrandLabelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view; brandOptionText is checked
    // before brandOptionUnderlineBar, so if both are gone the error names the text.
    missingId: {
      id = R.id.brandOptionText;
      TextView brandOptionText = ViewBindings.findChildViewById(rootView, id);
      if (brandOptionText == null) {
        break missingId;
      }

      id = R.id.brandOptionUnderlineBar;
      View brandOptionUnderlineBar = ViewBindings.findChildViewById(rootView, id);
      if (brandOptionUnderlineBar == null) {
        break missingId;
      }

      return new BrandSelectorSingleBrandLabelBinding((ConstraintLayout) rootView, brandOptionText, brandOptionUnderlineBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id, resolved from the view's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
