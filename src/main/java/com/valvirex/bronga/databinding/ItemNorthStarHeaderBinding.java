/*
 * Gives typed access to the header text and item-number text of a header item; inflate builds the
 * layout and bind resolves both views, throwing NullPointerException at the first missing one.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_north_star_header.xml. */
public final class ItemNorthStarHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textItemNumber;

  /**
   * Called only by bind, with both views already checked non-null.
   */
  private ItemNorthStarHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView textHeader, @NonNull TextView textItemNumber) {
    this.rootView = rootView;
    this.textHeader = textHeader;
    this.textItemNumber = textItemNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNorthStarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorthStarHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params only; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_north_star_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorthStarHeaderBinding bind(@NonNull View rootView) {
    // textHeader is checked first, so a layout missing both views reports textHeader, with a name
    // ending in id/textHeader.
    TextView textHeader = rootView.findViewById(R.id.textHeader);
    if (textHeader == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textHeader));
    }
    TextView textItemNumber = rootView.findViewById(R.id.textItemNumber);
    if (textItemNumber == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textItemNumber));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
    // pass.
    return new ItemNorthStarHeaderBinding((LinearLayout) rootView, textHeader, textItemNumber);
  }
}
