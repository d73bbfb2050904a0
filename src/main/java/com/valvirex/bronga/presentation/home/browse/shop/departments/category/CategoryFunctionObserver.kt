/*
 * Wraps a function as a lifecycle Observer, calling it with every changed value, null included.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category

import androidx.lifecycle.Observer

class CategoryFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }
}
