package com.valvirex.bronga.domain.home.buy.model

import android.text.Spanned
import brand.ProductBrand
import com.valvirex.bronga.domain.home.buy.cart.model.ItemPrices
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.buy.checkout.model.ItemSavings
import com.valvirex.bronga.domain.home.buy.checkout.model.Savings
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import java.io.Serializable

/** The bag as its screens read it: lines, totals and the store card offer. */
sealed class MyBagModel : Serializable {

    data class MyBagItem(
        val itemId: String,
        val productImageUrl: String?,
        val product: ProductBrand,
        val productName: String,
        val skuId: String,
        val styleId: String?,
        val colour: String?,
        val size: String?,
        val quantity: Int,
        val maxAllowedQuantity: Int,
        val productPrice: Double,
        val discountedPrice: Double?,
        val salePrice: Double?,
        val productId: String,
        val adjustments: List<Adjustment>,
        val hasShippingCode: Boolean,
        val hasCode: Boolean,
        val shipToNode: String?,
        val isRestrictedItem: Boolean,
        val productFlags: List<ProductFlag>?,
        val isGiftCard: Boolean,
        val webVendorName: String?,
        val vendorId: String?,
        val factoryWebViewUrl: String?,
        val savings: Savings?,
        val itemSavings: ItemSavings?,
        val prices: ItemPrices,
        val totalPrice: Double,
        val bopisEligible: Boolean,
        val pickupStore: String?,
        val productBrandCode: ProductBrand,
        val categoryId: String? = null,
        /** Whether the card's menu of options is open; the screen toggles it. */
        val isShowingOptions: Boolean = false,
    ) : MyBagModel() {
        // The bag cards read the line under these names.
        val id: String get() = itemId
        val name: String get() = productName
        val imageUrl: String? get() = productImageUrl
        val brand: ProductBrand get() = product
        val colorName: String get() = colour.orEmpty()
        val price: Double get() = productPrice
        val vendorName: String? get() = webVendorName
        val shippingNode: String? get() = shipToNode
        val isCodeApplied: Boolean get() = hasCode
        val currentBrand: ProductBrand get() = productBrandCode
        /** The line is picked up in a store rather than shipped. */
        val isBopisEnabled: Boolean get() = shipToNode != null
        val isBopisEligible: Boolean get() = bopisEligible
        /** The quantity can be changed unless the line is a gift card or has nothing left to add. */
        val isQtyClickable: Boolean get() = !isGiftCard && maxAllowedQuantity > 0
    }

    data class MyBagTotal(
        val subtotal: Double,
        val savings: Double,
        val shippingCost: Double?,
        val estimatedTotal: Double,
        val estimatedTotalCount: Int,
        val afterpayCopyState: AfterpayCopyState,
        val shippingOption: String?,
        val shippingGetItByDate: String?,
        val savingsSummary: SavingsSummary,
    ) : MyBagModel()

    /** Savings of the whole bag by kind; promoCount is how many promotions took part. */
    data class SavingsSummary(
        val markdownSavings: Double,
        val promoSavings: Double,
        val rewardSavings: Double,
        val promoCount: Int,
    ) : Serializable

    /** The store card offer for this bag, as the server computes it. */
    data class MyBagCardPromo(val cardPromo: CardPromo) : MyBagModel()

    data class CardPromo(
        val isPreApproved: Boolean,
        val beforeOrderTotal: Double,
        val estimatedSubTotal: Double?,
        val estimatedSavings: Double?,
    ) : Serializable

    /** The card offer as shown: message, brand icon and card image, and the amounts already formatted. */
    data class CardPromoItem(
        val description: Spanned,
        val brandIcon: Int,
        val legalDetail: String?,
        val rawAmount: String,
        val amountPicker: Double?,
        val approxSavings: String?,
        val isPreApproved: Boolean,
        val creditCardRes: Int,
        val brand: String,
    ) : MyBagModel()
}
