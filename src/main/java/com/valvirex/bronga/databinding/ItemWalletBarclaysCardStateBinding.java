/*
 * Gives typed access to a card-state row made of a title, a subtitle and an icon inside a
 * ConstraintLayout root. Both inflate overloads create the views and hand the root to bind. bind
 * resolves titleText, subtitleText and icon in that order, then either builds the binding or
 * throws for the first one absent.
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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout/item_wallet_barclays_card_state.xml. */
public final class ItemWalletBarclaysCardStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView icon;

  private ItemWalletBarclaysCardStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletBarclaysCardStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletBarclaysCardStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root. When attachToParent
    // is true, parent must be non-null, because the root is then added to it with addView.
    View root = inflater.inflate(R.layout.item_wallet_barclays_card_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletBarclaysCardStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the view currently being searched for, so a break at any step reports that
      // view. For example, if titleText and subtitleText exist but icon does not, the message
      // names R.id.icon.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      // Reached only when all three lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemWalletBarclaysCardStateBinding((ConstraintLayout) rootView, titleText, subtitleText, icon);
    }
    // getResourceName gives the id's package-qualified name, so the NullPointerException message
    // identifies the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
