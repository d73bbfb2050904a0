/*
 * A function object bound to a CreditCardSummaryFragment that turns a Boolean into a showLoader
 * call on it.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to CreditCardSummaryFragment::showLoader
internal class ShowLoaderReference(
    fragment: Any,
) : FunctionReferenceImpl(1, fragment, CreditCardSummaryFragment::class.java,
    "showLoader", "showLoader(Z)V", 0), (Boolean) -> Any? {

    /**
     * receiver holds the fragment given at construction; true or false passes through unchanged.
     */
    override fun invoke(show: Boolean) {
        (receiver as CreditCardSummaryFragment).showLoader(show)
    }

}
