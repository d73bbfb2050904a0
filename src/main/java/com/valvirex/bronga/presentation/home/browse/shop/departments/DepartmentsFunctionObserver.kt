/*
 * Adapts a function to a lifecycle Observer; each changed value, null included, is passed straight
 * to it.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments

import androidx.lifecycle.Observer

class DepartmentsFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }
}
