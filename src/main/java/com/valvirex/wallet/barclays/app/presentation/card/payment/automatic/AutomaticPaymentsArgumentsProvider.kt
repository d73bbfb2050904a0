/*
 * Supplies a fragment's arguments Bundle as a function, and throws IllegalStateException when the
 * fragment has no arguments.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class AutomaticPaymentsArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke() = fragment.arguments
        ?: error("Fragment $fragment has null arguments")
}
