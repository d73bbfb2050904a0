/*
 * Calls the wrapped producer on every invocation and returns its owner; nothing is cached, so
 * repeated calls depend on the producer.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
