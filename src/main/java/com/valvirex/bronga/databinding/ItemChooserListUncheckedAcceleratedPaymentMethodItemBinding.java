/*
 * Resolves the six children of a payment-method row once and exposes them as final fields, so
 * callers read them directly instead of searching the view tree again. There are two ways in:
 * inflate inflates the layout and then calls bind, or bind is called on a view inflated elsewhere.
 * The private constructor is reached only from bind, and only after every lookup returned
 * non-null, so any instance holds all six views. A layout whose root is not a ConstraintLayout, or
 * that lacks one of the ids, fails inside bind rather than later when a field is used.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.bronga.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.item_chooser_list_unchecked_accelerated_payment_method_item: a card not chosen: radio button, card image, name, expiry, remove button and the tender-shift note.
 */
public final class ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind casts the root to ConstraintLayout, so the
   * layout's root element must keep that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final ImageView imageCard;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView expiredDate;

  @NonNull
  public final Button buttonRemove;

  @NonNull
  public final TextView tenderShiftView;

  /**
   * Stores the views exactly as bind found them; being private, it is called only from bind, which
   * has already checked each argument for null.
   */
  private ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton radioButton, @NonNull ImageView imageCard, @NonNull TextView textHeader, @NonNull TextView expiredDate, @NonNull Button buttonRemove, @NonNull TextView tenderShiftView) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.imageCard = imageCard;
    this.textHeader = textHeader;
    this.expiredDate = expiredDate;
    this.buttonRemove = buttonRemove;
    this.tenderShiftView = tenderShiftView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes of the row's root element are not resolved
   * against any container.
   */
  @NonNull
  public static ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false and uses the parent only to generate layout parameters;
   * the row is added here when attachToParent is true, and a null parent then makes parent.addView
   * throw NullPointerException.
   */
  @NonNull
  public static ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chooser_list_unchecked_accelerated_payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order inside a labelled block, and the first null result
   * breaks out past the return. Example: if imageCard and buttonRemove are both absent, id still
   * holds R.id.imageCard at the break, so the message names only imageCard.
   */
  @NonNull
  public static ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so an early exit reports the first missing view.
    int id;
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.imageCard;
      ImageView imageCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.expiredDate;
      TextView expiredDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expiredDate == null) {
        break missingId;
      }

      id = R.id.buttonRemove;
      Button buttonRemove = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.tenderShiftView;
      TextView tenderShiftView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tenderShiftView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is another view type.
      return new ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding((ConstraintLayout) rootView, radioButton, imageCard, textHeader, expiredDate, buttonRemove, tenderShiftView);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
