/*
 * Enum pairing each site kind with a string value; it has one constant, PHYSICAL.
 */
package com.valvirex.bronga.domain.home.shared.account.store.model

enum class SiteType(val value: String) {
    PHYSICAL("Physical")
}
