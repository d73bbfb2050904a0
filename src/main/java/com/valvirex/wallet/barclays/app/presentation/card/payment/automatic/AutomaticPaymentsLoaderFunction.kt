/*
 * Forwards each loading flag to the fragment's showLoader as a (Boolean) -> Unit callback.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

internal class AutomaticPaymentsLoaderFunction(
    private val fragment: AutomaticPaymentsFragment
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) = fragment.showLoader(loading)
}
