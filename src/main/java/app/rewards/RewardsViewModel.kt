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
import event.Event as Event2
import featureflags.FeatureFlagHelper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import points.PointsConversionUseCase
import promocontract.RewardsCodeContract
import promocode.PromoCodeDelegate
import result.ApiError
import result.Failure
import result.Result2
import result.Success
import app.util.setValueSafely

class RewardsViewModel(
    private val pointsConversionUseCase: PointsConversionUseCase,
    private val featureFlagHelper: FeatureFlagHelper,
) : ViewModel(), RewardsCodeContract, ErrorTriggerViewModel {

    private val rewardsDelegate = PromoCodeDelegate()

    private val errorTrigger = ErrorTriggerViewModelImpl()

    private val _unitEvent = SingleLiveEvent<Unit>()
    val unitEvent: LiveData<Unit> = _unitEvent

    private val _cardHolderState = SingleLiveEvent<Boolean>()

    private val _rewardsBannerState = SingleLiveEvent<PromoRewardsState>()

    private val _adjustments = SingleLiveEvent<List<Adjustment>>()

    private val _errorState = SingleLiveEvent<Event2<ApiError>>()

    private val _wallet = SingleLiveEvent<Wallet>()

    private val _tabIndex = SingleLiveEvent<Int>()

    private val _walletResponse = SingleLiveEvent<WalletResponse>()
    val walletResponse: LiveData<WalletResponse> = _walletResponse

    private val _errorMessage = SingleLiveEvent<String>()
    val errorMessage: LiveData<String> = _errorMessage

    init {
        // Seeded at construction so tabIndex observers get a value before any load runs.
        _tabIndex.value = 2132017702
    }

    override val errorLiveData: LiveData<RetryableError>
        get() = errorTrigger.errorLiveData

    fun retryWithError(error: ApiError, action: () -> Unit) {
        errorTrigger.emitError(error, action)
    }

    /**
     * A null message becomes an empty string.
     */
    private fun errorText(error: ApiError): String = error.errorMessage().orEmpty()

    override fun loadRewardsForCode(
        screen: String,
        code: String,
        promotionId: String?,
        rewardType: RewardType?,
    ) {
        // Each call starts a new collection and does not cancel earlier ones, so overlapping calls
        // can each deliver results.
        viewModelScope.launch {
            // cardHolderState turns true when collection starts and false only if the flow throws.
            // A Failure result leaves it true.
            pointsConversionUseCase.convertPoints(code)
                .onStart { _cardHolderState.postValue(true) }
                .catch { _cardHolderState.postValue(false) }
                .collect(object : FlowCollector<Result2<WalletResponse, ApiError>> {
                    override suspend fun emit(result: Result2<WalletResponse, ApiError>) {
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
        result: Result2<WalletResponse, ApiError>,
    ) {
        when (result) {
            is Success -> {
                // Assigned through value, which needs the main thread. This holds because
                // collection runs in viewModelScope. The unit event is set before the wallet
                // response.
                _unitEvent.value = Unit
                setValueSafely(_walletResponse, result.value)
            }
            is Failure -> {
                val error = result.error
                // Unauthorized errors go to the retry trigger with an action that reruns the whole
                // load with the same arguments. Any other error shows its message.
                if (error is ApiError.ApiErrorUnauthorized) {
                    retryWithError(error) { loadRewardsForCode(screen, code, promotionId, rewardType) }
                } else {
                    _errorMessage.value = errorText(error)
                }
            }
        }
    }

    // region PromoCodeContract Implementation
    override fun resetPromoState() {
        rewardsDelegate.resetPromoState()
    }

    override val rewardsBannerState: LiveData<PromoRewardsState> = _rewardsBannerState

    override fun applyRewardCode(code: String, promotionId: String?, rewardType: RewardType?) {
    }

    override fun logScreenView(screen: String, code: String) {
    }

    override val errorState: LiveData<Event2<ApiError>> = _errorState

    override val cardHolderState: LiveData<Boolean> = _cardHolderState

    override val wallet: LiveData<Wallet> = _wallet

    override val tabIndex: LiveData<Int> = _tabIndex

    override val adjustments: LiveData<List<Adjustment>> = _adjustments

    override fun refreshPromoState() {
        rewardsDelegate.refreshPromoState()
    }

    /**
     * Read from the delegate on every access. The other exposed states are this class's own
     * fields.
     */
    override val multiTenderOffers: LiveData<List<MultiTenderOffersModel>>
        get() = rewardsDelegate.multiTenderOffers
    // endregion
}
