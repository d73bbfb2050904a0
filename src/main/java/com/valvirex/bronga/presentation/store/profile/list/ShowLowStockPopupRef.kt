/*
 * Zero-argument callback that asks the held StoreListFragment to show its low-stock popup.
 */
package com.valvirex.bronga.presentation.store.profile.list

internal class ShowLowStockPopupRef(private val fragment: StoreListFragment) : () -> Unit {
    override fun invoke() {
        fragment.showLowStockPopup()
    }
}
