/*
 * Adapts a function that returns a ViewModelStoreOwner into a zero-argument Lambda; each invoke
 * calls the producer again.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class OwnerProducerLambda(
    private val producer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer()
}
