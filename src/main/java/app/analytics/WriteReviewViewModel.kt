package app.analytics

import account.AccountUseCase
import analytics2.AnalyticsEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cyreno.WriteReviewEventListener
import app.pdp.ReviewSnippetUseCase
import app.pdp.WriteReviewTemplateUseCase
import app.pdp.WriteReviewUseCase
import com.valvirex.bronga.config.BrongaConfig
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewField
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import personalization.repository.PersonalizationInfoProvider
import result.Failure
import result.Success

/**
 * The write-review flow shared by the sheet and its three steps: the star rating, the served form
 * (filled by the shopper, its required fields checked before it is sent) and the success step
 * showing what was sent.
 */
class WriteReviewViewModel(
    private val reviewSnippetUseCase: ReviewSnippetUseCase,
    private val writeReviewTemplateUseCase: WriteReviewTemplateUseCase,
    private val submitReviewUseCase: WriteReviewUseCase,
    private val accountUseCase: AccountUseCase,
    private val personalizationInfoProvider: PersonalizationInfoProvider,
    private val reviewConfig: BrongaConfig.ReviewConfig,
    private val eventTracker: WriteReviewEventListener,
) : ViewModel() {

    sealed class ViewEvent {
        object Idle : ViewEvent()
        object Loading : ViewEvent()
        object Submitted : ViewEvent()
    }

    sealed class NavigationEvent {
        object ShowWriteForm : NavigationEvent()
        object ShowSuccess : NavigationEvent()
        /** Leave the flow: back to the screen under the sheet. */
        object Navigate : NavigationEvent()
    }

    private val _viewEvents = MutableLiveData<ViewEvent>(ViewEvent.Idle)
    val viewEvents: LiveData<ViewEvent> = _viewEvents

    private val _navigationEvents = MutableLiveData<NavigationEvent>()
    val navigationEvents: LiveData<NavigationEvent> = _navigationEvents

    /** The stars chosen in the first step (1..5), 0 before. */
    var selectedRating: Int = 0
        private set

    private var template: WriteReviewTemplate? = null

    /** The form's questions (the rating is asked in its own step, so it is not among them). */
    private val _formFields = MutableLiveData<List<WriteReviewField>>()
    val formFields: LiveData<List<WriteReviewField>> = _formFields

    /** The answers as sent, rating first, for the success step. */
    private val _submittedFields = MutableLiveData<List<WriteReviewField>>()
    val submittedFields: LiveData<List<WriteReviewField>> = _submittedFields

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    private val _snippet = MutableLiveData<ReviewSnippet?>()
    val snippet: LiveData<ReviewSnippet?> = _snippet

    /** The shopper's own first name and email, offered for the form's name and email fields. */
    var firstName: String? = null
        private set
    var email: String? = null
        private set

    fun postNavigationEvent(event: NavigationEvent) {
        _navigationEvents.postValue(event)
    }

    fun loadSnippet(productId: String) {
        viewModelScope.launch {
            val answer = reviewSnippetUseCase.getReviewSnippet(productId).catch { }.firstOrNull()
            _snippet.value = (answer as? Success)?.value
        }
    }

    fun trackWriteReviewTapped(productId: String, screen: String) {
        eventTracker.trackWriteReviewTapped(
            AnalyticsEvent.WriteReviewTapped("write_review_tapped", reviewConfig.reviewLocation, productId, screen)
        )
    }

    /** The stars picked; with the star-rating step on, the form follows on its own after a moment. */
    fun selectRating(productId: String, rating: Int) {
        require(rating in 1..5) { "A rating is 1 to 5 stars" }
        selectedRating = rating
        if (reviewConfig.isStarRatingEnabled) {
            eventTracker.trackWriteReviewSubmitted(AnalyticsEvent.WriteReviewRatingSubmitted("product_rating_submitted", productId))
        }
    }

    /** Fetches the product's form and the shopper's name and email to prefill it. */
    fun loadForm(productId: String) {
        if (template != null) return
        _viewEvents.value = ViewEvent.Loading
        viewModelScope.launch {
            val account = runCatching { accountUseCase.getAccount() }.getOrNull()
            email = account?.userEmail
            firstName = account?.firstName
                ?: runCatching { personalizationInfoProvider.getPersonalizationInformation().customer.firstName }.getOrNull()
                    ?.takeIf { it.isNotBlank() }
            when (val answer = writeReviewTemplateUseCase.getWriteReviewTemplate(productId).catch { }.firstOrNull()) {
                is Success -> {
                    template = answer.value
                    _formFields.value = answer.value.fields.filter { it.key != RATING_KEY }
                    _errorMessage.value = null
                }
                is Failure -> _errorMessage.value = answer.error.message
                null -> _errorMessage.value = null
            }
            _viewEvents.value = ViewEvent.Idle
        }
    }

    /** An answer given in the form replaces the field's earlier one and clears its error. */
    fun updateField(field: WriteReviewField) {
        val fields = _formFields.value ?: return
        _formFields.value = fields.map { if (it.key == field.key) field.copy(errorMessage = null) else it }
    }

    /**
     * Sends the form with the chosen rating. A required field left empty (the name and email
     * falling back to the shopper's own) is marked with an error and nothing is sent.
     */
    fun submit(productId: String) {
        val served = template ?: return
        val fields = (_formFields.value ?: return).map { field ->
            val text = (field.value as? String)?.trim()
            when {
                !text.isNullOrEmpty() -> field
                field.key?.contains("email") == true && !email.isNullOrBlank() -> field.copy(value = email)
                field.key?.contains("name") == true && !firstName.isNullOrBlank() -> field.copy(value = firstName)
                else -> field
            }
        }
        val checked = fields.map { field ->
            val answered = !(field.value as? String).isNullOrBlank() || !field.values.isNullOrEmpty()
            if (field.required && !answered) field.copy(errorMessage = "required") else field.copy(errorMessage = null)
        }
        if (checked.any { it.errorMessage != null }) {
            _formFields.value = checked
            return
        }
        val rating = served.fields.firstOrNull { it.key == RATING_KEY }
            ?.copy(value = selectedRating.toString(), errorMessage = null)
        val sent = listOfNotNull(rating) + checked
        _viewEvents.value = ViewEvent.Loading
        viewModelScope.launch {
            when (val answer = submitReviewUseCase.submitReview(productId, served.copy(fields = sent)).catch { }.firstOrNull()) {
                is Success -> {
                    eventTracker.trackWriteReviewSubmitted(AnalyticsEvent.WriteReviewFormSubmitted("product_review_submitted", productId))
                    _submittedFields.value = sent
                    _errorMessage.value = null
                    _viewEvents.value = ViewEvent.Submitted
                    _navigationEvents.value = NavigationEvent.ShowSuccess
                }
                is Failure -> {
                    _errorMessage.value = answer.error.message
                    _viewEvents.value = ViewEvent.Idle
                }
                null -> _viewEvents.value = ViewEvent.Idle
            }
        }
    }

    /** Closes the flow. */
    fun close() {
        _navigationEvents.value = NavigationEvent.Navigate
    }

    private companion object {
        const val RATING_KEY = "rating"
    }
}
