/*
 * Wraps an inflated item_department_chip_round layout whose root view is the Chip itself. bind
 * therefore performs no child lookups, and the binding only keeps that root for getRoot.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.valvirex.common.ui.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binds item_department_chip_round.
 */
public final class ItemDepartmentChipRoundBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemDepartmentChipRoundBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentChipRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentChipRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_department_chip_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentChipRoundBinding bind(@NonNull View rootView) {
    // Fails fast on a null root with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast is unchecked, so a root that is not a Chip throws ClassCastException.
    return new ItemDepartmentChipRoundBinding((Chip) rootView);
  }
}
