/*
 * Builds the ordered list of rows for an order-details screen. buildItems joins the action,
 * product, status and summary rows from four abstract hooks that subclasses fill in, then adds one
 * footer row made from the customer-service phone number and email. Subclasses share the context,
 * the card validator and small helpers for count text, quantity sums and string lookup. The
 * context is held weakly, so the text helpers return an empty string once it has been cleared.
 */
package myorders.mapping

import android.content.Context
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailGroupedStatusProduct
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailItem
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem
import customer.support.CustomerServiceEmail
import myorders.mapper.CustomerServiceFooterMapper
import java.lang.ref.WeakReference

abstract class BaseMyOrderDetailsMapper(
    context: Context,
    cardValidatorImpl: CardValidatorImpl,
    myOrdersFooterMapper: CustomerServiceFooterMapper
) {

    /**
     * Held weakly so the mapper does not keep the context alive; every lookup through it has to
     * handle a cleared reference.
     */
    protected val contextRef = WeakReference(context)
    protected val cardValidator = cardValidatorImpl
    private val footerMapper = myOrdersFooterMapper

    fun buildItems(
        myOrderDetails: MyOrderDetails,
        customerServicePhoneNumber: String,
        customerServiceEmail: CustomerServiceEmail,
        isChangeShippingAddressEnabled: Boolean
    ): MutableList<MyOrderDetailsItem> {
        // The screen shows rows in the order they are added here: actions, products, status,
        // summary, and the footer always last.
        val items = mutableListOf<MyOrderDetailsItem>()
        items.addAll(buildActionItems(myOrderDetails, isChangeShippingAddressEnabled))
        items.addAll(buildProductItems(myOrderDetails))
        items.addAll(buildStatusItems(myOrderDetails))
        items.addAll(buildSummaryItems(myOrderDetails))
        items.add(
            MyOrderDetailsItem.MyOrderDetailsFooter(
                footerMapper.buildContactSpannable(
                    customerServicePhoneNumber,
                    customerServiceEmail
                )
            )
        )
        return items
    }

    abstract fun buildActionItems(
        myOrderDetails: MyOrderDetails,
        isChangeShippingAddressEnabled: Boolean
    ): List<MyOrderDetailsItem>

    abstract fun buildProductItems(myOrderDetails: MyOrderDetails): List<MyOrderDetailsItem>

    abstract fun buildStatusItems(myOrderDetails: MyOrderDetails): List<MyOrderDetailsItem>

    abstract fun buildSummaryItems(myOrderDetails: MyOrderDetails): List<MyOrderDetailsItem>

    companion object {}

    /**
     * Puts the number and the matching plural word into one formatted string, so 3 gives "3" plus
     * the plural form chosen for quantity 3; returns "" when the context is gone, and the word
     * falls back to "" if resources are null.
     */
    protected fun getItemCountText(itemCount: Int): String {
        val context = contextRef.get() ?: return ""
        return context.getString(
            com.valvirex.common.ui.R.string.my_order_details_items_count_text,
            itemCount.toString(),
            context.resources?.getQuantityString(
                com.valvirex.common.utils.R.plurals.my_order_details_item_text,
                itemCount
            ) ?: ""
        )
    }

    /**
     * Adds up the line quantities, so lines of quantity 2 and 1 give 3; an empty list gives 0.
     */
    protected fun getTotalQuantity(items: MutableList<MyOrderDetailItem>) =
        items.sumOf { it.quantity }

    protected fun getTotalGroupedQuantity(items: MutableList<MyOrderDetailGroupedStatusProduct>) =
        items.sumOf { it.quantity }

    protected fun getStringText(stringRes: Int): String = contextRef.get()?.getString(stringRes) ?: ""
}
