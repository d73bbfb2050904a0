package com.valvirex.bronga.presentation.home.shared.dropship.model

import android.os.Parcelable
import androidx.annotation.Keep
import brand.ProductBrand
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.buy.model.ProductFlag
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.presentation.home.buy.bag.model.BagRecommendationUIModel

interface MyBagUIModel {

    /**
     * Subclasses get no shipping cost (null) and hidden Afterpay copy unless they override these
     * values.
     */
    sealed class MyBagUITotal : MyBagUIModel {
        abstract val subtotal: Double
        abstract val savings: Double
        open val shippingCost: Double? = null
        abstract val estimatedTotal: Double
        abstract val estimatedTotalCount: Int
        open val afterpayCopyState: AfterpayCopyState = AfterpayCopyState.HideAfterpayCopy
    }

    @Keep
    sealed class MyBagUIProductItem : MyBagUIModel, Parcelable {
        //item identification attributes
        abstract val id: String
        abstract val productId: String
        abstract val shippingNode: String?
        abstract val brand: ProductBrand
        abstract val vendorId: String?
        abstract val vendorName: String?
        abstract val skuId: String
        abstract val styleId: String?
        abstract val name: String
        abstract val colorName: String

        //pricing
        abstract val price: Double
        abstract val salePrice: Double?
        abstract val discountedPrice: Double?

        //delivery & availability
        abstract val zipCode: String?
        abstract val isRestrictedItem: Boolean

        //cart interaction
        abstract val size: String?
        abstract val maxAllowedQuantity: Int
        abstract val quantity: Int
        abstract val imageUrl: String?

        //UI state
        abstract val isQtyClickable: Boolean
        abstract val adjustments: List<Adjustment>
        /**
         * Unlike adjustments, the flags list may be null, so callers must check for null as well
         * as empty.
         */
        abstract val productFlags: List<ProductFlag>?
        abstract var isShowingOptions: Boolean
        abstract val isGiftCard: Boolean
        abstract val isCodeApplied: Boolean
        abstract val isBopisEnabled: Boolean
    }

    @Keep
    data class MyBagUIBelnolixRecommendationsItem constructor(
        val boxTitle: String,
        val recommendationUIModelList: List<BagRecommendationUIModel.BagRecommendationContentsUIModel>
    ) : MyBagUIModel

    /**
     * Preformatted display strings sit beside the numeric totals. afterpayCopyState has no default
     * here, so callers must pass it. The tender-shift message is a CharSequence, so it can carry
     * styled text.
     */
    @Keep
    data class MyBagTenderShiftUITotalWithSavingsBreakdown constructor(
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
        val totalCost: String,
        val tenderShiftMessage: CharSequence
    ) :
        MyBagUITotal()

}
