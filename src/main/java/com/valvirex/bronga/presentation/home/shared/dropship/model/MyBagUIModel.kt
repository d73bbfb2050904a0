package com.valvirex.bronga.presentation.home.shared.dropship.model

import androidx.annotation.Keep
import brand.ProductBrand
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState

interface MyBagUIModel {
    /**
     * Sealed, so every total type is declared in this module and a `when` over `MyBagUITotal` can
     * be exhaustive.
     */
    sealed class MyBagUITotal : MyBagUIModel {
        abstract val subtotal: Double
        abstract val savings: Double
        /**
         * Defaults to null, so a total that does not override it carries no shipping cost.
         */
        open val shippingCost: Double? = null
        abstract val estimatedTotal: Double
        abstract val estimatedTotalCount: Int
        /**
         * Totals that do not override this keep the Afterpay copy hidden.
         */
        open val afterpayCopyState: AfterpayCopyState = AfterpayCopyState.HideAfterpayCopy
    }

    @Keep
    data class FavoritePropertiesWishlist(
        val productId: String,
        val isFavorite: Boolean,
        val productName: String,
        val imageUrl: String?,
        val originalPrice: String?,
        val discountedPrice: String?,
        val productBrand: ProductBrand,
        val outOfStock: Boolean,
        val styleId: String? = null
    ) : MyBagUIModel

    /**
     * The preformatted strings are not derived from the Double fields here, so whoever builds this
     * keeps both in step.
     */
    @Keep
    data class MyBagEnhancementsUITotal(
        override val subtotal: Double,
        override val savings: Double,
        override val shippingCost: Double? = null,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val afterpayCopyState: AfterpayCopyState,
        val itemTotalDescription: String,
        val itemTotal: String,
        val savingsValue: String? = null,
        val rewardsValue: String? = null,
        val shippingDescription: String? = null,
        val shippingCostValue: String? = null,
        val shippingGetItByDateDescription: String,
        val totalCost: String
    ) : MyBagUITotal()

    @Keep
    data class MyBagEnhancementsUIDropshipOnlySection(
        val orderCount: String
    ) : MyBagUIModel

    @Keep
    data class MyBagEnhancementsUIOrder(
        val subtotal: String,
        val orderNumber: String,
        val brand: BagBrand,
        val productList: List<MyBagProductDataUI>,
        val total: String,
        val isDirectShipping: Boolean,
        val costProjectionUI: CostProjectionUI,
        val pickUpInfoUI: PickUpInfoUI?
    ) : MyBagUIModel
}
