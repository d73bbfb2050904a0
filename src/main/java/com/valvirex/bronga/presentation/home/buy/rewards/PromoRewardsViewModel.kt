/*
 * Merges outside LiveData sources for loading, apply results, cart adjustments and errors, plus a
 * promotion-description fetch, into one stream of PromoRewardsState for the promo and rewards
 * screen. A host attaches its sources with observeSources, and setPendingCodeInfo marks an apply
 * as in progress. Whichever comes first, the next adjustments update or the next unhandled error,
 * ends that apply: the update yields OnPromoCodeRedeemed and the error yields an inline or
 * notification error. Wallet and offers are held here and passed to the mapper on each update, and
 * lastUpdate keeps the newest OnDataUpdate so offers that arrive later can be remapped into it.
 */
package com.valvirex.bronga.presentation.home.buy.rewards

import android.text.Spannable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.R
import promo.PromoRewardsUiMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import com.valvirex.bronga.data.home.buy.model.AppliedPromo
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.buy.rewards.model.PromotionDescriptionResponse
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.buy.bag.promo.PromoRewardsViewModelFactory.Companion.PromoRewardsScenario
import com.valvirex.bronga.presentation.home.buy.rewards.model.PromoRewardsModel
import featureflags.FeatureFlagHelper
import validation.FieldType
import promotion.PromotionDescriptionUIMapper
import usecase.GetPromotionDescriptionUseCase
import kotlinx.coroutines.launch
import result.ApiError
import result.ApiResult
import result.Failure
import result.Success
import event.Event
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Error triggering is delegated to ErrorTriggerViewModelImpl. The constructor scenario drives
 * offer mapping, while handleApplyError uses the scenario passed to observeSources.
 */
