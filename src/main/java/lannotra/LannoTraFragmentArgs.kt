/*
 * Carries the single navigation argument, comingFromType, for a fragment and rebuilds it from a
 * Bundle.
 */
package lannotra

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvirex.bronga.presentation.home.shared.CardApplyDataHelperImpl
import java.io.Serializable

data class LannoTraFragmentArgs(
    val comingFromType: CardApplyDataHelperImpl.ComingFromType,
): NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): LannoTraFragmentArgs {
            // Sets the class loader so the stored value can be read back with this module's
            // classes.
            bundle.classLoader = LannoTraFragmentArgs::class.java.classLoader

            // The checks run in order: a missing key throws IllegalArgumentException, a type that
            // is neither Parcelable nor Serializable throws UnsupportedOperationException, and a
            // stored null throws IllegalArgumentException.
            val comingFromType = when {
                !bundle.containsKey("comingFromType") -> throw IllegalArgumentException("Required argument \"comingFromType\" is missing and does not have an android:defaultValue")
                !Parcelable::class.java.isAssignableFrom(CardApplyDataHelperImpl.ComingFromType::class.java) && !Serializable::class.java.isAssignableFrom(CardApplyDataHelperImpl.ComingFromType::class.java) -> throw UnsupportedOperationException(CardApplyDataHelperImpl.ComingFromType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                else -> bundle.get("comingFromType") as CardApplyDataHelperImpl.ComingFromType? ?: throw IllegalArgumentException("Argument \"comingFromType\" is marked as non-null but was passed a null value.")
            }

            return LannoTraFragmentArgs(comingFromType)

        }
    }
}
