/*
 * Binds item_payment_method_tender_shift_accelerated, the largest of the payment method layouts
 * here. It has the five shared payment method views, a tenderShiftSection LinearLayout, a brand
 * icon, a message TextView, a use-card button, and an included branded card message layout with a
 * binding of its own. bind looks up ten children in field order as plain View and throws naming
 * the first missing ID. It then casts them in the constructor call and passes the
 * layoutBrandedCardMessage view to LayoutBrandedCardMessageBinding.bind. The fields are final, so
 * an instance always refers to the tree it was bound from.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_payment_method_tender_shift_accelerated.xml. */
public final class ItemPaymentMethodTenderShiftAcceleratedBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivCreditCardIcon;

  @NonNull
  public final android.widget.TextView tvTitlePaymentMethod;

  @NonNull
  public final android.widget.TextView tvPaymentMethod;

  @NonNull
  public final android.widget.Button buttonEdit;

  @NonNull
  public final com.valvirex.common.ui.view.CustomNotificationView paymentMethodNotification;

  /**
   * A container with its own ID, bound separately so callers can act on the section as a whole,
   * for example to change its visibility.
   */
  @NonNull
  public final android.widget.LinearLayout tenderShiftSection;

  @NonNull
  public final android.widget.ImageView ivBrandCardIcon;

  @NonNull
  public final android.widget.TextView tvTenderShiftMessage;

  @NonNull
  public final android.widget.Button buttonUseCard;

  /**
   * A nested binding. The included layout's views are reached through its fields, and its own bind
   * decides which of them are required.
   */
  @NonNull
  public final com.valvirex.bronga.databinding.LayoutBrandedCardMessageBinding layoutBrandedCardMessage;

  /**
   * Private and called only from bind, after all ten lookups have passed. It stores references and
   * does no checks of its own.
   */
  private ItemPaymentMethodTenderShiftAcceleratedBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivCreditCardIcon, @NonNull android.widget.TextView tvTitlePaymentMethod, @NonNull android.widget.TextView tvPaymentMethod, @NonNull android.widget.Button buttonEdit, @NonNull com.valvirex.common.ui.view.CustomNotificationView paymentMethodNotification, @NonNull android.widget.LinearLayout tenderShiftSection, @NonNull android.widget.ImageView ivBrandCardIcon, @NonNull android.widget.TextView tvTenderShiftMessage, @NonNull android.widget.Button buttonUseCard, @NonNull com.valvirex.bronga.databinding.LayoutBrandedCardMessageBinding layoutBrandedCardMessage) {
    this.rootView = rootView;
    this.ivCreditCardIcon = ivCreditCardIcon;
    this.tvTitlePaymentMethod = tvTitlePaymentMethod;
    this.tvPaymentMethod = tvPaymentMethod;
    this.buttonEdit = buttonEdit;
    this.paymentMethodNotification = paymentMethodNotification;
    this.tenderShiftSection = tenderShiftSection;
    this.ivBrandCardIcon = ivBrandCardIcon;
    this.tvTenderShiftMessage = tvTenderShiftMessage;
    this.buttonUseCard = buttonUseCard;
    this.layoutBrandedCardMessage = layoutBrandedCardMessage;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodTenderShiftAcceleratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodTenderShiftAcceleratedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching makes the inflater return this layout's root
    // for bind, while still using the parent for layout params. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_payment_method_tender_shift_accelerated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodTenderShiftAcceleratedBinding bind(@NonNull View rootView) {
    // Each result is kept as View, so these checks catch only missing IDs. Wrong types surface
    // later, in the constructor call.
    View ivCreditCardIconView = rootView.findViewById(R.id.ivCreditCardIcon);
    if (ivCreditCardIconView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivCreditCardIcon));
    }
    View tvTitlePaymentMethodView = rootView.findViewById(R.id.tvTitlePaymentMethod);
    if (tvTitlePaymentMethodView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTitlePaymentMethod));
    }
    View tvPaymentMethodView = rootView.findViewById(R.id.tvPaymentMethod);
    if (tvPaymentMethodView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPaymentMethod));
    }
    View buttonEditView = rootView.findViewById(R.id.buttonEdit);
    if (buttonEditView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonEdit));
    }
    View paymentMethodNotificationView = rootView.findViewById(R.id.paymentMethodNotification);
    if (paymentMethodNotificationView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.paymentMethodNotification));
    }
    // findViewById searches all descendants, so the later views are found from rootView directly,
    // whatever their depth.
    View tenderShiftSectionView = rootView.findViewById(R.id.tenderShiftSection);
    if (tenderShiftSectionView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tenderShiftSection));
    }
    View ivBrandCardIconView = rootView.findViewById(R.id.ivBrandCardIcon);
    if (ivBrandCardIconView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBrandCardIcon));
    }
    View tvTenderShiftMessageView = rootView.findViewById(R.id.tvTenderShiftMessage);
    if (tvTenderShiftMessageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTenderShiftMessage));
    }
    View buttonUseCardView = rootView.findViewById(R.id.buttonUseCard);
    if (buttonUseCardView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonUseCard));
    }
    // The included layout's root carries this ID. The whole view is handed on rather than stored.
    View layoutBrandedCardMessageView = rootView.findViewById(R.id.layoutBrandedCardMessage);
    if (layoutBrandedCardMessageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutBrandedCardMessage));
    }
    // Arguments are evaluated left to right, so the casts run first and the nested bind runs last.
    // A missing view inside the branded card message layout is therefore reported only after every
    // type here checks out. Example: with all ten IDs present but a non-Button view at
    // buttonUseCard, the call throws ClassCastException before
    // LayoutBrandedCardMessageBinding.bind is reached.
    return new ItemPaymentMethodTenderShiftAcceleratedBinding((android.widget.LinearLayout) rootView, (android.widget.ImageView) ivCreditCardIconView, (android.widget.TextView) tvTitlePaymentMethodView, (android.widget.TextView) tvPaymentMethodView, (android.widget.Button) buttonEditView, (com.valvirex.common.ui.view.CustomNotificationView) paymentMethodNotificationView, (android.widget.LinearLayout) tenderShiftSectionView, (android.widget.ImageView) ivBrandCardIconView, (android.widget.TextView) tvTenderShiftMessageView, (android.widget.Button) buttonUseCardView, com.valvirex.bronga.databinding.LayoutBrandedCardMessageBinding.bind(layoutBrandedCardMessageView));
  }
}
