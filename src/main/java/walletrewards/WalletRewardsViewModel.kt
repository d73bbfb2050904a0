/*
 * Declares what a wallet and rewards screen observes and calls. It exposes three LiveData streams:
 * the wallet, the multi-tender offers and the latest redemption result. It also offers a wallet
 * load and calls that apply or remove reward and promo codes. Apply calls that take a screen name
 * receive it as the first argument.
 */
package walletrewards

import androidx.lifecycle.LiveData
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.buy.rewards.RewardsRedemption

/** A screen that shows the shopper's wallet and applies rewards and promo codes to the bag. */
interface WalletRewardsViewModel {
    val walletLiveData: LiveData<Wallet>
    val multiTenderOffersLiveData: LiveData<List<MultiTenderOffersModel>>
    val rewardsRedemptionLiveData: LiveData<RewardsRedemption.Result>

    fun loadWallet()
    fun applyRewardCode(code: String)
    fun applyReward(screen: String, code: String, rewardId: String?, rewardType: RewardType?)
    fun applyPromoCode(screen: String, code: String)
    fun removePromoCode(code: String, rewardId: String?, rewardType: RewardType?)
}
