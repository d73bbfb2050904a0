/*
 * A zero-argument function that returns the fragment's arguments Bundle, reading it anew on each
 * call.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

// Supplies the fragment's arguments for navArgs
internal class MakePaymentArgumentsProducer(
    val fragment: Fragment,
) : Lambda<Bundle>(0), () -> Bundle {

    /**
     * Throws IllegalStateException when the fragment has no arguments set, so callers never get a
     * null Bundle.
     */
    override fun invoke(): Bundle {
        return fragment.getArguments()
            ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }

}
