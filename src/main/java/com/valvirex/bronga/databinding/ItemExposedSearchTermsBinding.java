/*
 * Wraps an already inflated row whose root must be a LinearLayout, finding its one TextView once
 * so callers read it as a field instead of searching again. There is no inflate helper here, so
 * callers inflate the layout themselves and pass the root to bind.
 */
package com.valvirex.bronga.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A suggested search term shown as an exposed chip-like row.
 */
public final class ItemExposedSearchTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSearchTerm;

  private ItemExposedSearchTermsBinding(@NonNull LinearLayout rootView, @NonNull TextView textSearchTerm) {
    this.rootView = rootView;
    this.textSearchTerm = textSearchTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExposedSearchTermsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the shared failure path after the block can name the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.textSearchTerm;
      TextView textSearchTerm = ViewBindings.findChildViewById(rootView, id);
      if (textSearchTerm == null) {
        break missingId;
      }

      return new ItemExposedSearchTermsBinding((LinearLayout) rootView, textSearchTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
