package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

internal class ExtrasFromOwnerAltLambda(
    private val producer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = producer
        // A supplied producer always wins. Otherwise the owner's default extras are used, falling
        // back to CreationExtras.Empty when it has no default factory.
        return extrasProducer?.invoke() ?: run {
            val provider = owner.value
            (provider as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
