package com.valvirex.bronga.framework.profile.account.store.locator

/** One store of the store search, with its distance in miles from the point searched. */
data class StoreResponse(
    val id: String,
    val name: String,
    val address: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val phoneNumber: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val distance: Double = 0.0,
    val statusCode: String? = null,
    val siteType: String? = null
)

data class StoresResponse(val stores: List<StoreResponse> = emptyList())
