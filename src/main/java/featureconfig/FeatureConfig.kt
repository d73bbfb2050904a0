package featureconfig

import androidx.annotation.StringRes
import com.valvirex.bronga.R

/** App-wide configuration the checkout sheets read: the links they leave checkout through. */
class FeatureConfig private constructor() {

    class Urls(
        @StringRes val checkoutPaypalReturn: Int,
        @StringRes val homePath: Int,
    )

    val urls = Urls(
        checkoutPaypalReturn = R.string.checkout_paypal_return_url,
        homePath = R.string.home_path,
    )

    companion object {
        private val instance = FeatureConfig()

        fun getInstance(): FeatureConfig = instance
    }
}
