package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Uses the given extras if there are any, else the activity's default creation extras. */
class FallbackCreationExtrasAlt(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    /**
     * A non-null result from extrasProducer is returned as is, and the activity is never
     * consulted.
     */
    override fun invoke(): CreationExtras {
        val creationExtras = extrasProducer?.invoke()
        if (creationExtras != null) {
            return creationExtras
        }
        // This throws IllegalStateException when the fragment has no activity at call time.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
