/*
 * Writes the sheet's arguments to a Bundle under "scenario" and "bagType" and reads them back.
 * fromBundle requires the scenario and treats bagType as optional.
 */
package promorewards

import android.os.Bundle
import androidx.navigation.NavArgs
import com.valvirex.bronga.presentation.home.buy.bag.promo.PromoRewardsViewModelFactory.Companion.PromoRewardsScenario

/** The promo and rewards sheet's arguments: whose promos it shows and the screen it opens over ("Bag", "Review"). */
data class PromoBonusCashBottomSheetDialogFragmentArgs(
    val scenario: PromoRewardsScenario,
    val bagType: String,
) : NavArgs {

    /**
     * The keys must match those that fromBundle reads.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("scenario", scenario)
        putString("bagType", bagType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoBonusCashBottomSheetDialogFragmentArgs {
            // The class loader is set before the Serializable is read, so the scenario's class can
            // be resolved.
            bundle.classLoader = PromoBonusCashBottomSheetDialogFragmentArgs::class.java.classLoader
            // A missing scenario, or one of another type, throws IllegalArgumentException instead
            // of returning null.
            val scenario = bundle.getSerializable("scenario") as? PromoRewardsScenario
                ?: throw IllegalArgumentException("Required argument \"scenario\" is missing")
            // A missing bagType becomes an empty string.
            return PromoBonusCashBottomSheetDialogFragmentArgs(scenario, bundle.getString("bagType").orEmpty())
        }
    }
}
