package com.valvirex.bronga.presentation.home.shared.dropship.model

import androidx.annotation.Keep
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper

sealed interface MyBagUIModel {

    sealed class MyBagUITotal : MyBagUIModel {
        abstract val subtotal: Double
        abstract val savings: Double
        /**
         * Defaults to null, so a total that does not override it reports no shipping cost rather
         * than zero.
         */
        open val shippingCost: Double? = null
        abstract val estimatedTotal: Double
        abstract val estimatedTotalCount: Int
        /**
         * Afterpay copy stays hidden unless a subtype overrides this.
         */
        open val afterpayCopyState: AfterpayCopyState = AfterpayCopyState.HideAfterpayCopy
    }

    // <editor-fold desc="Model with Savings Breakdown">
    @Keep
    data class MyBagUITotalWithSavingsBreakdown(
        override val subtotal: Double,
        override val savings: Double,
        override val shippingCost: Double? = null,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val afterpayCopyState: AfterpayCopyState,
        val itemTotalDescription: String,
        val itemTotal: String,
        val savingsValue: String? = null,
        val discountPricing: String? = null,
        val promosDescription: String? = null,
        val promosValue: String? = null,
        val rewardsValue: String? = null,
        val shippingDescription: String? = null,
        val shippingCostValue: String? = null,
        val shippingGetItByDateDescription: String,
        val totalCost: String
    ) : MyBagUITotal()

    /**
     * Nested only for grouping: this and the other nested interfaces do not extend MyBagUIModel,
     * so they fall outside its sealed hierarchy.
     */
    interface NorthStarContentProducts {
        val shippingHeader: CharSequence
        val items: List<ProductsItemsShippingNorthStar>
    }

    interface NorthStarContentPickupProducts {
        @Suppress("MemberVisibilityCanBePrivate")
        val storeBrand: String
        val storeName: CharSequence
        val items: List<ProductsItemsPickupNorthStar>
        val message: String
    }

    /**
     * Marker with no members, letting shipping and pickup items be handled as one type.
     */
    interface ProductsItemsGeneralNorthStar

    interface ProductsItemsShippingNorthStar : ProductsItemsGeneralNorthStar {
        val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    }

    interface ProductsItemsPickupNorthStar : ProductsItemsGeneralNorthStar

}
