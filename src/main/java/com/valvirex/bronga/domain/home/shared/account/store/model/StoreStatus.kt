/*
 * Enum of store status codes, each value identical to its constant name.
 */
package com.valvirex.bronga.domain.home.shared.account.store.model

enum class StoreStatus(val value: String){
    CON("CON"),
    OPE("OPE"),
    CLT("CLT"),
    CLP("CLP"),
    DEA("DEA")
}
