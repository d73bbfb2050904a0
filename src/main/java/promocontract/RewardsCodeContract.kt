package promocontract

import androidx.lifecycle.LiveData
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.buy.rewards.PromoRewardsViewModel.PromoRewardsState
import event.Event
import result.ApiError

/** What a rewards screen offers the promo sheet when a rewards code (such as expired cash) is entered. */
interface RewardsCodeContract {
    fun loadRewardsForCode(screen: String, code: String, promotionId: String?, rewardType: RewardType?)
    fun resetPromoState()
    val rewardsBannerState: LiveData<PromoRewardsState>
    fun applyRewardCode(code: String, promotionId: String?, rewardType: RewardType?)
    fun logScreenView(screen: String, code: String)
    val errorState: LiveData<Event<ApiError>>
    val cardHolderState: LiveData<Boolean>
    val wallet: LiveData<Wallet>
    val tabIndex: LiveData<Int>
    val adjustments: LiveData<List<Adjustment>>
    fun refreshPromoState()
    val multiTenderOffers: LiveData<List<MultiTenderOffersModel>>
}
