/*
 * Binds the item_payment_method_card_member_exclusive_no_branded_card layout. It has the same five
 * payment method views as the accelerated binding, plus a brand card icon, a message TextView and
 * an add-card button. bind fetches all eight children as plain View and throws
 * NullPointerException naming the first missing ID. It casts each view to its declared type only
 * inside the constructor call. No nested binding is involved, so every field is a direct view
 * reference.
 */
package com.valvirex.bronga.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvirex.bronga.R;

/** Binding of layout/item_payment_method_card_member_exclusive_no_branded_card.xml. */
public final class ItemPaymentMethodCardMemberExclusiveNoBrandedCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to this type, so the layout's root must
   * be a LinearLayout.
   */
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

  /**
   * Must be the project's CustomNotificationView or a subclass, because bind casts the found view
   * to that class.
   */
  @NonNull
  public final com.valvirex.common.ui.view.CustomNotificationView paymentMethodNotification;

  @NonNull
  public final android.widget.ImageView ivBrandCardIcon;

  @NonNull
  public final android.widget.TextView tvTenderShiftMessage;

  /**
   * A second Button beside buttonEdit. The two are separate fields with separate IDs, so click
   * handling must be set on each one.
   */
  @NonNull
  public final android.widget.Button buttonAddCard;

  /**
   * Reachable only from bind, which ensures every argument is non-null before this constructor
   * runs.
   */
  private ItemPaymentMethodCardMemberExclusiveNoBrandedCardBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivCreditCardIcon, @NonNull android.widget.TextView tvTitlePaymentMethod, @NonNull android.widget.TextView tvPaymentMethod, @NonNull android.widget.Button buttonEdit, @NonNull com.valvirex.common.ui.view.CustomNotificationView paymentMethodNotification, @NonNull android.widget.ImageView ivBrandCardIcon, @NonNull android.widget.TextView tvTenderShiftMessage, @NonNull android.widget.Button buttonAddCard) {
    this.rootView = rootView;
    this.ivCreditCardIcon = ivCreditCardIcon;
    this.tvTitlePaymentMethod = tvTitlePaymentMethod;
    this.tvPaymentMethod = tvPaymentMethod;
    this.buttonEdit = buttonEdit;
    this.paymentMethodNotification = paymentMethodNotification;
    this.ivBrandCardIcon = ivBrandCardIcon;
    this.tvTenderShiftMessage = tvTenderShiftMessage;
    this.buttonAddCard = buttonAddCard;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodCardMemberExclusiveNoBrandedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodCardMemberExclusiveNoBrandedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without attaching, so it keeps parent-derived layout
    // params and the returned view is this layout's own root. Attaching follows only on request,
    // and the parent must then not be null.
    View root = inflater.inflate(R.layout.item_payment_method_card_member_exclusive_no_branded_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodCardMemberExclusiveNoBrandedCardBinding bind(@NonNull View rootView) {
    // Example of the lookup order: if tvTenderShiftMessage were missing, the five shared views and
    // ivBrandCardIcon would be found. The throw would then name tvTenderShiftMessage, and
    // buttonAddCard would never be looked up.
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
    View ivBrandCardIconView = rootView.findViewById(R.id.ivBrandCardIcon);
    if (ivBrandCardIconView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBrandCardIcon));
    }
    View tvTenderShiftMessageView = rootView.findViewById(R.id.tvTenderShiftMessage);
    if (tvTenderShiftMessageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTenderShiftMessage));
    }
    View buttonAddCardView = rootView.findViewById(R.id.buttonAddCard);
    if (buttonAddCardView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonAddCard));
    }
    // Type checks happen here, in argument order. With every ID present, a non-Button view at
    // buttonEdit throws before any of the later casts are tried.
    return new ItemPaymentMethodCardMemberExclusiveNoBrandedCardBinding((android.widget.LinearLayout) rootView, (android.widget.ImageView) ivCreditCardIconView, (android.widget.TextView) tvTitlePaymentMethodView, (android.widget.TextView) tvPaymentMethodView, (android.widget.Button) buttonEditView, (com.valvirex.common.ui.view.CustomNotificationView) paymentMethodNotificationView, (android.widget.ImageView) ivBrandCardIconView, (android.widget.TextView) tvTenderShiftMessageView, (android.widget.Button) buttonAddCardView);
  }
}
