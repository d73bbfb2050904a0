/*
 * Binds item_wallet_family_core, a LinearLayout root with a title and a description TextView, to
 * typed fields. inflate creates the views, optionally adds the root to a parent, and passes it to
 * bind. bind checks both views and throws with the name of the first missing id.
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
import com.valvirex.bronga.R;

/** Binding for item_wallet_family_core. */
public final class ItemWalletFamilyCoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textDescription;

  private ItemWalletFamilyCoreBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletFamilyCoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletFamilyCoreBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says, so the value returned here is the
    // layout's root, not parent.
    View root = inflater.inflate(R.layout.item_wallet_family_core, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletFamilyCoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup, so if the view is null the throw below already knows
      // which one failed.
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      // Searched only if textTitle was found. If both views are missing, the error reports
      // textTitle, since the first failure ends the block.
      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout.
      return new ItemWalletFamilyCoreBinding((LinearLayout) rootView, textTitle, textDescription);
    }
    // Runs only after a break, turning the failing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
