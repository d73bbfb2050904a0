/*
 * Defines the rows of the wallet list. Most rows take a position and expose it again through
 * getters such as actionCode. BarclaysStateOption takes actionCode directly, and BarclaysCardItem
 * uses its type as its action code. WalletSharedViewModel.onItemClick maps these codes to
 * navigation. Codes 12 and 14 only navigate when the row passed with them is a BarclaysCardItem.
 */
package com.valvirex.bronga.presentation.home.shared

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the wallet list. Each row carries the action code (its "position") that the screen
 * receives when the row is tapped.
 */
sealed class WalletItem {

    /**
     * Headers and the separator carry no action code.
     */
    data class GeneralHeader(val text: String) : WalletItem()

    object WalletSeparator : WalletItem()

    data class SimpleOption(
        val title: String,
        val subtitle: String? = null,
        val subtitleLeftAccessory: String? = null,
        @DrawableRes val iconId: Int? = null,
        val iconTintColor: Int? = null,
        @DrawableRes val suffixImageResource: Int? = null,
        val position: Int,
    ) : WalletItem() {
        /**
         * actionCode only returns position.
         */
        val actionCode: Int get() = position
    }

    data class RewardOption(
        val title: String,
        val subtitleDate: String,
        @ColorInt val subtitleIconTint: Int,
        val amount: String?,
        val position: Int,
    ) : WalletItem() {
        val subtitle: String get() = subtitleDate
        val barColor: Int get() = subtitleIconTint
        val actionCode: Int get() = position
    }

    data class ShopAndEarnOption(
        val title: CharSequence,
        @DrawableRes val titleIconResource: Int,
        @StringRes val descriptionTextResource: Int,
        @DrawableRes val cashTitle: Int,
        @StringRes val cashDescriptionTextResource: Int,
        @DrawableRes val tyTitleIconResource: Int,
        @StringRes val cashTyDescriptionTextResource: Int,
        val position: Int,
    ) : WalletItem() {
        /**
         * description returns title itself, not descriptionTextResource.
         */
        val description: CharSequence get() = title
        val joinActionCode: Int get() = position
        val firstIconRes: Int get() = titleIconResource
        val firstTextRes: Int get() = descriptionTextResource
        val secondIconRed: Int get() = cashTitle
        val secondTextRes: Int get() = cashDescriptionTextResource
        val thirdIconRes: Int get() = tyTitleIconResource
        val thirdTextRes: Int get() = cashTyDescriptionTextResource
    }

    data class ManageGapIncCardsOption(val position: Int) : WalletItem() {
        /**
         * actionCode only returns position.
         */
        val actionCode: Int get() = position
    }

    data class BarclaysStateOption(
        val title: String,
        val subtitle: String? = null,
        @DrawableRes val iconId: Int,
        val actionCode: Int,
    ) : WalletItem()

    data class BarclaysCardItem(
        val cardId: String,
        val cardName: String,
        @DrawableRes val cardLogo: Int,
        val cardNumber: String,
        val balance: String,
        val accountId: String?,
        val type: Int,
        val isBrandTile: Boolean = false,
        val paymentDue: String? = null,
        val creditLimit: String,
    ) : WalletItem() {
        val icon: Int get() = cardLogo
        val name: String get() = cardName
        val number: String get() = cardNumber
        val currentBalance: String get() = balance
        val nextPayment: String? get() = paymentDue
        val availableValue: String get() = creditLimit
        /**
         * A card's tap code is its type. For codes 12 and 14, onItemClick reads cardId and
         * accountId from this row.
         */
        val actionCode: Int get() = type
    }
}
