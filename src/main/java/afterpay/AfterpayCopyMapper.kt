/*
 * Converts the domain Afterpay copy state into its parcelable form, carrying the minimum threshold
 * or the installment amount across.
 */
package afterpay

import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.presentation.home.buy.checkout.model.AfterpayCopyStateParcelable

/** The Afterpay copy state as the vendor buttons row carries it. */
class AfterpayCopyMapper {
    /**
     * Any state other than the two threshold ones, HideAfterpayCopy included, maps to the hide
     * parcelable.
     */
    fun mapCopyState(state: AfterpayCopyState): AfterpayCopyStateParcelable = when (state) {
        is AfterpayCopyState.AfterpayCopyBelowThreshold ->
            AfterpayCopyStateParcelable.AfterpayCopyBelowThresholdParcelable(state.minThreshold)
        is AfterpayCopyState.AfterpayCopyBetweenThreshold ->
            AfterpayCopyStateParcelable.AfterpayCopyBetweenThresholdParcelable(state.installment)
        else -> AfterpayCopyStateParcelable.HideAfterpayCopyParcelable
    }
}
