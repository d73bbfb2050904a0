/*
 * Gives typed access to a section item's header text and its list of out-of-stock items; inflate
 * builds the layout and bind resolves both views, failing on the first missing one.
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

/** Binding of layout/item_north_star_out_of_stock_section.xml. */
public final class ItemNorthStarOutOfStockSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final RecyclerView rvOutOfStockItems;

  private ItemNorthStarOutOfStockSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeader, @NonNull RecyclerView rvOutOfStockItems) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.rvOutOfStockItems = rvOutOfStockItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNorthStarOutOfStockSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorthStarOutOfStockSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_north_star_out_of_stock_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorthStarOutOfStockSectionBinding bind(@NonNull View rootView) {
    // tvHeader is looked up first, so a layout lacking both views reports tvHeader in the
    // NullPointerException message.
    TextView tvHeader = rootView.findViewById(R.id.tvHeader);
    if (tvHeader == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvHeader));
    }
    // Only the RecyclerView reference is taken; no adapter or layout manager is set on it here.
    RecyclerView rvOutOfStockItems = rootView.findViewById(R.id.rvOutOfStockItems);
    if (rvOutOfStockItems == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvOutOfStockItems));
    }
    // The cast requires a LinearLayout root and throws ClassCastException otherwise.
    return new ItemNorthStarOutOfStockSectionBinding((LinearLayout) rootView, tvHeader, rvOutOfStockItems);
  }
}
