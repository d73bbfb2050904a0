/*
 * Supplies a fragment's arguments bundle when invoked, failing with IllegalStateException when
 * none were set.
 */
package com.valvirex.wallet.barclays.app.presentation.session

import android.os.Bundle
import androidx.fragment.app.Fragment

final class ArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val arguments = fragment.getArguments()
        if (arguments == null) {
            var prefix = "Fragment "
            var suffix = " has null arguments"
            // The message reads "Fragment ", then the fragment's toString, then " has null
            // arguments".
            val msg = prefix + fragment + suffix
            throw IllegalStateException(msg)
        } else {
            return arguments
        }
    }
}
