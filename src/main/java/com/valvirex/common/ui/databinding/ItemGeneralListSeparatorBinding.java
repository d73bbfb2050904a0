/*
 * Wraps an inflated item_general_list_separator layout whose root is a plain View with no bound
 * children, so the binding only keeps that root for getRoot.
 */
package com.valvirex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvirex.common.ui.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binds item_general_list_separator.
 */
public final class ItemGeneralListSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemGeneralListSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeneralListSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeneralListSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_general_list_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeneralListSeparatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast to View cannot fail, so the null test above is the only check.
    return new ItemGeneralListSeparatorBinding((View) rootView);
  }
}
