/*
 * Binds the item_wallet_rewards_details_terms_conditions layout, a LinearLayout root with one
 * required TextView, so callers reach termsDescription without doing their own ID lookup. Either
 * inflate overload feeds the new tree to bind, which throws NullPointerException naming the ID if
 * that TextView is absent.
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

/** Binding for item_wallet_rewards_details_terms_conditions. */
public final class ItemWalletRewardsDetailsTermsConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView termsDescription;

  private ItemWalletRewardsDetailsTermsConditionsBinding(@NonNull LinearLayout rootView, @NonNull TextView termsDescription) {
    this.rootView = rootView;
    this.termsDescription = termsDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletRewardsDetailsTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater cannot build layout params for the root and its
    // layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletRewardsDetailsTermsConditionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallet_rewards_details_terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletRewardsDetailsTermsConditionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.termsDescription;
      // findChildViewById searches rootView's descendants, not rootView itself. A view of a
      // different class under this ID fails with ClassCastException at this assignment instead of
      // taking the missing-ID path.
      TextView termsDescription = ViewBindings.findChildViewById(rootView, id);
      if (termsDescription == null) {
        break missingId;
      }
      return new ItemWalletRewardsDetailsTermsConditionsBinding((LinearLayout) rootView, termsDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
