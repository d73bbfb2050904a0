package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class OwnerProducerAltLambda(
    private val producer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    /**
     * Delegates straight to the producer, which runs again on each invoke.
     */
    override fun invoke(): ViewModelStoreOwner = producer()
}
