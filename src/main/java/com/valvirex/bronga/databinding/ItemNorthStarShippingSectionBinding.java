/*
 * Binds the item_north_star_shipping_section layout. inflate builds the tree, and bind requires a
 * TextView and a RecyclerView, throwing with the missing ID's resource name if either one is
 * absent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_north_star_shipping_section.xml. */
public final class ItemNorthStarShippingSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtShippingDetails;

  /**
   * Only the view is held here. Its adapter and layout manager are left to the caller, since
   * nothing in this class configures the list.
   */
  @NonNull
  public final RecyclerView recyclerViewItems;

  private ItemNorthStarShippingSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView txtShippingDetails, @NonNull RecyclerView recyclerViewItems) {
    this.rootView = rootView;
    this.txtShippingDetails = txtShippingDetails;
    this.recyclerViewItems = recyclerViewItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNorthStarShippingSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorthStarShippingSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below so the returned view
    // stays this section's root, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_north_star_shipping_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorthStarShippingSectionBinding bind(@NonNull View rootView) {
    TextView txtShippingDetails = rootView.findViewById(R.id.txtShippingDetails);
    if (txtShippingDetails == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtShippingDetails));
    }
    RecyclerView recyclerViewItems = rootView.findViewById(R.id.recyclerViewItems);
    if (recyclerViewItems == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerViewItems));
    }
    // rootView must itself be a LinearLayout, or this cast throws after both lookups have
    // succeeded.
    return new ItemNorthStarShippingSectionBinding((LinearLayout) rootView, txtShippingDetails, recyclerViewItems);
  }
}
