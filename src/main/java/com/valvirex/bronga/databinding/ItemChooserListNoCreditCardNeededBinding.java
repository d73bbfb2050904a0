/*
 * Binds a chooser row holding the no-card-needed text and a divider. inflate builds the row and
 * passes it to bind, which requires both children and throws naming the first one absent.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.item_chooser_list_no_credit_card_needed: the note that no card is needed, with its divider.
 */
public final class ItemChooserListNoCreditCardNeededBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textNoCreditCardNeeded;

  /**
   * Typed as plain View, so the divider may be any view class in the layout; it is only looked up,
   * with no cast.
   */
  @NonNull
  public final View divider;

  private ItemChooserListNoCreditCardNeededBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textNoCreditCardNeeded, @NonNull View divider) {
    this.rootView = rootView;
    this.textNoCreditCardNeeded = textNoCreditCardNeeded;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooserListNoCreditCardNeededBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooserListNoCreditCardNeededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching happens below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_chooser_list_no_credit_card_needed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooserListNoCreditCardNeededBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so an early exit reports the first missing view.
    int id;
    missingId: {
      id = R.id.textNoCreditCardNeeded;
      // The text is checked first, so if both views are missing the error names
      // textNoCreditCardNeeded.
      TextView textNoCreditCardNeeded = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNoCreditCardNeeded == null) {
        break missingId;
      }

      id = R.id.divider;
      // Without a cast, the generic return of findChildViewById lets any view type satisfy this
      // lookup, so only its absence fails bind.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemChooserListNoCreditCardNeededBinding((ConstraintLayout) rootView, textNoCreditCardNeeded, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
