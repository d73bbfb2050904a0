/*
 * Holds the two navigation arguments of the promo rewards screen and rebuilds them from a Bundle.
 * fromBundle needs both keys present with non-null values, or it throws IllegalArgumentException.
 * The scenario is read as a Parcelable or Serializable object.
 */
package app.home.promo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvirex.bronga.presentation.home.buy.bag.promo.PromoRewardsViewModelFactory.Companion.PromoRewardsScenario
import java.io.Serializable

data class PromoRewardsFragmentArgs(
    val scenario: PromoRewardsScenario,
    val screen: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoRewardsFragmentArgs {
            // Sets the class loader so a Parcelable or Serializable scenario can be unmarshalled
            // with this app's classes.
            bundle.setClassLoader(PromoRewardsFragmentArgs::class.java.classLoader)
            val __scenario : PromoRewardsScenario?
            if (bundle.containsKey("scenario")) {
                // The check is made on the class itself, so it gives the same result on every
                // call. If PromoRewardsScenario were neither Parcelable nor Serializable, any
                // bundle with a scenario key would throw.
                if (Parcelable::class.java.isAssignableFrom(PromoRewardsScenario::class.java) ||
                        Serializable::class.java.isAssignableFrom(PromoRewardsScenario::class.java)) {
                    // A non-null value of another type under "scenario" makes this cast throw
                    // ClassCastException.
                    __scenario = bundle.get("scenario") as PromoRewardsScenario?
                } else {
                    throw UnsupportedOperationException(PromoRewardsScenario::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__scenario == null) {
                    throw IllegalArgumentException("Argument \"scenario\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scenario\" is missing and does not have an android:defaultValue")
            }
            val __screen : String?
            if (bundle.containsKey("screen")) {
                // A non-String value under "screen" makes getString return null, which then fails
                // the null check below.
                __screen = bundle.getString("screen")
                if (__screen == null) {
                    throw IllegalArgumentException("Argument \"screen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"screen\" is missing and does not have an android:defaultValue")
            }
            return PromoRewardsFragmentArgs(__scenario, __screen)
        }
    }
}
