/*
 * Adapts a plain function to a lifecycle Observer, passing every changed value, null included,
 * unchanged to it.
 */
package com.valvirex.bronga.presentation.home.browse.shop

import androidx.lifecycle.Observer

class ShopFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }
}
