/*
 * Binds the brand selector: a LinearLayout root holding four included label layouts. Each label is
 * wrapped in its own BrandSelectorSingleBrandLabelBinding, so its text and underline are reached
 * through fields such as brandLabel1.brandOptionText and brandLabel1.brandOptionUnderlineBar. bind
 * resolves the four labels in order and builds this object only when all of them are present.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvirex.common.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds brand_selector_view.
 */
public final class BrandSelectorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrandSelectorSingleBrandLabelBinding brandLabel1;

  @NonNull
  public final BrandSelectorSingleBrandLabelBinding brandLabel2;

  @NonNull
  public final BrandSelectorSingleBrandLabelBinding brandLabel3;

  @NonNull
  public final BrandSelectorSingleBrandLabelBinding brandLabel4;

  private BrandSelectorViewBinding(@NonNull LinearLayout rootView, @NonNull BrandSelectorSingleBrandLabelBinding brandLabel1, @NonNull BrandSelectorSingleBrandLabelBinding brandLabel2, @NonNull BrandSelectorSingleBrandLabelBinding brandLabel3, @NonNull BrandSelectorSingleBrandLabelBinding brandLabel4) {
    this.rootView = rootView;
    this.brandLabel1 = brandLabel1;
    this.brandLabel2 = brandLabel2;
    this.brandLabel3 = brandLabel3;
    this.brandLabel4 = brandLabel4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; when it is set, the root is added to parent
    // after inflation instead.
    View root = inflater.inflate(R.layout.brand_selector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandSelectorViewBinding bind(@NonNull View rootView) {
    // id tracks the outer lookup, so a label missing from this layout is reported by its own id.
    int id;
    missingId: {
      id = R.id.brandLabel1;
      View brandLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (brandLabel1 == null) {
        break missingId;
      }
      // The label is bound as soon as it is found. A label that lacks its own text or underline
      // throws from the inner bind, naming that inner view rather than the label, and later labels
      // are not looked up.
      BrandSelectorSingleBrandLabelBinding binding_brandLabel1 = BrandSelectorSingleBrandLabelBinding.bind(brandLabel1);

      id = R.id.brandLabel2;
      View brandLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (brandLabel2 == null) {
        break missingId;
      }
      BrandSelectorSingleBrandLabelBinding binding_brandLabel2 = BrandSelectorSingleBrandLabelBinding.bind(brandLabel2);

      id = R.id.brandLabel3;
      View brandLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (brandLabel3 == null) {
        break missingId;
      }
      BrandSelectorSingleBrandLabelBinding binding_brandLabel3 = BrandSelectorSingleBrandLabelBinding.bind(brandLabel3);

      id = R.id.brandLabel4;
      View brandLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (brandLabel4 == null) {
        break missingId;
      }
      BrandSelectorSingleBrandLabelBinding binding_brandLabel4 = BrandSelectorSingleBrandLabelBinding.bind(brandLabel4);

      // With all four labels bound, the root is cast to LinearLayout, which fails if the layout's
      // root is another type.
      return new BrandSelectorViewBinding((LinearLayout) rootView, binding_brandLabel1, binding_brandLabel2, binding_brandLabel3, binding_brandLabel4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the outer break lands here; failures inside a label's bind propagate from that call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
