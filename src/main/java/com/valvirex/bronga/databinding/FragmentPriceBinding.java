/*
 * Binds the fragment_price layout, a range slider with min and max value labels and a button, to
 * typed fields. Inflation goes through bind, which looks up four child ids in order and throws a
 * NullPointerException naming the first one missing. Unlike the other lookups, main is not
 * searched for: it is the root view itself, cast to ConstraintLayout, so main and getRoot() return
 * the same object.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from the price_button id, not from an id named button.
   */
  @NonNull
  public final MaterialButton button;

  /**
   * The same object as rootView, so layout changes made through main apply to the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final MaterialTextView rsTxtMaxValue;

  @NonNull
  public final MaterialTextView rsTxtMinValue;

  private FragmentPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ConstraintLayout main,
      @NonNull RangeSlider rangeSlider, @NonNull MaterialTextView rsTxtMaxValue,
      @NonNull MaterialTextView rsTxtMinValue) {
    this.rootView = rootView;
    this.button = button;
    this.main = main;
    this.rangeSlider = rangeSlider;
    this.rsTxtMaxValue = rsTxtMaxValue;
    this.rsTxtMinValue = rsTxtMinValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does that when attachToParent is true, and it throws if
    // parent is null.
    @NonNull View root = inflater.inflate(R.layout.fragment_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.price_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // main is taken from the root directly rather than by id. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.range_slider;
      RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      // The max label is looked up before the min label, so when both are missing the exception
      // reports rs_txt_max_value.
      id = R.id.rs_txt_max_value;
      MaterialTextView rsTxtMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (rsTxtMaxValue == null) {
        break missingId;
      }

      id = R.id.rs_txt_min_value;
      MaterialTextView rsTxtMinValue = ViewBindings.findChildViewById(rootView, id);
      if (rsTxtMinValue == null) {
        break missingId;
      }

      return new FragmentPriceBinding((ConstraintLayout) rootView, button, main, rangeSlider,
          rsTxtMaxValue, rsTxtMinValue);
    }
    // id holds the last id assigned, the one whose lookup returned null. The root cast above never
    // changes id, so it cannot be reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
