/*
 * Runs a payment card entry form: it tracks whether the card and address parts are valid, and on
 * submit looks up a vault token for the card number, maps the form into a PaymentCard and saves
 * it. Results leave through LiveData and single-shot events: a loading or error state, the saved
 * card number, a flag for the running card check, and close requests. Both setFormPaymentCard and
 * setFormAddress must run before resetForm, since the lookup and mapping read those lateinit
 * fields. Failed calls go through the delegated error trigger with a retry lambda that reruns only
 * the step that failed.
 */
package paymentcard.form

import valuecenter.ValueCenterFlagUseCase
import viewstate.CheckoutViewState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.payment.methods.PaymentMethodsInteractor
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.bronga.framework.profile.account.ProfileFeatureFlagsHelper
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormPaymentCard
import com.valvirex.bronga.presentation.home.profile.account.paymentmethods.model.FormStatus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import mapper.PaymentCardMapper
import kotlinx.coroutines.launch
import result.ApiError
import result.Failure
import result.Success
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import account.AccountUseCase
import usecase.CreditCardVaultEntriesUseCase
import ui.error.showError

class PaymentCardFormViewModel(
    private val paymentMethodsUseCase: PaymentMethodsInteractor,
    private val valueCenterFlagUseCase: ValueCenterFlagUseCase,
    private val uiMapper: PaymentCardMapper,
    private val creditCardVaultEntriesUseCase: CreditCardVaultEntriesUseCase,
    private val profileFeatureFlagsHelper: ProfileFeatureFlagsHelper,
    private val accountUseCase: AccountUseCase
) : ViewModel(), ErrorTriggerViewModel by ErrorTriggerViewModelImpl() {

    private val cardNumber = SingleLiveEvent<String>()
    private val closeEvent = SingleLiveEvent<Unit>()
    /**
     * Starts with both flags false; each setter or invalidator replaces only its own flag and
     * copies the other from the current value.
     */
    private val formStatus = MutableLiveData(FormStatus(isPaymentCardValid = false, isAddressValid = false))
    private val formStatusLiveData: LiveData<FormStatus> = formStatus
    /**
     * Holds the negation of the last setPosted argument.
     */
    private val unposted = MutableLiveData<Boolean>()
    private val unpostedLiveData: LiveData<Boolean> = unposted
    /**
     * Goes true when a lookup or save starts and false when either fails.
     */
    private val cardNumberCheck = MutableLiveData<Boolean>()
    private val saveResult = SingleLiveEvent<CheckoutViewState>()
    /**
     * Both fields are lateinit, so reading them before their setters run throws.
     */
    private lateinit var formPaymentCard: FormPaymentCard
    private lateinit var formAddress: FormAddress

    fun getFormStatus(): LiveData<FormStatus> = formStatusLiveData

    fun getCardNumber(): LiveData<String> {
        return cardNumber
    }

    fun getSaveResult(): LiveData<CheckoutViewState> {
        return saveResult
    }

    fun getUnposted(): LiveData<Boolean> {
        return unpostedLiveData
    }

    fun getCloseEvent(): LiveData<Unit> = closeEvent

    /**
     * For example, setPosted(true) stores false here.
     */
    fun setPosted(isPosted: Boolean) {
        unposted.value = !isPosted
    }

    fun invalidateAddress() {
        formStatus.value?.let {
            // postValue queues the change for the main thread, so a read right after this call
            // still sees the old status, unlike the setters, which assign synchronously.
            formStatus.postValue(
                FormStatus(
                    isPaymentCardValid = it.isPaymentCardValid,
                    isAddressValid = false
                )
            )
        }
    }

    fun invalidatePaymentCard() {
        formStatus.value?.let {
            formStatus.postValue(
                FormStatus(
                    isPaymentCardValid = false,
                    isAddressValid = it.isAddressValid
                )
            )
        }
    }

    fun triggerClose() {
        closeEvent.value = Unit
    }

    fun setFormAddress(formAddress: FormAddress) {
        this.formAddress = formAddress
        formStatus.value?.let {
            // Assigning value directly means this must be called on the main thread.
            formStatus.value =
                FormStatus(
                    isPaymentCardValid = it.isPaymentCardValid,
                    isAddressValid = true
                )
        }
    }

    fun resetForm() {
        // Starts the lookup-then-save chain; the status reset below happens at once, whatever that
        // chain later returns.
        checkCardNumber()
        formStatus.postValue(
            FormStatus(
                isPaymentCardValid = false,
                isAddressValid = false
            )
        )
    }

    fun setFormPaymentCard(formPaymentCard: FormPaymentCard) {
        this.formPaymentCard = formPaymentCard
        formStatus.value?.let {
            formStatus.value =
                FormStatus(
                    isPaymentCardValid = true,
                    isAddressValid = it.isAddressValid
                )
        }
    }

    fun handleError(error: ApiError, retryAction: () -> Unit) {
        showError(error, retryAction)
    }

    fun getCardNumberCheck(): LiveData<Boolean> {
        return cardNumberCheck
    }

    private fun savePaymentCard(
        paymentCard: PaymentCard
    ) {
        // onStart emits Loading before the first result, and catch turns a thrown exception into
        // the Error state, while Failure results reach the when branch instead.
        viewModelScope.launch {
            paymentMethodsUseCase.addPaymentCard(
                isHeadlessPaymentMethodsEnabled = profileFeatureFlagsHelper.isHeadlessPaymentMethodsEnabled(),
                externalCustomerId = accountUseCase.getCustomerId(),
                paymentCard = paymentCard
            ).onStart {
                cardNumberCheck.value = true
                saveResult.value = CheckoutViewState.Loading
            }.catch {
                cardNumberCheck.value = false
                saveResult.value = CheckoutViewState.Error
            }.collect {
                    when (it) {
                        is Success -> {
                            // The flag is switched on only after a Success result from the save.
                            valueCenterFlagUseCase.setFlagEnabled(true)
                            // Falls back to the last four digits when no full card number is present
                            if (!paymentCard.paymentObject.cardNumber.isNullOrEmpty()) {
                                // A card whose cardNumber is "4111111111111111" emits that full
                                // string; a null or empty cardNumber emits lastFour instead.
                                paymentCard.paymentObject.cardNumber?.let { cardNumberSuccess ->
                                    cardNumber.value = cardNumberSuccess
                                }
                            } else {
                                cardNumber.value = paymentCard.paymentObject.lastFour
                            }
                        }
                        is Failure -> {
                            // Retrying here resaves the same mapped card without repeating the
                            // vault lookup.
                            handleSaveError(it.error, paymentCard)
                        }
                    }
                }
        }
    }

    private fun checkCardNumber() {
        viewModelScope.launch {
            // The card number is read when the coroutine runs, so a retry uses whatever card the
            // form holds at that moment.
            creditCardVaultEntriesUseCase.getCreditCardVaultEntries(cardNumber = formPaymentCard.cardNumber).onStart {
                cardNumberCheck.value = true
            }.collect {
                when (it) {
                    is Success -> {
                        // The vault token becomes cardNumberCheckResult for the mapper, and the
                        // save starts in its own coroutine.
                        savePaymentCard(
                            paymentCard = uiMapper.toPaymentCard(
                                address = formAddress,
                                paymentMethod = formPaymentCard,
                                cardNumberCheckResult = it.value.token
                            )
                        )
                    }

                    is Failure -> {
                        cardNumberCheck.value = false
                        // The retry reruns the whole lookup, and a successful lookup then goes on
                        // to the save.
                        handleError(it.error) { checkCardNumber() }
                    }
                }
            }
        }
    }

    /**
     * Captures paymentCard in the retry lambda so the error dialog can resend exactly the card
     * that failed.
     */
    private fun handleSaveError(reason: ApiError, paymentCard: PaymentCard) =
        handleError(reason) { savePaymentCard(paymentCard) }
}
