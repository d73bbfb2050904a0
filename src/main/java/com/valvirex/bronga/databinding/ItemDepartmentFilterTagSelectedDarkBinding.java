/*
 * Wraps the root of R.layout.item_department_filter_tag_selected_dark without resolving any child
 * views. inflate creates the view and bind only checks the root for null and casts it to
 * ConstraintLayout, so nothing inside the layout is verified here.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;

/**
 * Only the root; its children (tagIcon, tagLabel) are reached through ItemFilterTagDarkBinding.
 */
public final class ItemDepartmentFilterTagSelectedDarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only state is the root, so the binding holds nothing but what getRoot returns.
   */
  private ItemDepartmentFilterTagSelectedDarkBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentFilterTagSelectedDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentFilterTagSelectedDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView follows when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_department_filter_tag_selected_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentFilterTagSelectedDarkBinding bind(@NonNull View rootView) {
    // The explicit check gives a null argument a NullPointerException with the message "rootView"
    // instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemDepartmentFilterTagSelectedDarkBinding((ConstraintLayout) rootView);
  }
}
