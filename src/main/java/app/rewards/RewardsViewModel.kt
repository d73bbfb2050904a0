/*
 * Exposes rewards and promo-code state to the UI as LiveData and turns an entered code into a
 * wallet through PointsConversionUseCase. loadRewardsForCode collects the use case's flow in
 * viewModelScope: the flow's start and any thrown exception set cardHolderState, and each emitted
 * Result goes to handleWalletResult, which publishes the wallet or an error. The class also
 * implements PromoCodeContract by pointing the contract's properties at its own LiveData and
 * forwarding validate and apply calls to loadRewardsForCode. Reset, refresh, clear and the offers
 * list go to a PromoCodeDelegate.
 */
package app.rewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.buy.rewards.PromoRewardsViewModel.PromoRewardsState
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import ui.error.RetryableError
import event.Event
import featureflags.FeatureFlagHelper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import points.PointsConversionUseCase
import promocontract.PromoCodeContract
import promocode.PromoCodeDelegate
import result.ApiError
import result.Failure
import result.Result
import result.Success
import app.util.setValueSafely

class RewardsViewModel(
    private val pointsConversionUseCase: PointsConversionUseCase,
    private val featureFlagHelper: FeatureFlagHelper,
) : ViewModel(), PromoCodeContract, ErrorTriggerViewModel {

    /**
     * Owns the promo state behind reset, refresh, clear and multiTenderOffers; every other
     * contract state lives in this class's own fields.
     */
    private val rewardsDelegate = PromoCodeDelegate()

    private val errorTrigger = ErrorTriggerViewModelImpl()

    private val _unitEvent = SingleLiveEvent<Unit>()
    val unitEvent: LiveData<Unit> = _unitEvent

    /**
     * Set to true when a conversion starts and to false only if the flow throws, so after a
     * Success or Failure result it stays true.
     */
    private val _cardHolderState = SingleLiveEvent<Boolean>()

    private val _rewardsBannerState = SingleLiveEvent<PromoRewardsState>()

    private val _adjustments = SingleLiveEvent<List<Adjustment>>()

    private val _errorState = SingleLiveEvent<Event<ApiError>>()

    private val _wallet = SingleLiveEvent<Wallet>()

    private val _tabIndex = SingleLiveEvent<Int>()

    private val _walletResponse = SingleLiveEvent<WalletResponse>()
    val walletResponse: LiveData<WalletResponse> = _walletResponse

    private val _errorMessage = SingleLiveEvent<String>()
    val errorMessage: LiveData<String> = _errorMessage

    init {
        _tabIndex.value = 2132017702
    }

    override val errorLiveData: LiveData<RetryableError>
        get() = errorTrigger.errorLiveData

    /**
     * Hands the error and a retry action to errorTrigger, which surfaces them through
     * errorLiveData.
     */
    fun retryWithError(error: ApiError, action: () -> Unit) {
        errorTrigger.emitError(error, action)
    }

    /**
     * A null message becomes an empty string.
     */
    private fun errorText(error: ApiError): String = error.errorMessage().orEmpty()

    fun loadRewardsForCode(
        screen: String,
        code: String,
        promotionId: String?,
        rewardType: RewardType?,
    ) {
        // The collection is cancelled along with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch {
            // catch handles only exceptions thrown upstream; a Failure result is an ordinary
            // emission and reaches handleWalletResult.
            pointsConversionUseCase.convertPoints(code)
                .onStart { _cardHolderState.postValue(true) }
                .catch { _cardHolderState.postValue(false) }
                .collect(object : FlowCollector<Result<WalletResponse, ApiError>> {
                    override suspend fun emit(result: Result<WalletResponse, ApiError>) {
                        handleWalletResult(screen, code, promotionId, rewardType, result)
                    }
                })
        }
    }

    private fun handleWalletResult(
        screen: String,
        code: String,
        promotionId: String?,
        rewardType: RewardType?,
        result: Result<WalletResponse, ApiError>,
    ) {
        when (result) {
            is Success -> {
                // Assigning .value requires the main thread; collect runs on viewModelScope's main
                // dispatcher, so that holds here.
                _unitEvent.value = Unit
                setValueSafely(_walletResponse, result.value)
            }
            is Failure -> {
                val error = result.error
                // An unauthorized error is offered for retry with a lambda that calls
                // loadRewardsForCode again with the same four arguments, starting a fresh
                // collection; any other error only sets errorMessage, possibly to an empty string.
                if (error is ApiError.ApiErrorUnauthorized) {
                    retryWithError(error) { loadRewardsForCode(screen, code, promotionId, rewardType) }
                } else {
                    _errorMessage.value = errorText(error)
                }
            }
        }
    }

    // region PromoCodeContract Implementation
    fun resetPromoState() {
        rewardsDelegate.resetPromoState()
    }

    val rewardsBannerState: LiveData<PromoRewardsState> = _rewardsBannerState

    fun applyRewardCode(code: String, promotionId: String?, rewardType: RewardType?) {
    }

    fun logScreenView(screen: String, code: String) {
    }

    val errorState: LiveData<Event<ApiError>> = _errorState

    val cardHolderState: LiveData<Boolean> = _cardHolderState

    val wallet: LiveData<Wallet> = _wallet

    val tabIndex: LiveData<Int> = _tabIndex

    val adjustments: LiveData<List<Adjustment>> = _adjustments

    fun refreshPromoState() {
        rewardsDelegate.refreshPromoState()
    }

    val multiTenderOffers: LiveData<List<MultiTenderOffersModel>>
        get() = rewardsDelegate.multiTenderOffers

    /**
     * The promo sheet's side (scenario PROMO_ADD_EXPIRED_CASH_CODE): a code entered or picked there
     * is turned in through [loadRewardsForCode]; the states it observes are this model's own.
     */
    override val flagStateLiveData: LiveData<Boolean> get() = cardHolderState
    override val rewardsState: LiveData<PromoRewardsState> get() = rewardsBannerState
    override val errorEvents: LiveData<Event<ApiError>> get() = errorState
    override val walletLiveData: LiveData<Wallet> get() = wallet
    override val offers: LiveData<List<MultiTenderOffersModel>> get() = multiTenderOffers
    override val errorLiveDataMessageId: LiveData<Int> = SingleLiveEvent<Int>()
    override val adjustmentsLiveData: LiveData<List<Adjustment>> get() = adjustments
    /**
     * Only the delegate is cleared; cardHolderState, wallet and this class's other fields keep
     * their values.
     */
    override fun clearPromoCodeState() = rewardsDelegate.clearPromoCodeState()
    /**
     * Validation carries no promotion id or reward type, so both are passed as null.
     */
    override fun validatePromoCode(screen: String, code: String) = loadRewardsForCode(screen, code, null, null)
    override fun resetPromoCodeState() = resetPromoState()
    /**
     * The contract's origin is passed on as the promotionId argument.
     */
    override fun applyRewardCode(screen: String, code: String, origin: String?, rewardType: RewardType?) =
        loadRewardsForCode(screen, code, origin, rewardType)
    override fun removePromoCode(code: String) {}
    override fun addPromoCode(code: String) {}
    override fun removeRewardCode(code: String, screen: String?, rewardType: RewardType?) {}
    // endregion
}
