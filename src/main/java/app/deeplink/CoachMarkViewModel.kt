package app.deeplink

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coachmark.CoachMarkPreferenceListener
import coachmark.CoachMarkPreferenceManager
import coachmark.CoachMarkState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preferences.CoachMarkPreference

/**
 * Implements CoachMarkPreferenceListener and registers itself with its own manager. The manager
 * therefore reads preference state back through this class.
 */
class CoachMarkViewModel(
    private val coachMarkPreference: CoachMarkPreference,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel(), CoachMarkPreferenceListener {
    /**
     * Must stay declared above the init block. Initializers run in source order, so moving this
     * below would leave it null when init calls into it.
     */
    private val coachMarkPreferenceManager =
        CoachMarkPreferenceManager()

    /**
     * Both attachments run at construction, so the manager has a listener, scope and dispatcher
     * before any public method can reach it.
     */
    init {
        // Passes this ViewModel as the listener, so isPreferenceEnabled and onCoachMarkRequested
        // below are what the manager calls.
        attachCoachMarkPreference(this)
        // Initialize the scope for the manager's coroutines
        attachCoroutineScope(
            viewModelScope,
            defaultDispatcher
        )
    }

    /**
     * Updates the shown state of the coach mark.
     *
     * @param isCoachMarkShown True if the coach mark is shown, false otherwise.
     */
    fun setCoachMarkShown(isCoachMarkShown: Boolean) {
        coachMarkPreferenceManager.setCoachMarkShown(isCoachMarkShown)
    }

    /**
     * Updates the completion state of the coach mark.
     *
     * @param status The new coach mark state.
     */
    fun setCoachMarkCompleted(status: Boolean) {
        // Same effect as updateCoachMarkCompleted; both stay public.
        updateCoachMarkCompleted(status)
    }

    /**
     * Passes the completion state of the coach mark to the preference manager.
     */
    fun updateCoachMarkCompleted(isCompleted: Boolean) {
        coachMarkPreferenceManager.setCoachMarkCompleted(isCompleted)
    }

    /**
     * Resets the coach marks.
     */
    fun resetCoachMarks() {
        coachMarkPreferenceManager.resetCoachMarks()
    }

    /**
     * Checks if the coach marks have been completed.
     *
     * @return True if coach marks are completed, false otherwise.
     */
    fun isCoachMarkCompleted(): Boolean {
        return coachMarkPreferenceManager.isCoachMarkCompleted()
    }

    /**
     * Returns the LiveData containing the [CoachMarkState].
     *
     * @return The [LiveData] of the coach mark state.
     */
    fun getCoachMarkState(): LiveData<CoachMarkState?> {
        return coachMarkPreferenceManager.getCoachMarkState()
    }

    /**
     * Checks if a coach mark state exists.
     *
     * @return True if a coach mark state exists, false otherwise.
     */
    fun hasCoachMarkState(): Boolean {
        return coachMarkPreferenceManager.hasCoachMarkState()
    }

    /**
     * Clears the coach mark state.
     */
    fun clearCoachMarkState() {
        coachMarkPreferenceManager.clearCoachMarkState()
    }

    /**
     * Gives the preference manager the scope and dispatcher for its coroutines.
     */
    fun attachCoroutineScope(coroutineScope: CoroutineScope, defaultDispatcher: CoroutineDispatcher) {
        // viewModelScope is cancelled when the ViewModel is cleared, so the manager's coroutines
        // stop with it.
        coachMarkPreferenceManager.attachCoroutineScope(coroutineScope, defaultDispatcher)
    }

    /**
     * Gives the preference manager the listener it reads coach mark preferences from.
     */
    fun attachCoachMarkPreference(preference: CoachMarkPreferenceListener) {
        coachMarkPreferenceManager.attachCoachMarkPreference(preference)
    }

    // Override methods from CoachMarkPreferenceListener

    /**
     * Implementation of the [CoachMarkPreferenceListener] interface method.
     *
     * @return True if the coach mark preference is enabled.
     */
    override fun isPreferenceEnabled(): Boolean {
        return coachMarkPreference.isEnabled()
    }


    // Stores the request in the preference only when no coach mark state exists yet
    override fun onCoachMarkRequested() {
        if (!hasCoachMarkState()) {
            // The write runs on defaultDispatcher and is dropped if viewModelScope is cancelled
            // first.
            viewModelScope.launch(defaultDispatcher) {
                coachMarkPreference.setCoachMarkRequested(true)
            }
        }
    }
}
