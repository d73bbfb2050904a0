/*
 * Wraps ShopFragment as a callback taking HomeSharedViewModel.PeldeToState; each state it
 * receives, repeats included, is handed unchanged to the fragment's displayPeldeToBasedOnState.
 */
package com.valvirex.bronga.presentation.home.browse.shop

import com.valvirex.bronga.presentation.shared.HomeSharedViewModel

class ShopPeldeToStateObserver(private val fragment: ShopFragment) : (HomeSharedViewModel.PeldeToState) -> Unit {

    override fun invoke(peldeToState: HomeSharedViewModel.PeldeToState) {
        handlePeldeToState(peldeToState)
    }

    private fun handlePeldeToState(peldeToState: HomeSharedViewModel.PeldeToState) {
        fragment.displayPeldeToBasedOnState(peldeToState)
    }

}
