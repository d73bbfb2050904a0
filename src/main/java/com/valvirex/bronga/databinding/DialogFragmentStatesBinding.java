/*
 * Binds the dialog_fragment_states layout to typed handles for its two text views, two separators
 * and list. Callers either inflate the layout, which then runs bind, or pass an already inflated
 * root straight to bind. Both paths end in one private constructor that only stores the handles.
 * bind resolves the five IDs in a fixed order and fails on the first one it cannot find, so a
 * returned object holds all five views plus the root.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.bronga.R;
import com.valvirex.common.ui.view.ItemGeneralListSeparator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentStatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ItemGeneralListSeparator topSeparator;

  @NonNull
  public final RecyclerView statesList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ItemGeneralListSeparator bottomSeparator;

  private DialogFragmentStatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView statusText, @NonNull ItemGeneralListSeparator topSeparator,
      @NonNull RecyclerView statesList, @NonNull TextView subtitleText,
      @NonNull ItemGeneralListSeparator bottomSeparator) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.topSeparator = topSeparator;
    this.statesList = statesList;
    this.subtitleText = subtitleText;
    this.bottomSeparator = bottomSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentStatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentStatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that parent's type, while
    // false keeps the root detached. The root is attached by hand only when asked, and with
    // attachToParent true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_states, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentStatesBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls to the throw below. id still
    // holds the ID whose lookup returned null, so the message names exactly that view; with
    // several views missing, only the first in lookup order is reported.
    missingId: {
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      ItemGeneralListSeparator topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.statesList;
      RecyclerView statesList = ViewBindings.findChildViewById(rootView, id);
      if (statesList == null) {
        break missingId;
      }

      // The subtitleText field is found by statesSubtitleText, an ID not named after the field.
      id = R.id.statesSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.bottomSeparator;
      ItemGeneralListSeparator bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException, after all five lookups have succeeded.
      return new DialogFragmentStatesBinding((ConstraintLayout) rootView, statusText, topSeparator,
          statesList, subtitleText, bottomSeparator);
    }
    // getResourceName gives the form package:id/entry, for example com.valvirex.bronga:id/statusText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
