/*
 * Declares seven LiveData streams and seven actions that a host class exposes to the promo and
 * rewards sheet. The sheet reads wallet, offers, applied adjustments, rewards state and errors
 * from the streams. It changes promo and reward codes only through the action methods, so the
 * implementing class owns all of that state.
 */
package promocontract

import androidx.lifecycle.LiveData
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.buy.rewards.PromoRewardsViewModel
import event.Event
import result.ApiError

/** What the promo and rewards sheet asks of the screen that hosts it (codes, rewards, offers). */
interface PromoCodeContract {
    val flagStateLiveData: LiveData<Boolean>
    val rewardsState: LiveData<PromoRewardsViewModel.PromoRewardsState>
    val errorEvents: LiveData<Event<ApiError>>
    val walletLiveData: LiveData<Wallet>
    val offers: LiveData<List<MultiTenderOffersModel>>
    val errorLiveDataMessageId: LiveData<Int>
    val adjustmentsLiveData: LiveData<List<Adjustment>>
    fun clearPromoCodeState()
    fun validatePromoCode(screen: String, code: String)
    fun resetPromoCodeState()
    /**
     * origin and rewardType may be null, as may the screen when a reward code is removed.
     */
    fun applyRewardCode(screen: String, code: String, origin: String?, rewardType: RewardType?)
    fun removePromoCode(code: String)
    fun addPromoCode(code: String)
    fun removeRewardCode(code: String, screen: String?, rewardType: RewardType?)
}
