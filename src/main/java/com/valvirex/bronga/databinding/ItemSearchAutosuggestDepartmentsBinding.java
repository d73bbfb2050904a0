/*
 * Binds an inflated search-by-department row: a LinearLayout root with a title TextView and a
 * ChipGroup. Callers inflate the layout elsewhere and pass its root to bind, the only factory.
 * bind looks up listItemTitle, then departmentsChipGroup, and throws a NullPointerException
 * carrying the resource name of the first one not found.
 */
package com.valvirex.bronga.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvirex.bronga.R;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The search-by-department row: title and chip group.
 */
public final class ItemSearchAutosuggestDepartmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final ChipGroup departmentsChipGroup;

  private ItemSearchAutosuggestDepartmentsBinding(@NonNull LinearLayout rootView, @NonNull TextView listItemTitle, @NonNull ChipGroup departmentsChipGroup) {
    this.rootView = rootView;
    this.listItemTitle = listItemTitle;
    this.departmentsChipGroup = departmentsChipGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAutosuggestDepartmentsBinding bind(@NonNull View rootView) {
    int id;
    // The title is checked first, so when both ids are absent only listItemTitle appears in the
    // error. The root is cast to LinearLayout only after both lookups succeed.
    missingId: {
      id = R.id.listItemTitle;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      id = R.id.departmentsChipGroup;
      ChipGroup departmentsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (departmentsChipGroup == null) {
        break missingId;
      }

      return new ItemSearchAutosuggestDepartmentsBinding((LinearLayout) rootView, listItemTitle, departmentsChipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
