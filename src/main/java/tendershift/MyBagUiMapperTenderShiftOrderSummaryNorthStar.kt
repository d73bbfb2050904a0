/*
 * Chooses the tender shift message from the bag experiment flag and copies a bag total into its
 * tender shift variant that carries the message. The rewards mapper calls tenderShiftMessage too,
 * so both rows follow the flag's value at the time of each call. Only two total types are
 * converted; any other total is returned as given.
 */
package tendershift

import android.content.Context
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.cart.flags.BagFeatureFlagsHelper
import com.valvirex.bronga.domain.home.buy.model.TruncatedMessageVariation
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import resources.StringResources
import java.lang.ref.WeakReference

/**
 * The bag's order summary with the store card ("tender shift") message under the totals. The
 * message follows the bag's experiment: short or long for the two challengers, none for control or
 * when the flag is unset (the totals then stay as they are).
 */
class MyBagUiMapperTenderShiftOrderSummaryNorthStar(
    context: Context,
    private val bagFeatureFlags: BagFeatureFlagsHelper,
) {
    /**
     * Held weakly, so the mapper does not keep the context alive; the reference itself is handed
     * to StringResources.
     */
    private val contextRef = WeakReference(context)

    /**
     * The flag is read on every call, so a change of variation shows the next time a total or
     * rewards row is built.
     */
    fun tenderShiftMessage(): CharSequence? = when (bagFeatureFlags.truncatedMessageTenderShiftVariation) {
        TruncatedMessageVariation.CHALLENGER_TRUNCATED -> StringResources.getString(contextRef, R.string.bag_tender_shift_message_short)
        TruncatedMessageVariation.CHALLENGER_EXPANDED -> StringResources.getString(contextRef, R.string.bag_tender_shift_message_long)
        TruncatedMessageVariation.CONTROL, null -> null
    }

    fun buildTotal(total: MyBagUIModel.MyBagUITotal): MyBagUIModel.MyBagUITotal {
        // Without a message the same total object is returned, not a copy.
        val message = tenderShiftMessage() ?: return total
        // Each branch copies the source fields one by one and adds the message, so a field added
        // to a source type is lost unless it is copied here too; the savings breakdown variant
        // also carries discount pricing and promo fields that the enhancements variant does not.
        return when (total) {
            is MyBagUIModel.MyBagUITotalWithSavingsBreakdown -> MyBagUIModel.MyBagTenderShiftUITotalWithSavingsBreakdown(
                subtotal = total.subtotal,
                savings = total.savings,
                shippingCost = total.shippingCost,
                estimatedTotal = total.estimatedTotal,
                estimatedTotalCount = total.estimatedTotalCount,
                afterpayCopyState = total.afterpayCopyState,
                itemTotalDescription = total.itemTotalDescription,
                itemTotal = total.itemTotal,
                savingsValue = total.savingsValue,
                discountPricing = total.discountPricing,
                promosDescription = total.promosDescription,
                promosValue = total.promosValue,
                rewardsValue = total.rewardsValue,
                shippingDescription = total.shippingDescription,
                shippingCostValue = total.shippingCostValue,
                shippingGetItByDateDescription = total.shippingGetItByDateDescription,
                totalCost = total.totalCost,
                tenderShiftMessage = message
            )
            is MyBagUIModel.MyBagEnhancementsUITotal -> MyBagUIModel.MyBagTenderShiftUITotal(
                subtotal = total.subtotal,
                savings = total.savings,
                shippingCost = total.shippingCost,
                estimatedTotal = total.estimatedTotal,
                estimatedTotalCount = total.estimatedTotalCount,
                afterpayCopyState = total.afterpayCopyState,
                itemTotalDescription = total.itemTotalDescription,
                itemTotal = total.itemTotal,
                savingsValue = total.savingsValue,
                rewardsValue = total.rewardsValue,
                shippingDescription = total.shippingDescription,
                shippingCostValue = total.shippingCostValue,
                shippingGetItByDateDescription = total.shippingGetItByDateDescription,
                totalCost = total.totalCost,
                tenderShiftMessage = message
            )
            else -> total
        }
    }
}
