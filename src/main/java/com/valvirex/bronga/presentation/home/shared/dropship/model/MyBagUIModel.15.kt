package com.valvirex.bronga.presentation.home.shared.dropship.model

import androidx.annotation.Keep
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState

/**
 * Sealed, so an exhaustive when must handle each subtype.
 */
sealed interface MyBagUIModel {

    @Keep
    data class MyBagUISavingsCalculatorItem(
        val promotionDescription: CharSequence,
        val cardImg: Int,
        val total: String,
        val savings: String,
        val discount: String?,
        val savingsNumber: String?,
        val totalWithCard: String?,
        val isPreApproved: Boolean,
        val offerDetailsText: CharSequence,
        val backgroundCTA: Int,
        val offerDetailsVisibility: Int
    ) : MyBagUIModel


    sealed class MyBagUITotal : MyBagUIModel {
        /**
         * Declared outside the data class constructors, so it is left out of equals, hashCode,
         * toString and copy, and a copied total starts again with a null shipping cost.
         */
        open var shippingCost: Double? = null
        abstract val subtotal: Double
        abstract val estimatedTotal: Double
        abstract val estimatedTotalCount: Int
        abstract val savings: Double

        /**
         * Neither subclass here overrides this, so both keep the Afterpay copy hidden.
         */
        open val afterpayCopyState: AfterpayCopyState = AfterpayCopyState.HideAfterpayCopy
    }

    @Keep
    data class MyBagUIGuestTotal(
        override val subtotal: Double,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val savings: Double
    ) : MyBagUITotal()

    @Keep
    data class MyBagUIShopperTotal(
        override val subtotal: Double,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val savings: Double
    ) : MyBagUITotal()
}

@Keep
data class AddOnItem(
    val id: String,
    val name: String,
    val shortDescription: String?,
    val price: String
)
