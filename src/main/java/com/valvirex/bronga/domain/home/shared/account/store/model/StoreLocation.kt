package com.valvirex.bronga.domain.home.shared.account.store.model

/** A store's place on the map. */
data class StoreLocation(val storeId: Int, val storeName: String, val latitude: Double, val longitude: Double)
