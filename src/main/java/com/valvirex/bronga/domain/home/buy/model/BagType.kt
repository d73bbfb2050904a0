package com.valvirex.bronga.domain.home.buy.model

import com.valvirex.bronga.domain.home.buy.checkout.model.Address
import java.io.Serializable

/** How the bag will be fulfilled, with its estimated total; a single pickup store carries its address. */
sealed class BagType : Serializable {
    data class Mixed(val total: String) : BagType()
    data class ShipToAddress(val total: String, val address: Address?) : BagType()
    data class BopisSingleStore(val total: String, val address: Address) : BagType()
    data class BopisMultipleStore(val total: String, val address: Address?) : BagType()
    data object Undefined : BagType()
}
