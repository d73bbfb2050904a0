/*
 * Returns the activity-scoped view model for a promo and rewards scenario, so repeated calls with
 * the same activity return the same instance. Callers get a plain ViewModel and must cast it.
 */
package promo.tracking

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvirex.bronga.presentation.home.buy.bag.promo.PromoRewardsViewModelFactory.Companion.PromoRewardsScenario
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.bronga.presentation.shared.BagViewModel
import app.rewards.RewardsViewModel

class PromoViewModelProvider() {

    fun getViewModel(type: PromoRewardsScenario, ownerActivity: FragmentActivity) : ViewModel {
        // The when has no else branch, so a new scenario value won't compile until it gets a
        // branch here.
        return when (type) {
            PromoRewardsScenario.PROMO_AND_REWARDS_CHECKOUT -> {
                ViewModelProvider(ownerActivity).get(CheckoutSharedViewModel::class.java)
            }
            PromoRewardsScenario.PROMO_CODES_MY_BAG -> {
                ViewModelProvider(ownerActivity).get(BagViewModel::class.java)
            }
            PromoRewardsScenario.PROMO_ADD_EXPIRED_CASH_CODE -> {
                ViewModelProvider(ownerActivity).get(RewardsViewModel::class.java)
            }
        }
    }

}
