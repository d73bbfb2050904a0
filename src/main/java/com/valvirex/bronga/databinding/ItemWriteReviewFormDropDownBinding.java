/*
 * Binds the item_write_review_form_drop_down layout, a FrameLayout root wrapping one
 * CustomMaterialDropDown. inflate creates the tree, and bind returns the holder once that view is
 * found, otherwise throwing NullPointerException with its ID's resource name.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.valvirex.common.ui.view.CustomMaterialDropDown;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_write_review_form_drop_down. */
public final class ItemWriteReviewFormDropDownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomMaterialDropDown customMaterialDropdown;

  private ItemWriteReviewFormDropDownBinding(@NonNull FrameLayout rootView, @NonNull CustomMaterialDropDown customMaterialDropdown) {
    this.rootView = rootView;
    this.customMaterialDropdown = customMaterialDropdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteReviewFormDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteReviewFormDropDownBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the FrameLayout root. addView
    // below runs only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_write_review_form_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteReviewFormDropDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customMaterialDropdown;
      // Found among rootView's descendants. The generic result is cast on assignment, so a view of
      // another class under this ID throws ClassCastException.
      CustomMaterialDropDown customMaterialDropdown = ViewBindings.findChildViewById(rootView, id);
      if (customMaterialDropdown == null) {
        break missingId;
      }
      // Casting to FrameLayout fails with ClassCastException if bind is given a root of another
      // type.
      return new ItemWriteReviewFormDropDownBinding((FrameLayout) rootView, customMaterialDropdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
