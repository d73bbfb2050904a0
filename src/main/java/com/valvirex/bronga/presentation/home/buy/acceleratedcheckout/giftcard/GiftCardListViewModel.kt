package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.giftcard

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.domain.BillingInfoUseCase
import app.lifecycle.SingleLiveEvent
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.checkout.model.AppliedGiftCards
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.giftcard.models.GiftCardItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import result.Failure
import result.Success
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import ui.error.handleError
import uimapper.GiftCardListUiMapper
import usecase.GiftCardUseCase
import usecase.VaultEntriesUseCase

/**
 * The gift cards applied to the checkout, as the gift card sheet lists them. Removing one asks the
 * backend, which answers with the checkout as it stands after; that checkout goes out on
 * [checkoutUpdates] (the sheet hands it to the shared checkout) and its cards become the new list.
 * When the last card is removed, [emptyState] turns true.
 */
class GiftCardListViewModel(
    private val giftCardUseCase: GiftCardUseCase,
    private val vaultEntriesUseCase: VaultEntriesUseCase,
    private val billingInfoUseCase: BillingInfoUseCase,
    private val texts: Texts,
    private val uiMapper: GiftCardListUiMapper,
    private val siteConfig: AppConfig.SiteConfig,
) : ViewModel(), ErrorTriggerViewModel by ErrorTriggerViewModelImpl() {

    /** The texts the list shows, read once from the resources. */
    class Texts(val coversTotal: String, val addGiftCard: String, val removeFailed: String)

    private val _flagState = MutableLiveData<Boolean>()
    /** True while a request runs. */
    val flagState: LiveData<Boolean> get() = _flagState

    private val _messageId = SingleLiveEvent<String>()
    /** The message of a failed removal. */
    val messageId: LiveData<String> get() = _messageId

    private val _giftCardList = MutableLiveData<List<GiftCardItem.DetailGiftCardItem>>()
    val giftCardList: LiveData<List<GiftCardItem.DetailGiftCardItem>> get() = _giftCardList

    private val _checkoutUpdates = SingleLiveEvent<Checkout>()
    val checkoutUpdates: LiveData<Checkout> get() = _checkoutUpdates

    private val _emptyState = SingleLiveEvent<Boolean>()
    val emptyState: LiveData<Boolean> get() = _emptyState

    fun setGiftCards(giftCards: List<AppliedGiftCards>?) = updateGiftCards(giftCards)

    fun updateGiftCards(giftCards: List<AppliedGiftCards>?) {
        _giftCardList.value = uiMapper.toGiftCardItems(giftCards)
    }

    /** The add-new row's text: that the cards cover the order, or the offer to add one. */
    fun getCoversText(coversTotal: Boolean): String = if (coversTotal) texts.coversTotal else texts.addGiftCard

    /**
     * Removes the card [cardId]; [orderTotal] is the total when the shopper asked, kept for the retry
     * of a failed call.
     */
    fun removeGiftCard(cardId: String, orderTotal: Double) {
        viewModelScope.launch {
            giftCardUseCase.removeGiftCard(cardId)
                .onStart { _flagState.value = true }
                .onCompletion { _flagState.value = false }
                .catch { _messageId.value = texts.removeFailed }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            val checkout = result.value
                            updateGiftCards(checkout.appliedGiftCards)
                            _checkoutUpdates.value = checkout
                            if (checkout.appliedGiftCards.isNullOrEmpty()) _emptyState.value = true
                        }
                        is Failure -> {
                            _messageId.value = result.error.message ?: texts.removeFailed
                            handleError(result.error) { removeGiftCard(cardId, orderTotal) }
                        }
                    }
                }
        }
    }

    companion object {
        fun fromContext(context: Context): Texts = Texts(
            coversTotal = context.getString(R.string.string_gift_card_covers_total),
            addGiftCard = context.getString(R.string.add_gift_card),
            removeFailed = context.getString(R.string.gift_card_remove_failed),
        )
    }
}
