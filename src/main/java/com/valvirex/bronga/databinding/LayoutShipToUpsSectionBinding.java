/*
 * Binds the layout_ship_to_ups_section layout: a ConstraintLayout root, a nested
 * LayoutShipToUpsButtonBinding for the upsContent view, and a constraint Group upsContentGroup.
 * Bind first finds upsContent and binds it through LayoutShipToUpsButtonBinding.bind, then finds
 * the group. The first failure stops the process.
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

/** Binding of layout/layout_ship_to_ups_section.xml. */
public final class LayoutShipToUpsSectionBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * This is a binding, not a view. Callers reach the nested layout's root through
   * upsContent.getRoot() and its child through upsContent.contentUpsAccess.
   */
  @NonNull
  public final LayoutShipToUpsButtonBinding upsContent;

  @NonNull
  public final androidx.constraintlayout.widget.Group upsContentGroup;

  private LayoutShipToUpsSectionBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull LayoutShipToUpsButtonBinding upsContent, @NonNull androidx.constraintlayout.widget.Group upsContentGroup) {
    this.rootView = rootView;
    this.upsContent = upsContent;
    this.upsContentGroup = upsContentGroup;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShipToUpsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShipToUpsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ship_to_ups_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShipToUpsSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.upsContent;
      View upsContent = ViewBindings.findChildViewById(rootView, id);
      if (upsContent == null) {
        break missingId;
      }
      // This nested bind throws on its own when contentUpsAccess is missing, with that id in the
      // message, before upsContentGroup is ever looked up. It also requires upsContent to be a
      // ConstraintLayout.
      LayoutShipToUpsButtonBinding binding_upsContent = LayoutShipToUpsButtonBinding.bind(upsContent);

      // Reached only if the nested bind succeeded. If the group is missing, id now names
      // R.id.upsContentGroup.
      id = R.id.upsContentGroup;
      androidx.constraintlayout.widget.Group upsContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (upsContentGroup == null) {
        break missingId;
      }

      return new LayoutShipToUpsSectionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, binding_upsContent, upsContentGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
