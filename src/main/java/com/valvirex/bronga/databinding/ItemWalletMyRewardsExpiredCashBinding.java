/*
 * Gives typed access to the item_wallet_my_rewards_expired_cash layout: a LinearLayout with a
 * title, a subtext and a convert button. Both inflate overloads end in bind. bind finds textTitle,
 * textSubtext and buttonConvert in that order and throws for the first one missing; the binding
 * holds no other state.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvirex.bronga.R;

/** Binding for item_wallet_my_rewards_expired_cash. */
public final class ItemWalletMyRewardsExpiredCashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtext;

  /**
   * Set once in the constructor; this class attaches no click handling to it.
   */
  @NonNull
  public final Button buttonConvert;

  private ItemWalletMyRewardsExpiredCashBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull TextView textSubtext, @NonNull Button buttonConvert) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textSubtext = textSubtext;
    this.buttonConvert = buttonConvert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletMyRewardsExpiredCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletMyRewardsExpiredCashBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params suited to
    // parent, while bind still receives the layout root itself.
    View root = inflater.inflate(R.layout.item_wallet_my_rewards_expired_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletMyRewardsExpiredCashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matters only for the error. If textTitle and buttonConvert are both missing,
      // the message names textTitle.
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.textSubtext;
      TextView textSubtext = ViewBindings.findChildViewById(rootView, id);
      if (textSubtext == null) {
        break missingId;
      }
      id = R.id.buttonConvert;
      // The lookup result is cast to Button at this assignment, so the view with this id must be a
      // Button or a subclass.
      Button buttonConvert = ViewBindings.findChildViewById(rootView, id);
      if (buttonConvert == null) {
        break missingId;
      }
      // All three views are non-null here; the root must be a LinearLayout for the cast to pass.
      return new ItemWalletMyRewardsExpiredCashBinding((LinearLayout) rootView, textTitle, textSubtext, buttonConvert);
    }
    // id names the first view that was not found; getResourceName makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
