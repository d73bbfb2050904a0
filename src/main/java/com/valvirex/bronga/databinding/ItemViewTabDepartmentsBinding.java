/*
 * Binds the item_view_tab_departments layout, a ConstraintLayout root with a department name label
 * and a viewSelected view, into typed fields. inflate creates the views and passes the root to
 * bind, which looks up both children in order and throws, naming the first absent one, if either
 * is missing.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;
import android.view.View;

/** View binding of R.layout.item_view_tab_departments. */
public final class ItemViewTabDepartmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textDepartmentName;

  /**
   * Declared as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View viewSelected;

  private ItemViewTabDepartmentsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textDepartmentName, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.textDepartmentName = textDepartmentName;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTabDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTabDepartmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root itself, which bind needs;
    // attaching is done separately with addView.
    View root = inflater.inflate(R.layout.item_view_tab_departments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTabDepartmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so at any break it already holds the id of the view that was
      // not found.
      id = R.id.textDepartmentName;
      TextView textDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (textDepartmentName == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other type throws a
      // ClassCastException here.
      return new ItemViewTabDepartmentsBinding((ConstraintLayout) rootView, textDepartmentName, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
