package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Uses the given extras if there are any, else the activity's default creation extras. */
class FallbackCreationExtrasOther(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    /**
     * A null producer and a producer returning null both lead to the activity's default extras.
     */
    override fun invoke(): CreationExtras {
        val creationExtras = extrasProducer?.invoke()
        if (creationExtras != null) {
            return creationExtras
        }
        // Calling this before attach or after detach throws IllegalStateException.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
