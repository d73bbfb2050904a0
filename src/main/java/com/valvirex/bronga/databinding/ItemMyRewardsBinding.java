/*
 * Gives typed access to the four text views and the action button of the rewards item layout.
 * inflate builds the layout and passes it to bind, which sets id before every lookup, so when a
 * lookup returns null the break leaves id already pointing at the missing view.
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

/** Binding for item_my_rewards. */
public final class ItemMyRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSectionTitle;

  @NonNull
  public final TextView textAmountValue;

  @NonNull
  public final TextView textExpirationDate;

  @NonNull
  public final TextView textViewTerms;

  @NonNull
  public final Button buttonCodeAction;

  private ItemMyRewardsBinding(@NonNull LinearLayout rootView, @NonNull TextView textSectionTitle, @NonNull TextView textAmountValue, @NonNull TextView textExpirationDate, @NonNull TextView textViewTerms, @NonNull Button buttonCodeAction) {
    this.rootView = rootView;
    this.textSectionTitle = textSectionTitle;
    this.textAmountValue = textAmountValue;
    this.textExpirationDate = textExpirationDate;
    this.textViewTerms = textViewTerms;
    this.buttonCodeAction = buttonCodeAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyRewardsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent has no nullability annotation, but attachToParent true with a null parent still
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_my_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyRewardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id first means the break below needs no assignment; on success id just ends up
      // holding the last id tried, which is never read.
      id = R.id.textSectionTitle;
      TextView textSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSectionTitle == null) {
        break missingId;
      }
      id = R.id.textAmountValue;
      TextView textAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (textAmountValue == null) {
        break missingId;
      }
      id = R.id.textExpirationDate;
      TextView textExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (textExpirationDate == null) {
        break missingId;
      }
      id = R.id.textViewTerms;
      TextView textViewTerms = ViewBindings.findChildViewById(rootView, id);
      if (textViewTerms == null) {
        break missingId;
      }
      id = R.id.buttonCodeAction;
      // The result is assigned to a Button, so a view with this id of another class throws
      // ClassCastException here rather than taking the null branch.
      Button buttonCodeAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonCodeAction == null) {
        break missingId;
      }
      // Built only when all five views exist; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ItemMyRewardsBinding((LinearLayout) rootView, textSectionTitle, textAmountValue, textExpirationDate, textViewTerms, buttonCodeAction);
    }
    // Only the first missing view in lookup order is named in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
