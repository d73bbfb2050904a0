/*
 * Supplies the CreationExtras for building a ViewModel: the producer's result when a producer is
 * given, otherwise the owner's default extras if it has a default factory, else
 * CreationExtras.Empty.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

internal class ExtrasFromOwnerLambda(
    private val producer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = producer
        return extrasProducer?.invoke() ?: run {
            // The lazy owner is only read when no producer was given.
            val provider = owner.value
            (provider as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
