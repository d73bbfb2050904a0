/*
 * View binding for the account_barclays_tile_layout layout, whose root must be a MaterialCardView.
 * inflate builds the view tree and passes it to bind, which requires ten child views and throws on
 * the first one absent. The constructor stores those views and also fetches six more by ID without
 * requiring them. The root also serves as cardView, so getRoot and cardView return the same
 * object.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvirex.bronga.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountBarclaysTileLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object as cardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView actionText;

  /**
   * This field and the five below it are set in the constructor through findViewById rather than
   * checked in bind, so each holds null when the tree has no view with its ID.
   */
  @NonNull
  public final MaterialButton btnMakePayment;

  @NonNull
  public final TextView textBalanceValue;

  @NonNull
  public final TextView textCurrentBalance;

  @NonNull
  public final TextView textDayPayment;

  @NonNull
  public final TextView textCurrentAvailableValue;

  @NonNull
  public final TextView textCurrentAvailable;

  private AccountBarclaysTileLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton button, @NonNull MaterialCardView cardView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull TextView detailText, @NonNull TextView footerText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.button = button;
    this.cardView = cardView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.actionText = actionText;
    // findViewById matches rootView itself or any descendant and returns null when nothing
    // matches, so these six lookups never throw.
    this.btnMakePayment = rootView.findViewById(R.id.btnMakePayment);
    this.textBalanceValue = rootView.findViewById(R.id.textBalanceValue);
    this.textCurrentBalance = rootView.findViewById(R.id.textCurrentBalance);
    this.textDayPayment = rootView.findViewById(R.id.textDayPayment);
    this.textCurrentAvailableValue = rootView.findViewById(R.id.textCurrentAvailableValue);
    this.textCurrentAvailable = rootView.findViewById(R.id.textCurrentAvailable);
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static AccountBarclaysTileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBarclaysTileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout
    // parameters, and the root is added by hand below so bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.account_barclays_tile_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated tree. It checks the required children in a fixed
   * order: button, imageOne, imageTwo, titleText, subtitleText, labelText, valueText, detailText,
   * footerText, actionText.
   */
  @NonNull
  public static AccountBarclaysTileLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one falls through to the exception.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed; for
    // example, with button and imageOne present but imageTwo absent, control leaves the block with
    // id set to R.id.imageTwo.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // cardView is the root itself, not a child; a root of another type throws ClassCastException
      // here, but only after button has been found.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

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

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new AccountBarclaysTileLayoutBinding((MaterialCardView) rootView, button, cardView,
          imageOne, imageTwo, titleText, subtitleText, labelText, valueText, detailText, footerText,
          actionText);
    }
    // getResourceName yields the package:id/entry form, so in the imageTwo example the message
    // ends with that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
