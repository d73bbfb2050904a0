/*
 * Returns the same fragment it was built with on every call, as a no-argument function value.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
