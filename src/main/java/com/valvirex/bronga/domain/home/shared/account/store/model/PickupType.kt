package com.valvirex.bronga.domain.home.shared.account.store.model

import java.io.Serializable

/**
 * How an order can be picked up at a store; id is the value the store API and the local store
 * table use.
 */
sealed class PickupType(val id: String) : Serializable {
    data object Curbside : PickupType("Curbside")

    data object InStore : PickupType("InStore")

    /** A store's name and address kept for a bag item that ships from or is picked up at it. */
    data class SimpleStoreInfo(
        val storeId: String = "",
        val storeName: String? = null,
        val address: Address? = null
    ) : Serializable
}