class PromoRewardsViewModel(
    private val getPromotionDescriptionUseCase: GetPromotionDescriptionUseCase,
    private val promotionDescriptionUIMapper: PromotionDescriptionUIMapper,
    private val uiMapper: PromoRewardsUiMapper,
    private val promoRewardsScenario: PromoRewardsScenario,
    private val featureFlagHelper: FeatureFlagHelper
) : ViewModel(), ErrorTriggerViewModel by ErrorTriggerViewModelImpl() {

    /**
     * Read from the flag on every access and never cached, so a flag change shows on the next
     * read.
     */
    val headerResId
        get() = if (featureFlagHelper.isPromoCodeSRIssueToggleOn()) R.string.promo_and_rewards_header else R.string.promo_and_rewards_header_no_bonus

    /**
     * Exposed through getLoading and set by onTextChanged and clearInput; true while the typed
     * code is non-empty.
     */
    private val isContinueEnabled = MutableLiveData<Boolean>()
    /**
     * Cleared through compareAndSet by whichever of handleAdjustmentsUpdate or handleApplyError
     * runs first, so one apply yields at most one redeemed or error state.
     */
    private val applyInProgress = AtomicBoolean(false)
    /**
     * First is the code shown in OnPromoCodeRedeemed; second is the id passed to
     * getDiscountAmount.
     */
    private var pendingCodeInfo: Pair<String, String>? = null
    private var wallet: Wallet? = null
    private var multiTenderOffers: List<MultiTenderOffersModel>? = null
    /**
     * Every source added in observeSources writes here, and the mapped LiveData below derive from
     * it.
     */
    private val state: MediatorLiveData<PromoRewardsState> = MediatorLiveData()
    private val isApplyCtaLoading = MutableLiveData<Boolean>()
    private val appliedPromo = MutableLiveData<AppliedPromo>()

    fun getApplyCtaLoading(): LiveData<Boolean> = isApplyCtaLoading

    /**
     * Only bonus cash items count, and a list without them gives null; ties keep the first.
     * Example: names "A", "BCD", "EFG" give "BCD".
     */
    fun getLongestPromoName(availableBonusCash: List<PromoRewardsModel>): String? =
        availableBonusCash.filterIsInstance<PromoRewardsModel.PromoBonusCashItem>()
        .map { it.name }
        .maxByOrNull { it.length }


    fun getLoading(): LiveData<Boolean> = isContinueEnabled

    fun getAppliedPromo(): LiveData<AppliedPromo> = appliedPromo

    fun getState(): LiveData<PromoRewardsState> = state

    /** False while the last apply ended in an inline error on the code field. */
    val isPromoCodeValid: LiveData<Boolean> = state.map { it !is PromoRewardsState.OnPromoCodeInlineError }

    /** True once a code was redeemed. */
    val isPromotionApplied: LiveData<Boolean> = state.map { it is PromoRewardsState.OnPromoCodeRedeemed }

    /** The entered code was handed on or dropped: continue stays off until a new one is typed. */
    fun clearInput() {
        isContinueEnabled.value = false
    }

    /**
     * Taken from the source on the first update and not replaced afterwards; later updates are
     * only compared against it.
     */
    private var adjustments: List<Adjustment> = mutableListOf()

    /**
     * Runs in viewModelScope, so leaving the screen cancels it. Start posts the loading state, a
     * thrown error becomes OnDataFetchCompleted, and results go to PromoResultCollector.
     */
    fun applyPromoCode(promoId: String, promoCode: String, isAutoApplied: Boolean) {
        viewModelScope.launch {
            getPromotionDescriptionUseCase.getPromotionDescription(promoId)
                .onStart { state.value = PromoRewardsState.OnDataFetchStarted }
                .catch { state.value = PromoRewardsState.OnDataFetchCompleted }
                .collect(
                    PromoResultCollector(
                        isAutoApplied, promoCode, promoId
                    )
                )
        }
    }

    fun getPromoCodeSpannable(promoCode: String, onPromoCodeTapped: (String) -> Unit): Spannable =
        uiMapper.getPromoCodeSpannable(promoCode, onPromoCodeTapped)

    /**
     * A null argument keeps the previous pending info but still marks an apply in progress, so the
     * next update or error is taken as its result.
     */
    fun setPendingCodeInfo(codeInfo: Pair<String, String>? = null) {
        codeInfo?.let { pendingCodeInfo = it }
        applyInProgress.set(true)
    }

    /**
     * Pass the same instances given to observeSources, because removeSource matches by object; a
     * null isLoading is skipped.
     */
    fun observeState(
        isLoading: LiveData<Boolean>?,
        onDisplayApplyLoader: LiveData<PromoRewardsState>,
        onAdjustmentsUpdated: LiveData<List<Adjustment>>,
        onError: LiveData<Event<ApiError>>,
    ) {
        isLoading?.let { state.removeSource(it) }
        state.removeSource(onDisplayApplyLoader)
        state.removeSource(onAdjustmentsUpdated)
        state.removeSource(onError)
    }

    /**
     * A null text leaves the flag as it was; viewId and fieldType are not read.
     */
    fun onTextChanged(viewId: Int, fieldType: FieldType, text: CharSequence?) {
        text?.let { isContinueEnabled.value = it.isNotEmpty() }
    }

    /**
     * MediatorLiveData forwards only while state has an active observer, and re-adding a source
     * with a new lambda throws, so call observeState before calling this again with the same
     * sources.
     */
    fun observeSources(
        isLoading: LiveData<Boolean>?,
        isApplyCTALoading: LiveData<PromoRewardsState>,
        onAdjustmentsUpdated: LiveData<List<Adjustment>>,
        onError: LiveData<Event<ApiError>>,
        scenario: PromoRewardsScenario
    ) {
        isLoading?.let {
            state.addSource(it) { loading: Boolean -> postLoading(loading) }
        }

        // Null states from this source are dropped.
        state.addSource(isApplyCTALoading) { isAdjustmentResponse: PromoRewardsState? ->
            isAdjustmentResponse?.let {
                postState(it)
            }
        }

        state.addSource(onAdjustmentsUpdated) { adjustments: List<Adjustment> ->
            handleAdjustmentsUpdate(onAdjustmentsUpdated, adjustments)
        }

        // The scenario captured here decides whether code 1066 is shown inline.
        state.addSource(onError) { event: Event<ApiError> ->
            handleApplyError(event, scenario)
        }
    }

    /** Offers that come after the last update (the checkout asks for them as it opens) are mapped into it. */
    fun setMultiTenderOffers(
        multiTenderOffers: List<MultiTenderOffersModel>?
    ) {
        // Stored for later updates; if an update exists, only its bonus cash is remapped with its
        // own adjustments and the current wallet, and it is posted again.
        this.multiTenderOffers = multiTenderOffers
        lastUpdate?.let { (update, adjustments) ->
            lastUpdate = update.copy(availableBonusCash = uiMapper.mapAvailableBonusCash(adjustments, wallet, multiTenderOffers, promoRewardsScenario)) to adjustments
            state.value = lastUpdate!!.first
        }
    }

    /**
     * Set in handleAdjustmentsUpdate and read by setMultiTenderOffers.
     */
    private var lastUpdate: Pair<PromoRewardsState.OnDataUpdate, List<Adjustment>>? = null

    fun setWallet(wallet: Wallet?) {
        this.wallet = wallet
    }

    /**
     * Only HTTP errors with a code in this set give their server message; any other error returns
     * null and the callers fall back to the mapper's default text.
     */
    private fun getServerErrorMessage(error: ApiError): String? {
        return (error as? ApiError.HttpError)
            ?.takeIf { it.errorCode() in listOf(1008, 1021, 1043, 1030, 1057, 1064, 1065, 1066) }
            ?.errorMessage()
    }

    private fun buildInlineError(serverError: String?): PromoRewardsState.OnPromoCodeInlineError {
        return PromoRewardsState.OnPromoCodeInlineError(
            message = serverError ?: uiMapper.getDefaultErrorMessage()
        )
    }

    /**
     * The red banner is off only for code 1066; for example, 1008 gives true.
     */
    private fun buildNotificationError(errorCode: Int, serverError: String?): PromoRewardsState.OnPromoCodeNotificationError {
        return PromoRewardsState.OnPromoCodeNotificationError(
            message = serverError ?: uiMapper.getDefaultErrorMessage(),
            showRedBanner = errorCode != 1066
        )
    }

    private fun isFeatureEnabled() = featureFlagHelper.isPromoCodeInlineErrorEnabled()

    /**
     * The posted update is built from the lambda's adjustments, not from the snapshot, which only
     * feeds isApplyCtaLoading. When the source holds more items than the snapshot, the flag is
     * written once per item and ends with the last item's result. For example, snapshot [a] and
     * source [a, b] leave it true because b is new.
     */
    private fun handleAdjustmentsUpdate(onAdjustmentsUpdated: LiveData<List<Adjustment>>, adjustments: List<Adjustment>) {
        if (this.adjustments.isEmpty()) {
            this.adjustments = onAdjustmentsUpdated.value?.toMutableList() ?: mutableListOf()
        } else {
            if (this.adjustments.size < (onAdjustmentsUpdated.value?.size ?: 0)) {
                onAdjustmentsUpdated.value?.forEach { adjustment ->
                    this.isApplyCtaLoading.value = !this.adjustments.contains(adjustment)
                }
            }
        }
        // Minus signs are removed, so "-$5.00" becomes "$5.00".
        val appliedValueString = uiMapper.getAppliedValue(adjustments).replace("-", "")
        val isContentPromoCodeVisible = uiMapper.isContentPromoCodeVisible(adjustments)
        val appliedPromos: List<PromoRewardsModel> =
            uiMapper.mapAppliedPromos(adjustments, wallet)
        val availableBonusCash: List<PromoRewardsModel> =
            uiMapper.mapAvailableBonusCash(adjustments, wallet, multiTenderOffers, promoRewardsScenario)
        val promoHeaderVisibility: Boolean = uiMapper.isPromosAppliedHeadlineVisible()
        val isContentOfferCarouselVisible = uiMapper.isContentOfferCarouselVisible(promoRewardsScenario)
        val promoValueStyle = uiMapper.getPromoValueStyle(isContentPromoCodeVisible)

        // Saved together with posting so setMultiTenderOffers can rebuild it later.
        state.value =
            PromoRewardsState.OnDataUpdate(
                appliedValueString,
                appliedPromos,
                availableBonusCash,
                promoHeaderVisibility,
                isContentPromoCodeVisible,
                isContentOfferCarouselVisible,
                promoValueStyle
            ).also { lastUpdate = it to adjustments }

        // Posted straight after the OnDataUpdate in the same call. Active observers receive both
        // in order, but one that is inactive sees only the redeemed state.
        if (applyInProgress.compareAndSet(true, false)) {
            // Without pending info, the code is empty and a null id goes to the mapper.
            val code = pendingCodeInfo?.first ?: ""
            val prdId = pendingCodeInfo?.second
            val apUsdDiscountValue: String = uiMapper.getDiscountAmount(prdId)

            state.value = PromoRewardsState.OnPromoCodeRedeemed(code, apUsdDiscountValue)
            pendingCodeInfo = null
        }
    }

    private fun postState(state: PromoRewardsState) {
        this.state.value = state
    }

    /**
     * Each error event is handled only once; an error that arrives while no apply is in progress
     * is consumed and ignored.
     */
    private fun handleApplyError(event: Event<ApiError>, scenario: PromoRewardsScenario) {
        event.getContentIfNotHandled()?.let { error ->
            if (applyInProgress.compareAndSet(true, false)) {
                val errorCode = error.errorCode()
                val serverError: String? = getServerErrorMessage(error)

                // With the inline flag off, every error is a notification. With it on, for
                // example, 1065 goes inline and 1030 becomes a notification with a red banner.
                state.value =
                    if (!isFeatureEnabled()) {
                        buildNotificationError(errorCode, serverError)
                    } else {
                        if (isInlineErrorCode(errorCode, scenario)) {
                            buildInlineError(serverError)
                        } else {
                            buildNotificationError(errorCode, serverError)
                        }
                    }
            }
        }
    }

    private fun postLoading(loading: Boolean) {
        state.value =
            if (loading) PromoRewardsState.OnDataFetchStarted
            else PromoRewardsState.OnDataFetchCompleted
    }

    /**
     * Any code not matched here falls back to a notification error.
     */
    private fun isInlineErrorCode(errorCode: Int, scenario: PromoRewardsScenario): Boolean {
        // 1066 is only shown inline in the checkout scenario
        return errorCode == 1008 ||
                errorCode == 1069 ||
                errorCode == 1065 ||
                (errorCode == 1066 && scenario == PromoRewardsScenario.PROMO_AND_REWARDS_CHECKOUT)
    }

    /**
     * Each write to state replaces the previous value, so a late observer gets only the newest
     * one.
     */
    sealed class PromoRewardsState {
        data object OnDataFetchCompleted : PromoRewardsState()
        data object OnDataFetchStarted : PromoRewardsState()
        data class OnNavigateToPromoDetails(
            val title: String,
            val description: String,
            val subtitle: String?,
            val promoCode: String?,
            val promoId: String?
        ) : PromoRewardsState()

        data class OnPromoCodeRedeemed(
            val code: String,
            val amount: String
        ) : PromoRewardsState()

        data class OnDataUpdate(
            val appliedValueString: String,
            val appliedPromos: List<PromoRewardsModel>,
            val availableBonusCash: List<PromoRewardsModel>,
            val isPromosAppliedHeadlineVisible: Boolean,
            val isContentPromoCodeVisible: Boolean,
            val isContentOfferCarouselVisible: Boolean,
            val promoValueStyle: Int,
        ) : PromoRewardsState()

        data class OnPromoCodeInlineError(
            val message: String
        ) : PromoRewardsState()

        data class OnPromoCodeNotificationError(
            val message: String,
            val showRedBanner: Boolean
        ) : PromoRewardsState()
    }

    /**
     * Holds the arguments of one applyPromoCode call; being an inner class, it writes to the
     * ViewModel's state and appliedPromo.
     */
    private inner class PromoResultCollector(
        private val isAutoApplied: Boolean,
        private val promoCode: String,
        private val promoId: String
    ) :
        FlowCollector<ApiResult<PromotionDescriptionResponse, ApiError>> {

        override suspend fun emit(value: ApiResult<PromotionDescriptionResponse, ApiError>) {
            when (value) {
                is Success -> {
                    val response = value.data
                    val promoTitle = promotionDescriptionUIMapper.getTitle()
                    // Auto-applied promos get no subtitle.
                    val promoSubtitle = if (isAutoApplied)
                        null
                    else
                        promotionDescriptionUIMapper.getSubtitle(promoCode)

                    // The arguments fill the fields by position: title, legal terms or empty,
                    // marketing description, subtitle, id.
                    state.value =
                        PromoRewardsState.OnNavigateToPromoDetails(
                            promoTitle,
                            response.legalTermsText.orEmpty(),
                            response.marketingDescription,
                            promoSubtitle,
                            promoId
                        )
                }

                is Failure -> {
                    // A failure leaves state unchanged and only publishes this call's id, code and
                    // auto-applied flag.
                    appliedPromo.value = AppliedPromo(promoId, promoCode, isAutoApplied)
                }
            }
        }
    }
}
