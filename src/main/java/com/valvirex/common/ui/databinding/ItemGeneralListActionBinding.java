/*
 * Wraps an inflated item_general_list_action tree: a ConstraintLayout root with one TextView,
 * textAction. inflate delegates to bind, which rejects a null root, looks up textAction and throws
 * with its resource name if it is absent.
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
 * Binds item_general_list_action.
 */
public final class ItemGeneralListActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textAction;

  private ItemGeneralListActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textAction) {
    this.rootView = rootView;
    this.textAction = textAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeneralListActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeneralListActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. Attaching happens only in the branch below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_general_list_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeneralListActionBinding bind(@NonNull View rootView) {
    // A null root fails here, with the parameter name as the message, before the lookup would use
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    int id = R.id.textAction;
    TextView textAction = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (textAction == null) {
      // getResourceName turns the int ID into its package-qualified name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException.
    return new ItemGeneralListActionBinding((ConstraintLayout) rootView, textAction);
  }
}
