package checkout.paypal

import com.valvirex.bronga.domain.home.buy.checkout.model.Address
import com.valvirex.bronga.domain.home.buy.model.BagType

/** The total PayPal is asked to charge for the bag. */
internal val BagType.amount: String
    get() = when (this) {
        is BagType.Mixed -> total
        is BagType.ShipToAddress -> total
        is BagType.BopisSingleStore -> total
        is BagType.BopisMultipleStore -> total
        BagType.Undefined -> "0"
    }

/** The address PayPal ships to, when the bag has one. */
internal val BagType.address: Address?
    get() = when (this) {
        is BagType.ShipToAddress -> address
        is BagType.BopisSingleStore -> address
        is BagType.BopisMultipleStore -> address
        else -> null
    }
