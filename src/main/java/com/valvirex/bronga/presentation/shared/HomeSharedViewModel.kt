/*
 * Holds home-screen state that several screens share: the promo drawer mode, the discover items,
 * the promo prominence list and a scroll-to-top signal. Each is kept in a private mutable holder
 * and exposed as read-only LiveData. Setters write through LiveData's value property, so callers
 * must be on the main thread. The shop tab position and saved scroll values are not held here;
 * they are read and written through the injected collaborators on each call. Error triggering is
 * delegated to ErrorTriggerViewModelImpl.
 */
package com.valvirex.bronga.presentation.shared

import mapper.FilterMapper
import result.ApiError
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.image.TextFormatter
import app.image.TextStyle
import app.lifecycle.SingleLiveEvent
import com.valvirex.bronga.domain.home.browse.shop.featured.model.PromoProminence
import com.valvirex.bronga.framework.home.browse.peldeto.PeldeToModel
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import com.valvirex.bronga.presentation.home.browse.shop.featured.ScrollPositionStore
import promo.PromoProminenceModel
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import shop.ShopInteractor

class HomeSharedViewModel(
    private val peldeToUseCase: ShopInteractor,
    private val shopTabsStateUseCase: FilterMapper,
    private val homeScrollValuePreferencesImpl: ScrollPositionStore
) : ViewModel(), ErrorTriggerViewModel by ErrorTriggerViewModelImpl() {
    /**
     * Starts with no value, so the first updatePeldeToState call always publishes a state.
     */
    private val peldeToState: MutableLiveData<PeldeToState> = MutableLiveData()
    private val discoverPeldeTo: MutableLiveData<List<DiscoverParcelable>> =
        MutableLiveData()
    private val peldeToEnabled: MutableLiveData<Boolean> = MutableLiveData()
    private val scrollToTopEvent = SingleLiveEvent<Boolean>()
    private val peldeToModelEvents = SingleLiveEvent<PeldeToModel>()
    private val peldeToNavigationEvents = SingleLiveEvent<ApiError>()
    private val promoProminences: MutableLiveData<List<PromoProminence>> = MutableLiveData()

    fun getPromoProminences(): LiveData<List<PromoProminence>> {
        return promoProminences
    }

    fun getPeldeToState(): LiveData<PeldeToState> = peldeToState

    /**
     * Not cached: each call asks shopTabsStateUseCase for the current position.
     */
    fun getShopTabIndex(): Int = shopTabsStateUseCase.getSelectedTabPosition()

    fun getPeldeToEnabled(): LiveData<Boolean> = peldeToEnabled

    fun setDiscoverPeldeTo(peldeTo: List<DiscoverParcelable>) {
        discoverPeldeTo.value = peldeTo
    }

    fun updatePeldeToState(isNativePeldeToEnabled: Boolean) {
        // For example, true maps to NATIVE_PROMO_DRAWER; if that is already the current value,
        // observers are not notified again.
        val newPeldeToState = if (isNativePeldeToEnabled) {
            PeldeToState.NATIVE_PROMO_DRAWER
        } else {
            PeldeToState.NO_PROMO_DRAWER
        }
        // Only publish when the state actually changes
        if (newPeldeToState != getPeldeToState().value) {
            peldeToState.value = newPeldeToState
        }
    }

    fun setPromoProminences(promoProminenceDataModel: List<PromoProminence>) {
        promoProminences.value = promoProminenceDataModel
    }

    // region Mappers
    fun mapToPromoProminenceModel(promoProminence: PromoProminence): PromoProminenceModel {
        // Nullable flags (boldTitle, displayDescription, displayShopButton) become false when
        // null. tracking_id is carried over as promoId and textColor as titleColor. ctaButtonTitle
        // stays null when shopStyleText is null; otherwise it is formatted in sentence style.
        return PromoProminenceModel(
            title = promoProminence.title,
            boldTitle = promoProminence.boldTitle ?: false,
            subtitle = promoProminence.subtitle,
            bannerColor = promoProminence.bannerColor,
            titleColor = promoProminence.textColor,
            promoId = promoProminence.tracking_id,
            description = promoProminence.description,
            displayDescription = promoProminence.displayDescription ?: false,
            displayCtaButton = promoProminence.displayShopButton ?: false,
            ctaButtonTitle = promoProminence.shopStyleText?.let {
                TextFormatter.format(it, TextStyle.SENTENCE)
            },
            ctaLink = promoProminence.ctaLink
        )
    }

    fun emitScrollToTop() {
        // The value is always true, so observers react to the emission itself, not its content.
        scrollToTopEvent.value = true
    }

    @Keep
    enum class PeldeToState {
        NATIVE_PROMO_DRAWER,
        NO_PROMO_DRAWER
    }

    fun selectShopTab(position: Int) = shopTabsStateUseCase.setSelectedTabPosition(position)

    /**
     * Clearing is done entirely by the injected ScrollPositionStore; no state in this class
     * changes.
     */
    fun resetHomeScrollValue() = homeScrollValuePreferencesImpl.clearScrollValues()
    fun getDiscoverPeldeTo(): LiveData<List<DiscoverParcelable>> = discoverPeldeTo

    fun getScrollToTopEvent(): LiveData<Boolean> = scrollToTopEvent
}
