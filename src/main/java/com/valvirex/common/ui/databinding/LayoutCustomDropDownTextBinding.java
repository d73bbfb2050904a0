/*
 * Wraps an inflated layout_custom_drop_down_text tree: a ConstraintLayout root with a title
 * TextView, a MaterialAutoCompleteTextView and a plain View named dropDownClickView. inflate
 * delegates to bind, which requires all three children and throws a NullPointerException naming
 * the first missing ID. A returned instance therefore always has every field set.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.valvirex.common.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout_custom_drop_down_text.
 */
public final class LayoutCustomDropDownTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MaterialAutoCompleteTextView dropDownTextView;

  /**
   * This field is bound as a plain View, so only View methods are available through it.
   */
  @NonNull
  public final View dropDownClickView;

  private LayoutCustomDropDownTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleTextView, @NonNull MaterialAutoCompleteTextView dropDownTextView, @NonNull View dropDownClickView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.dropDownTextView = dropDownTextView;
    this.dropDownClickView = dropDownClickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDropDownTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDropDownTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_custom_drop_down_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDropDownTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go title, drop-down text, click view. id records the current one, so the shared
    // error path reports exactly the lookup that failed.
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.dropDownTextView;
      MaterialAutoCompleteTextView dropDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (dropDownTextView == null) {
        break missingId;
      }

      id = R.id.dropDownClickView;
      View dropDownClickView = ViewBindings.findChildViewById(rootView, id);
      if (dropDownClickView == null) {
        break missingId;
      }

      // The root cast is unchecked and throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new LayoutCustomDropDownTextBinding((ConstraintLayout) rootView, titleTextView, dropDownTextView, dropDownClickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
