/*
 * Returns the fragment's arguments bundle, or throws IllegalStateException naming the fragment
 * when none was set, so callers never receive null.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArguments(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle {
        val arguments = fragment.arguments
        if (arguments == null) {
            throw IllegalStateException("Fragment " + fragment.toString() + " has null arguments")
        }
        return arguments
    }
}
