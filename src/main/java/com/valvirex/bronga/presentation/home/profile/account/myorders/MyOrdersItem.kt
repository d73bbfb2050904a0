package com.valvirex.bronga.presentation.home.profile.account.myorders

import android.text.SpannableString
import androidx.annotation.DrawableRes
import app.search.items.ListItem
import com.valvirex.bronga.presentation.home.profile.account.myorders.model.PurchaseHistoryItemImage
import com.valvirex.bronga.presentation.home.shared.model.ProductRecommendationCarouselUiModel

/** The rows of the order list. */
sealed class MyOrdersItem : ListItem {
    /** An order's number and date. */
    data class OrderHeader(
        val id: String,
        val date: String,
        val label: String,
        val orderPurchaseType: String?
    ) : MyOrdersItem()

    /** The lines of an order that share one status, with its tracking link and button. */
    data class OrderGroup(
        val id: String,
        val trackUrl: String?,
        val status: String,
        @DrawableRes val icon: Int,
        val details: String?,
        val trackerButtonType: OrdersVisualTrackerButtonType,
        val imageUrls: List<PurchaseHistoryItemImage>,
        val orderPurchaseType: String?
    ) : MyOrdersItem()

    data class Recommendations(val carousel: ProductRecommendationCarouselUiModel) : MyOrdersItem()

    data class Footer(val footerSpan: SpannableString) : MyOrdersItem()
}
