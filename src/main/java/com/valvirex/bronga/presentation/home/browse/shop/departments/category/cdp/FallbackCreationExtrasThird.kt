package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Uses the given extras if there are any, else the activity's default creation extras. */
class FallbackCreationExtrasThird(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    /**
     * Given extras always win. The activity is consulted only when none are supplied.
     */
    override fun invoke(): CreationExtras {
        val creationExtras = extrasProducer?.invoke()
        if (creationExtras != null) {
            return creationExtras
        }
        // requireActivity throws IllegalStateException unless the fragment is attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
