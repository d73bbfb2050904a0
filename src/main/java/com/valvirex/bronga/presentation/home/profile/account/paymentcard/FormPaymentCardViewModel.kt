/*
 * Drives a payment-card form. Text from the card number, expiry, CVV and ten-digit fields goes
 * through per-field checks, and the results reach observers as LiveData values and one-shot
 * events. Analyzing the card number stores the expected card and CVV lengths, the card image id
 * and which fields are required. The CVV checks read that stored CVV length, so a card-specific
 * length applies only after a card number has been analyzed. validateItems runs the final check
 * and emits either a filled FormPaymentCard or Invalid.
 */
package com.valvirex.bronga.presentation.home.profile.account.paymentcard

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.util.setValueSafely
import brand2.Brand
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormPaymentCard
import domain.usecase.GetPreScannerWarningStateUseCase
import kotlinx.coroutines.launch
import validation.FieldError
import validation.FieldType
import validation.rules.CardFieldValidator
import validation.rules.CardNumberValidationRule
import validation.rules.CvvValidationRule
import validation.rules.EmptyValidationRule
import validation.rules.ExpirationDateValidationRule
import validation.rules.SynchronyValidationRule
import validation.rules.ValidationRule

class FormPaymentCardViewModel(
    fieldsIds: List<Int>,
    private val isCVVEnabledArg: Boolean,
    private val cardValidatorImpl: CardValidatorImpl,
    private val getCyviTecWarningStateUseCase: GetPreScannerWarningStateUseCase
) : ViewModel(), CardFieldValidator {

    private var _cardLength = MutableLiveData<Int>()
    val cardLength: LiveData<Int> get() = _cardLength
    private var _cardResourceId = MutableLiveData<Int>()
    val cardResourceId: LiveData<Int> get() = _cardResourceId
    private var _cvvLength = MutableLiveData<Int>()
    val cvvLength: LiveData<Int> get() = _cvvLength
    private val _errorFieldId = SingleLiveEvent<Int>()
    val errorFieldId: LiveData<Int> get() = _errorFieldId

    /**
     * Every field id starts as not valid. Duplicate ids collapse into one entry because
     * associateWith builds a map.
     */
    override val fieldValidity = fieldsIds.associateWith { false }.toMutableMap()

    private var _requiredFieldsStatus = MutableLiveData<RequiredFieldsStatus>()
    val requiredFieldsStatus: LiveData<RequiredFieldsStatus> get() = _requiredFieldsStatus
    private val _fieldErrors = SingleLiveEvent<FieldError>()
    val fieldErrors: LiveData<FieldError> get() = _fieldErrors

    private val _validationEvent = SingleLiveEvent<ValidationEvent>()
    val validationEvent: LiveData<ValidationEvent> = _validationEvent

    private var _cvvToggleState = SingleLiveEvent<CvvToggleState>()
    val cvvToggleState: LiveData<CvvToggleState> get() = _cvvToggleState

    /**
     * Each value from the use case's flow becomes Enabled or Disabled and is sent as a one-shot
     * event. Collection lasts until viewModelScope is cancelled, so each call starts another
     * collector.
     */
    fun observeCvvToggle() {
        viewModelScope.launch {
            getCyviTecWarningStateUseCase().collect { enabled ->
                _cvvToggleState.value = if (enabled) {
                    CvvToggleState.Enabled
                } else {
                    CvvToggleState.Disabled
                }
            }
        }
    }

    /**
     * Card numbers are checked for emptiness, then by the Synchrony rule, then by the general card
     * number rule. Any other field type falls back to the interface's default rules.
     */
    override fun validationRulesFor(fieldType: FieldType): List<ValidationRule> = when (fieldType) {
        FieldType.PAYMENT_CARD ->
            listOf(
                EmptyValidationRule(),
                SynchronyValidationRule(cardValidatorImpl),
                CardNumberValidationRule(cardValidatorImpl)
            )

        FieldType.PAYMENT_CARD_DATE -> listOf(ExpirationDateValidationRule(cardValidatorImpl))
        // The CVV rule uses the length from the last analyzeCardNumber call, or 3 if no card has
        // been analyzed yet.
        FieldType.PAYMENT_CARD_CVV -> listOf(CvvValidationRule(cvvLength.value ?: 3, cardValidatorImpl))
        FieldType.PAYMENT_CARD_SYNCHRONY -> listOf(SynchronyValidationRule(cardValidatorImpl))
        else -> super.validationRulesFor(fieldType)
    }

    fun analyzeCardNumber(viewId: Int, fieldType: FieldType, s: CharSequence?) {
        // Only digits reach the analyzer, so "12-34 5" becomes "12345". Null input becomes the
        // empty string.
        val cardNumber = s?.replace("[^0-9]".toRegex(), "") ?: ""
        val cardDetail = cardValidatorImpl.analyze(cardNumber)
        _cardLength.setValueSafely(cardDetail.cardLength)
        _cvvLength.setValueSafely(cardDetail.cvvLength)
        // The CVV counts as disabled when the detected card has no CVV or when the screen was
        // created with CVV turned off.
        _requiredFieldsStatus.setValueSafely(RequiredFieldsStatus(cardDetail.disableExpirationDate, (cardDetail.disableCvv || !isCVVEnabledArg)))
        _cardResourceId.setValueSafely(cardDetail.cardResourceId)

        // The length check compares the raw text s, separators included, against the card length
        // just found.
        validateWithLength(viewId, fieldType, s, cardDetail.cardLength)
    }

    fun validateCvv(viewId: Int, fieldType: FieldType, s: CharSequence?) {
        // Falls back to 3 when no card has been analyzed, the same default the CVV rule uses.
        val cvvLength = cvvLength.value ?: 3
        validateWithLength(viewId, fieldType, s, cvvLength)
    }

    fun validateExpirationDate(viewId: Int, fieldType: FieldType, s: CharSequence?) {
        // Expiration text is compared against a fixed length of 5 characters.
        validateWithLength(viewId, fieldType, s, 5)
    }

    fun validatePlccField(viewId: Int, fieldType: FieldType, s: CharSequence?) {
        validateTenDigits(viewId, fieldType, s)
    }

    /**
     * Only text that reaches the expected length is run through the rules and reported on
     * fieldErrors. Shorter text only sends its view id on errorFieldId. Either way Cleared is
     * emitted afterwards, so an earlier IsValid or Invalid result no longer stands.
     */
    private fun validateWithLength(viewId: Int, fieldType: FieldType, s: CharSequence?, length: Int) {
        val isFullLength = isFullLength(s?.length ?: 0, length)
        if (isFullLength) {
            setFieldResult(viewId, fieldType, s)
        } else {
            _errorFieldId.setValueSafely(viewId)
        }
        _validationEvent.setValueSafely(ValidationEvent.Cleared)
    }

    /**
     * Same flow as validateWithLength, but with a fixed length of 10 checked through isLengthOf.
     */
    private fun validateTenDigits(viewId: Int, fieldType: FieldType, s: CharSequence?) {
        if (isLengthOf(s?.length ?: 0, length = 10)) {
            setFieldResult(viewId, fieldType, s)
        } else {
            _errorFieldId.setValueSafely(viewId)
        }
        _validationEvent.setValueSafely(ValidationEvent.Cleared)
    }

    private fun setFieldResult(viewId: Int, fieldType: FieldType, s: CharSequence?) {
        // The result of validateFieldValue is wrapped with the field type and view id so the view
        // can find the field to mark.
        val validationResult = validateFieldValue(s?.toString(), fieldType, viewId)
        _fieldErrors.setValueSafely(FieldError(fieldType, viewId, validationResult))
    }

    /**
     * Items are read by position: index 0 is the card number, index 1 the expiration date and
     * index 2 the CVV. Every item is validated first, then the card number with separators
     * stripped decides whether the card is a promo card.
     */
    fun validateItems(itemsToValidate: List<Triple<Int, FieldType, String>>) {
        itemsToValidate.forEach { triple ->
            setFieldResult(triple.first, triple.second, triple.third)
        }

        val cardNumber = cardValidatorImpl.stripSeparators(itemsToValidate[0].third)
        val isPromo = cardValidatorImpl.isPromoCardNumber(cardNumber)

        // A promo card produces IsValid even when hasRequiredFields reports false.
        if (hasRequiredFields() || isPromo) {
            // The third item is only sent when CVV is enabled and the card is not a promo card
            _validationEvent.setValueSafely(
                if (isCVVEnabledArg && !isPromo) {
                    ValidationEvent.IsValid(
                        FormPaymentCard(
                            cardNumber,
                            itemsToValidate[1].third,
                            itemsToValidate[2].third
                        )
                    )
                } else {
                    // Without a CVV, the form card is built from only the number and the date.
                    ValidationEvent.IsValid(
                        FormPaymentCard(
                            cardNumber,
                            itemsToValidate[1].third
                        )
                    )
                }
            )
        } else {
            _validationEvent.setValueSafely(ValidationEvent.Invalid)
        }
    }

    /**
     * IsValid carries the data to submit, Invalid marks a failed submit, and Cleared follows each
     * per-field check.
     */
    sealed class ValidationEvent {
        data class IsValid(val formPaymentCard: FormPaymentCard) : ValidationEvent()
        object Invalid : ValidationEvent()
        object Cleared : ValidationEvent()
    }

    sealed class CvvToggleState {
        object Enabled : CvvToggleState()
        object Disabled : CvvToggleState()
    }

    @Keep
    data class RequiredFieldsStatus(
        val isExpirationDateDisabled: Boolean,
        val isCvvDisabled: Boolean,
    )

    /**
     * Maps each brand to a fixed integer. The when has no else branch, so adding a Brand value
     * stops this from compiling until a case is added.
     */
    fun brandResourceId(currentBrand: Brand) = when (currentBrand) {
        Brand.GAP -> 2131100020
        Brand.OldNavy -> 2131100708
        Brand.Athleta -> 2131099722
        Brand.BananaRepublic -> 2131099772
    }

}
