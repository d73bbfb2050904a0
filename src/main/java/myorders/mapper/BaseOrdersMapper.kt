/*
 * Turns a customer's purchase history and an optional recommendation response into the flat list
 * of rows for the orders screen. buildOrderList takes the items of the first recommendation
 * scheme. When there are items, it hands the work to the subclass's buildOrderItems; when there
 * are none, it asks the subclass only for the order section. Subclasses decide how order sections
 * and footers look, while the helpers here place a recommendation carousel between two groups of
 * orders, format dates and build the contact footer through CustomerServiceFooterMapper.
 */
package myorders.mapper

import android.content.Context
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.bronga.domain.home.profile.account.myorders.model.PurchaseHistory
import com.valvirex.bronga.presentation.home.profile.account.myorders.MyOrdersItem
import com.valvirex.bronga.presentation.home.shared.model.ProductRecommendationCarouselUiModel
import com.valvirex.bronga.presentation.home.shared.model.ProductRecommendationUiModel
import app.dates.isExpired
import app.datetime.formatUtcDate
import app.search.items.ListItem
import customer.support.CustomerServiceEmail
import java.lang.ref.WeakReference

abstract class BaseOrdersMapper(
    context: Context,
    myOrdersFooterMapper: CustomerServiceFooterMapper
) {
    private val footerMapper = myOrdersFooterMapper
    /**
     * The context is held weakly; once it is cleared, the carousel title becomes an empty string
     * and its URL component and width become null, rather than failing.
     */
    private val contextRef = java.lang.ref.WeakReference(context)

    companion object {}

    abstract fun buildOrderItems(
        myOrders: List<PurchaseHistory>,
        productRecommendations: List<com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item>
    ): List<ListItem>

    abstract fun addOrderSection(
        myOrders: List<PurchaseHistory>,
        purchaseHistoryItems: MutableList<ListItem>
    )

    abstract fun addFooter(purchaseHistoryItems: MutableList<ListItem>)

    private fun extractSchemes(biaRecommendation: com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductRecommendations?): List<com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Scheme>? {
        return biaRecommendation?.resonance?.schemes
    }

    /**
     * Null or empty schemes give an empty list; otherwise only the first scheme's items are used
     * and any later schemes are ignored.
     */
    private fun extractItems(schemes: List<com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Scheme>?): List<com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item> {
        return if (schemes.isNullOrEmpty()) {
            emptyList()
        } else {
            schemes.first().items
        }
    }

    // Places the recommendations right after the first order, followed by the remaining orders.
    protected fun addOrdersAroundRecommendations(
        myOrders: List<PurchaseHistory>,
        orderHistoryItems: MutableList<ListItem>,
        productRecommendations: List<Item>
    ) {
        // The list is copied so that removeAt(0) leaves the caller's list untouched; an empty
        // myOrders throws here, so callers must pass at least one order.
        val remainingOrders = myOrders.toMutableList()
        addOrderSections(
            orderHistoryItems,
            listOf(remainingOrders.removeAt(0)),
            productRecommendations,
            remainingOrders
        )
    }

    /**
     * Rows are written in a fixed order: the orders before, then what addProductRecommendations
     * adds (footer, then carousel), then the orders after.
     */
    protected fun addOrderSections(
        orderHistoryItems: MutableList<ListItem>,
        ordersBeforeBia: List<PurchaseHistory>,
        biaRecommendations: List<com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item>,
        ordersAfterBia: List<PurchaseHistory>
    ) {
        addOrderSection(ordersBeforeBia, orderHistoryItems)
        addProductRecommendations(biaRecommendations, orderHistoryItems)
        addOrderSection(ordersAfterBia, orderHistoryItems)
    }

    fun addProductRecommendations(
        items: List<com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item>,
        purchaseHistoryItems: MutableList<ListItem>
    ) {
        val title = contextRef.get()?.getString(R.string.we_think_youll_love_title).orEmpty()

        val products = items.map {
            ProductRecommendationUiModel.ProductRecommendationContentsUiModel(
                product = it,
                isBadgeVisible = false,
                isShopNowButtonVisible = true,
                productRowName = title
            )
        }

        // The subclass footer is added before the carousel, so in the list it sits between the
        // earlier orders and the recommendations.
        addFooter(purchaseHistoryItems)

        purchaseHistoryItems.add(
            MyOrdersItem.Recommendations(
                ProductRecommendationCarouselUiModel(
                    carouselName = title,
                    urlComponent = contextRef.get()?.getString(R.string.plp_bia_url),
                    products = products,
                    dimensionWidth = contextRef.get()?.resources
                        ?.getDimension(R.dimen.orders_carousel_item_width)?.toInt()
                )
            )
        )
    }

    protected fun getContextRef(): WeakReference<Context> = contextRef

    /**
     * The pattern gives the full month name, an unpadded day and a four-digit year.
     */
    protected fun formatOrderDate(orderDate: String): String {
        return formatUtcDate(
            utcDate = orderDate,
            outputFormat = "MMMM d, yyyy"
        )
    }

    fun createFooter(
        customerServicePhoneNumber: String,
        customerServiceEmail: CustomerServiceEmail
    ): MyOrdersItem.Footer {
        return MyOrdersItem.Footer(
            footerSpan = footerMapper.buildContactSpannable(
                customerServicePhoneNumber = customerServicePhoneNumber,
                customerServiceEmail = customerServiceEmail
            )
        )
    }

    /**
     * True only when the window limit is not isExpired, the status is non-empty and the status is
     * not exactly "Cancelled"; this comparison is case-sensitive.
     */
    fun isCancellable(
        status: String,
        cancellationWindowLimit: String
    ): Boolean = !cancellationWindowLimit.isExpired() && status.isNotEmpty() && status != "Cancelled"

    fun buildOrderList(
        myOrders: List<PurchaseHistory>,
        biaRecommendation: ProductRecommendations?
    ): List<ListItem> {
        val orderHistoryItems = mutableListOf<ListItem>()
        // The list is empty when the response is null, has no resonance or schemes, or its first
        // scheme has no items.
        val recommendationsList = extractItems(extractSchemes(biaRecommendation))
        if (recommendationsList.isNotEmpty()) {
            orderHistoryItems.addAll(
                buildOrderItems(myOrders, recommendationsList)
            )
        } else {
            // Without recommendations, only the order section is added, and this class adds no
            // footer on this path.
            addOrderSection(myOrders, orderHistoryItems)
        }
        return orderHistoryItems
    }
}
