/*
 * Binds item_wallet_quarterly_core, a LinearLayout root holding a duration title TextView and a
 * Material card, into typed fields. inflate builds the hierarchy and hands the root to bind. bind
 * finds both views in order and throws with the name of the first one missing.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.valvirex.bronga.R;

/** Binding for item_wallet_quarterly_core. */
public final class ItemWalletQuarterlyCoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDurationTitle;

  /**
   * Typed as the Material library's MaterialCardView, so the view with this id in the layout must
   * be that class or a subclass.
   */
  @NonNull
  public final MaterialCardView cardQuarterlyCore;

  private ItemWalletQuarterlyCoreBinding(@NonNull LinearLayout rootView, @NonNull TextView textDurationTitle, @NonNull MaterialCardView cardQuarterlyCore) {
    this.rootView = rootView;
    this.textDurationTitle = textDurationTitle;
    this.cardQuarterlyCore = cardQuarterlyCore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletQuarterlyCoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletQuarterlyCoreBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root for bind; attaching to a non-null
    // parent is done below with addView.
    View root = inflater.inflate(R.layout.item_wallet_quarterly_core, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletQuarterlyCoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so a null result leaves it ready for the error message after
      // the block.
      id = R.id.textDurationTitle;
      TextView textDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDurationTitle == null) {
        break missingId;
      }
      id = R.id.cardQuarterlyCore;
      // The generic lookup's result is cast to MaterialCardView at this assignment. A different
      // view type with the same id throws a ClassCastException here rather than returning null.
      MaterialCardView cardQuarterlyCore = ViewBindings.findChildViewById(rootView, id);
      if (cardQuarterlyCore == null) {
        break missingId;
      }
      // Reached only when both views were found; the root is cast to LinearLayout.
      return new ItemWalletQuarterlyCoreBinding((LinearLayout) rootView, textDurationTitle, cardQuarterlyCore);
    }
    // The resource name points the error at the layout id, for example textDurationTitle when that
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
