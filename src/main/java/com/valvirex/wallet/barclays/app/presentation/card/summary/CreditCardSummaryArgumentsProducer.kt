/*
 * A zero-argument function that hands the summary fragment's arguments Bundle to argument readers
 * and fetches it on every call.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

// Supplies the fragment's arguments for navArgs
internal class CreditCardSummaryArgumentsProducer(
    val fragment: Fragment,
) : Lambda<Bundle>(0), () -> Bundle {

    override fun invoke(): Bundle {
        // A missing Bundle raises IllegalStateException that names the fragment, instead of
        // returning null.
        return fragment.getArguments()
            ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }

}
