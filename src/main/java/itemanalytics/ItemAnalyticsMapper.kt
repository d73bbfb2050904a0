package itemanalytics

import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * A bag item's place in the catalogue for analytics. The bag's answer names no category, department
 * or class, so only a gift card gets a class (its own) and the rest report none.
 */
object ItemAnalyticsMapper {
    fun toAnalytics(item: MyBagUIModel.MyBagUIProductItem): Analytics = object : Analytics {
        override fun productCategory(): String? = null
        override fun productDepartment(): String? = null
        override fun productClass(): String? = if (item.isGiftCard) GIFT_CARD_CLASS else null
    }

    private const val GIFT_CARD_CLASS = "gift card"
}
