/*
 * Binds the item_write_review_form_horizontal_radio layout, a FrameLayout root wrapping one
 * CustomHorizontalRadioSlider. inflate creates the tree, and bind returns the holder once that
 * slider is found, otherwise throwing NullPointerException with its ID's resource name.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.valvirex.common.ui.view.CustomHorizontalRadioSlider;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_write_review_form_horizontal_radio. */
public final class ItemWriteReviewFormHorizontalRadioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomHorizontalRadioSlider horizontalRadioSlider;

  private ItemWriteReviewFormHorizontalRadioBinding(@NonNull FrameLayout rootView, @NonNull CustomHorizontalRadioSlider horizontalRadioSlider) {
    this.rootView = rootView;
    this.horizontalRadioSlider = horizontalRadioSlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteReviewFormHorizontalRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteReviewFormHorizontalRadioBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so this call returns the layout's own root, while passing parent still
    // lets the inflater apply the root's layout_* attributes.
    View root = inflater.inflate(R.layout.item_write_review_form_horizontal_radio, parent, false);
    // A true value with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteReviewFormHorizontalRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.horizontalRadioSlider;
      // Searches below rootView. A view of another class with this ID fails with
      // ClassCastException at the assignment instead of reaching the missing-ID throw.
      CustomHorizontalRadioSlider horizontalRadioSlider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRadioSlider == null) {
        break missingId;
      }
      return new ItemWriteReviewFormHorizontalRadioBinding((FrameLayout) rootView, horizontalRadioSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
