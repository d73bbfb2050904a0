/*
 * Binds the item_wallet_rewards_donations layout: a LinearLayout root with a LinearLayout
 * container, a TextView, an ImageView and an included section wrapped in its own
 * LayoutWalletDonationBinding. bind looks up the four IDs in order and stops at the first one
 * absent. Once all are found, the included view goes to LayoutWalletDonationBinding.bind before
 * this holder is built.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_wallet_rewards_donations. */
public final class ItemWalletRewardsDonationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerSelectOrganization;

  @NonNull
  public final TextView textOrganizationName;

  @NonNull
  public final ImageView iconSelectOrganization;

  /**
   * Holds the binding made from the view found under R.id.layoutDonation, not that view itself.
   */
  @NonNull
  public final LayoutWalletDonationBinding layoutDonation;

  private ItemWalletRewardsDonationsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerSelectOrganization, @NonNull TextView textOrganizationName, @NonNull ImageView iconSelectOrganization, @NonNull LayoutWalletDonationBinding layoutDonation) {
    this.rootView = rootView;
    this.containerSelectOrganization = containerSelectOrganization;
    this.textOrganizationName = textOrganizationName;
    this.iconSelectOrganization = iconSelectOrganization;
    this.layoutDonation = layoutDonation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletRewardsDonationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletRewardsDonationsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request. inflate(inflater) passes a null
    // parent and false, which skips the addView step.
    View root = inflater.inflate(R.layout.item_wallet_rewards_donations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletRewardsDonationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerSelectOrganization;
      LinearLayout containerSelectOrganization = ViewBindings.findChildViewById(rootView, id);
      if (containerSelectOrganization == null) {
        break missingId;
      }
      id = R.id.textOrganizationName;
      TextView textOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (textOrganizationName == null) {
        break missingId;
      }
      id = R.id.iconSelectOrganization;
      ImageView iconSelectOrganization = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectOrganization == null) {
        break missingId;
      }
      id = R.id.layoutDonation;
      // Looked up as a plain View because it only serves as input to the nested bind below.
      View layoutDonationView = ViewBindings.findChildViewById(rootView, id);
      if (layoutDonationView == null) {
        break missingId;
      }
      // No try block surrounds this call, so anything LayoutWalletDonationBinding.bind throws
      // leaves this method as is, without reaching the missing-ID message below.
      LayoutWalletDonationBinding layoutDonation = LayoutWalletDonationBinding.bind(layoutDonationView);
      return new ItemWalletRewardsDonationsBinding((LinearLayout) rootView, containerSelectOrganization, textOrganizationName, iconSelectOrganization, layoutDonation);
    }
    // id still holds the last ID assigned before the break. For example, it is
    // R.id.iconSelectOrganization if the first two views were found and the icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
