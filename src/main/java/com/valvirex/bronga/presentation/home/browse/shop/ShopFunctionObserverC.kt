package com.valvirex.bronga.presentation.home.browse.shop

import androidx.lifecycle.Observer

/**
 * Same forwarding as ShopFunctionObserver: any value, null included, goes straight to function.
 */
class ShopFunctionObserverC(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }
}
