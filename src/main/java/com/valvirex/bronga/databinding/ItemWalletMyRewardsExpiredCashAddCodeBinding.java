/*
 * Binds the item_wallet_my_rewards_expired_cash_add_code layout: a LinearLayout root with one
 * TextView, textAddCodeTitle. inflate builds the views, and bind either returns the binding or
 * throws if that one view is absent.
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

/** Binding for item_wallet_my_rewards_expired_cash_add_code. */
public final class ItemWalletMyRewardsExpiredCashAddCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAddCodeTitle;

  private ItemWalletMyRewardsExpiredCashAddCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView textAddCodeTitle) {
    this.rootView = rootView;
    this.textAddCodeTitle = textAddCodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletMyRewardsExpiredCashAddCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container; the
    // caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletMyRewardsExpiredCashAddCodeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root, which bind requires; attaching is
    // done with addView below.
    View root = inflater.inflate(R.layout.item_wallet_my_rewards_expired_cash_add_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletMyRewardsExpiredCashAddCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, the labeled block has a single exit, so id is always
      // R.id.textAddCodeTitle when the throw below runs.
      id = R.id.textAddCodeTitle;
      TextView textAddCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAddCodeTitle == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout with another root type fails here.
      return new ItemWalletMyRewardsExpiredCashAddCodeBinding((LinearLayout) rootView, textAddCodeTitle);
    }
    // The NullPointerException carries the full resource name of the missing view rather than its
    // int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
