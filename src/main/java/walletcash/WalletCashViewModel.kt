package walletcash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.presentation.home.profile.wallet.cash.model.WalletBonusCashItem
import domain.wallet.bonuscash.WalletBonusCashMapper
import kotlinx.coroutines.launch
import wallet.WalletUseCase

/**
 * One brand's bonus cash (wallet action 5 or 6): the signed-in customer's unexpired offers of that
 * brand with their total. A tapped code goes to the screen's handler.
 */
class WalletCashViewModel(
    private val walletUseCase: WalletUseCase,
    private val mapper: WalletBonusCashMapper,
) : ViewModel() {

    private val _items = MutableLiveData<List<WalletBonusCashItem>>()
    val items: LiveData<List<WalletBonusCashItem>> = _items

    /** True when the wallet could not be read. */
    private val _error = MutableLiveData(false)
    val error: LiveData<Boolean> = _error

    fun loadBonusCash(type: Int, onPromoCodeTapped: (String) -> Unit) {
        viewModelScope.launch {
            val wallet = walletUseCase.getWallet()
            _error.value = wallet == null
            _items.value = wallet?.let {
                mapper.getBonusCashItems(it.offers, it.user.firstName, type, onPromoCodeTapped)
            }.orEmpty()
        }
    }
}
