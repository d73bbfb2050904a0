package com.valvirex.bronga.domain.home.shared.account.store.model

import java.io.Serializable

/**
 * How an order can be picked up at a store; id is the value the store API and the local store
 * table use.
 */
sealed class PickupType(val id: String) : Serializable {
    data object Curbside : PickupType("Curbside")

    data object InStore : PickupType("InStore")
}
