/*
 * A one-argument function bound to a CreditCardSummaryFragment that passes each QuickBarOption it
 * receives to the fragment's onQuickBarOptionClicked.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary

import com.valvirex.wallet.barclays.app.presentation.card.summary.model.QuickBarOption
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to CreditCardSummaryFragment::onQuickBarOptionClicked
internal class QuickBarOptionClickedReference(
    fragment: Any,
) : FunctionReferenceImpl(1, fragment,
    CreditCardSummaryFragment::class.java,
    "onQuickBarOptionClicked",
    "onQuickBarOptionClicked(Lcom/valvirex/wallet/barclays/app/presentation/card/summary/model/QuickBarOption;)V",
    0
), (QuickBarOption) -> Any? {
    /**
     * The fragment passed in becomes receiver and is typed only as Any. The cast throws
     * ClassCastException if any other object is supplied.
     */
    override fun invoke(option: QuickBarOption) {
        (receiver as CreditCardSummaryFragment).onQuickBarOptionClicked(option)
    }
}
