/*
 * Binds an already inflated item_search_autosuggest row, whose LinearLayout root holds a
 * suggestion TextView, an arrow ImageView and a MaterialCardView. The class has no inflate method,
 * so a caller inflates the row itself and passes the root to bind. bind resolves the three ids in
 * order and either builds the binding or throws a NullPointerException naming the first absent id.
 */
package com.valvirex.bronga.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvirex.bronga.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * An autosuggest row (item_search_autosuggest).
 */
public final class ItemSearchAutosuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSearchSuggestion;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final MaterialCardView cardRoot;

  private ItemSearchAutosuggestBinding(@NonNull LinearLayout rootView, @NonNull TextView textSearchSuggestion, @NonNull ImageView iconArrow, @NonNull MaterialCardView cardRoot) {
    this.rootView = rootView;
    this.textSearchSuggestion = textSearchSuggestion;
    this.iconArrow = iconArrow;
    this.cardRoot = cardRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAutosuggestBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the failing view. For
    // example, if the text and arrow are found but cardRoot is not, the message names
    // R.id.cardRoot.
    missingId: {
      id = R.id.textSearchSuggestion;
      TextView textSearchSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (textSearchSuggestion == null) {
        break missingId;
      }

      id = R.id.iconArrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.cardRoot;
      MaterialCardView cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three children were found.
      return new ItemSearchAutosuggestBinding((LinearLayout) rootView, textSearchSuggestion, iconArrow, cardRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
