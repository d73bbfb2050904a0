/*
 * Forwards each selected Int position to ChooserListFragment.onShippingMethodPositionSelected on
 * the given fragment.
 */
package com.valvirex.bronga.presentation.home.buy.checkout.chooserlist

internal class ShippingMethodPositionReference(private val receiver: ChooserListFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        receiver.onShippingMethodPositionSelected(position)
    }
}
