/*
 * Wraps an inflated item_general_list_action_header tree with a ConstraintLayout root and two
 * TextViews, textHeader and textHeaderAction. inflate delegates to bind, which needs both
 * children. The instance is built only after both lookups succeed, so its public final fields are
 * never null.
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
 * Binds item_general_list_action_header.
 */
public final class ItemGeneralListActionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textHeaderAction;

  private ItemGeneralListActionHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textHeader, @NonNull TextView textHeaderAction) {
    this.rootView = rootView;
    this.textHeader = textHeader;
    this.textHeaderAction = textHeaderAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeneralListActionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeneralListActionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.item_general_list_action_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeneralListActionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // textHeader is looked up first, so if both children are missing the message names textHeader.
    // When the block is left by break, id holds the ID of the lookup that failed.
    missingId: {
      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textHeaderAction;
      TextView textHeaderAction = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderAction == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout is unchecked.
      return new ItemGeneralListActionHeaderBinding((ConstraintLayout) rootView, textHeader, textHeaderAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
