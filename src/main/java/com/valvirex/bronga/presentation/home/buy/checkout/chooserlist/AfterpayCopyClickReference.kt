/*
 * Forwards a no-argument call to ChooserListFragment.onAfterpayCopyClick on the given fragment.
 */
package com.valvirex.bronga.presentation.home.buy.checkout.chooserlist

internal class AfterpayCopyClickReference(private val receiver: ChooserListFragment) : () -> Unit {
    override fun invoke() {
        receiver.onAfterpayCopyClick()
    }
}
