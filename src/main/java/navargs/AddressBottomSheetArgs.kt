package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments the address sheet is opened with: the fee and type of the shipping method chosen
 * on the checkout, kept when the order is shipped to another address.
 */
data class AddressBottomSheetArgs(
    val shippingFee: String? = null,
    val shippingType: String? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString(SHIPPING_FEE, shippingFee)
        putString(SHIPPING_TYPE, shippingType)
    }

    companion object {
        private const val SHIPPING_FEE = "shippingFee"
        private const val SHIPPING_TYPE = "shippingType"

        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressBottomSheetArgs {
            bundle.classLoader = AddressBottomSheetArgs::class.java.classLoader
            return AddressBottomSheetArgs(bundle.getString(SHIPPING_FEE), bundle.getString(SHIPPING_TYPE))
        }
    }
}
