/*
 * Defines every kind of row in the checkout chooser list as a subtype of one sealed class, so code
 * that branches on a row can cover each kind in a `when`. Selection is shown by separate checked
 * and unchecked types rather than a flag for most rows. Vendor rows and shipping methods instead
 * carry `isChecked` or `selected`. The "Accelerated" variants add an accessibility
 * `contentDescription` and an `isEditable` flag. Being data classes, two rows with equal fields
 * compare equal, which matters to any list diffing done on them.
 */
package com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model

import androidx.annotation.DrawableRes
import com.valvirex.bronga.presentation.home.buy.checkout.model.AfterpayCopyStateParcelable

/** A row of the checkout chooser list (addresses, payment methods, vendors, shipping methods). */
sealed class ChooserItem {

    /**
     * A selected row. Its `id` is the value handed to the click callbacks.
     */
    data class ChooserItemChecked(
        val id: String,
        val header: String,
        val description: String,
        val footer: String,
    ) : ChooserItem()

    data class ChooserItemUnchecked(
        val id: String,
        val header: String,
        val description: String,
        val footer: String,
    ) : ChooserItem()

    /**
     * An action row with only a text: its click has no id, unlike the item rows.
     */
    data class ChooserItemShowAll(val description: String) : ChooserItem()

    data class ChooserItemAddNew(val description: String) : ChooserItem()

    data class ChooserItemAddNewAccelerated(val description: String) : ChooserItem()

    /**
     * `icon` is a drawable resource id, so the caller can show either a show or a hide icon.
     */
    data class ChooserItemShowOrHideAllAccelerated(
        val description: String,
        @DrawableRes val icon: Int,
    ) : ChooserItem()

    /**
     * Like `ChooserItemChecked`, plus a content description and whether an edit action is offered.
     */
    data class ChooserItemCheckedAccelerated(
        val id: String,
        val header: String,
        val description: String,
        val footer: String,
        val contentDescription: String,
        val isEditable: Boolean,
    ) : ChooserItem()

    data class ChooserItemUncheckedAccelerated(
        val id: String,
        val header: String,
        val description: String,
        val footer: String,
        val contentDescription: String,
        val isEditable: Boolean,
    ) : ChooserItem()

    /**
     * A saved card. It has an expiry text and a card icon resource in place of description and
     * footer. `isTenderShiftMessageVisible` is a separate visibility flag for an extra message.
     */
    data class ChooserItemCheckedAcceleratedPaymentMethod(
        val id: String,
        val header: String,
        val expiredDate: String,
        @DrawableRes val iconCard: Int,
        val contentDescription: String,
        val isEditable: Boolean,
        val isTenderShiftMessageVisible: Boolean,
    ) : ChooserItem()

    data class ChooserItemUncheckedAcceleratedPaymentMethod(
        val id: String,
        val header: String,
        val expiredDate: String,
        @DrawableRes val iconCard: Int,
        val contentDescription: String,
        val isEditable: Boolean,
        val isTenderShiftMessageVisible: Boolean,
    ) : ChooserItem()

    /**
     * The UPS access variant of the accelerated address row.
     */
    data class ChooserItemCheckedAcceleratedUPS(
        val id: String,
        val header: String,
        val description: String,
        val footer: String,
        val contentDescription: String,
        val isEditable: Boolean,
    ) : ChooserItem()

    /**
     * Unlike its checked twin, it carries the text of its edit button.
     */
    data class ChooserItemUncheckedAcceleratedUPS(
        val id: String,
        val header: String,
        val description: String,
        val footer: String,
        val contentDescription: String,
        val isEditable: Boolean,
        val editButtonText: String,
    ) : ChooserItem()

    /** [dividerVisibility] is a View visibility constant. */
    data class ChooserItemNoCreditCardNeeded(val dividerVisibility: Int) : ChooserItem()

    /**
     * A payment vendor row. Selection is the `isChecked` field here, not a separate type.
     */
    data class ChooserItemVendor(
        val id: String,
        @DrawableRes val image: Int,
        val isChecked: Boolean,
        val contentDescription: String,
    ) : ChooserItem()

    /**
     * Adds a background drawable to the vendor row.
     */
    data class ChooserItemVendorAccelerated(
        val id: String,
        @DrawableRes val image: Int,
        val isChecked: Boolean,
        @DrawableRes val background: Int,
        val contentDescription: String,
    ) : ChooserItem()

    /**
     * The PayPal and Afterpay buttons. An enabled flag of null hides its button, false shows it
     * without a click action, true shows it clickable.
     */
    data class ChooserItemVendorButtons(
        val isPayPalButtonEnabled: Boolean?,
        @DrawableRes val payPalButtonBackground: Int?,
        @DrawableRes val payPalButtonIcon: Int?,
        val isAfterpayButtonEnabled: Boolean?,
        @DrawableRes val afterpayButtonBackground: Int?,
        @DrawableRes val afterpayButtonIcon: Int?,
        val afterpayCopyState: AfterpayCopyStateParcelable?,
        val disclaimer: CharSequence?,
        val topMargin: Int,
        val isSeparatorVisible: Boolean,
    ) : ChooserItem() {
        /** The row as the payment method chooser's vendor buttons mapper builds it. */
        constructor(
            separatorHeight: Int,
            @DrawableRes payPalBackgroundResId: Int?,
            @DrawableRes payPalTextResId: Int?,
            payPalVisible: Boolean?,
            @DrawableRes afterpayBackgroundResId: Int?,
            @DrawableRes afterpayTextResId: Int?,
            afterpayVisible: Boolean?,
            buttonsCopyLabel: AfterpayCopyStateParcelable?,
            linksCopyLabel: CharSequence?,
            shouldShowSeparation: Boolean,
        ) : this(
            payPalVisible, payPalBackgroundResId, payPalTextResId, afterpayVisible, afterpayBackgroundResId,
            afterpayTextResId, buttonsCopyLabel, linksCopyLabel, separatorHeight, shouldShowSeparation,
        )
    }

    /** A shipping speed: its price and get-it-by date come styled; [selected] follows the shopper's pick. */
    data class ChooserItemShippingMethod(
        val id: String,
        val typeId: String,
        val price: CharSequence,
        val methodFullName: String,
        val getItByDate: CharSequence,
        val type: String,
        var selected: Boolean,
        @DrawableRes val background: Int,
    ) : ChooserItem()
}
