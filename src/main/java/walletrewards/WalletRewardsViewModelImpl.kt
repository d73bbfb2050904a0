package walletrewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.buy.rewards.RewardsRedemption

/**
 * Holds the wallet state a bag screen shows. The wallet comes from [walletLoader] (none by default);
 * codes applied before the bag screen could send them wait in [pendingCodes].
 */
class WalletRewardsViewModelImpl(
    private val walletLoader: () -> Wallet? = { null },
) {
    private val wallet = MutableLiveData<Wallet>()
    private val offers = MutableLiveData<List<MultiTenderOffersModel>>(emptyList())
    private val redemption = MutableLiveData<RewardsRedemption.Result>()
    val pendingCodes = ArrayDeque<String>()

    val walletLiveData: LiveData<Wallet> get() = wallet
    val multiTenderOffersLiveData: LiveData<List<MultiTenderOffersModel>> get() = offers
    val rewardsRedemptionLiveData: LiveData<RewardsRedemption.Result> get() = redemption

    fun loadWallet() {
        walletLoader()?.let { wallet.postValue(it) }
    }

    fun applyCode(code: String) {
        val trimmed = code.trim()
        if (trimmed.isNotEmpty() && trimmed !in pendingCodes) pendingCodes.addLast(trimmed)
    }

    fun publish(result: RewardsRedemption.Result) {
        redemption.postValue(result)
    }
}
