/*
 * Binds the layout_ship_to_ups_button layout, a ConstraintLayout root holding a required
 * ConstraintLayout contentUpsAccess. Besides the usual inflate and bind path,
 * LayoutShipToUpsSectionBinding.bind calls bind here on a view found inside its own layout. So
 * this check also runs whenever that section is bound.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding of layout/layout_ship_to_ups_button.xml. */
public final class LayoutShipToUpsButtonBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentUpsAccess;

  private LayoutShipToUpsButtonBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout contentUpsAccess) {
    this.rootView = rootView;
    this.contentUpsAccess = contentUpsAccess;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShipToUpsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShipToUpsButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and attaching by hand means the parent only contributes layout parameters
    // to the root.
    View root = inflater.inflate(R.layout.layout_ship_to_ups_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShipToUpsButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentUpsAccess;
      // Returns null when no view has the id, which leads to the error below. A view with the id
      // that is not a ConstraintLayout throws ClassCastException.
      androidx.constraintlayout.widget.ConstraintLayout contentUpsAccess = ViewBindings.findChildViewById(rootView, id);
      if (contentUpsAccess == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, separate from contentUpsAccess.
      return new LayoutShipToUpsButtonBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, contentUpsAccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
