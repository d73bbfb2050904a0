package com.valvirex.bronga.domain.home.shared.account.store.model

import java.io.Serializable

/**
 * A store's temporary status; code is one of StoreStatus' values.
 */
data class Status(
    val code: String,
    val description: String?,
    val startDate: String?,
    val endDate: String?
) : Serializable
