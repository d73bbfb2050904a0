package coachmark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the state of the coach mark being shown. A coach mark is requested only while the
 * listener's preference allows it; the request is recorded through the listener and becomes the
 * current state; completing it ends the request.
 */
class CoachMarkPreferenceManager {
    private val state = MutableLiveData<CoachMarkState?>(null)
    private var listener: CoachMarkPreferenceListener? = null
    private var scope: CoroutineScope? = null
    private var dispatcher: CoroutineDispatcher = Dispatchers.Default
    private var completed = false

    fun attachCoachMarkPreference(preference: CoachMarkPreferenceListener) {
        listener = preference
    }

    fun attachCoroutineScope(coroutineScope: CoroutineScope, defaultDispatcher: CoroutineDispatcher) {
        scope = coroutineScope
        dispatcher = defaultDispatcher
    }

    /** Asks for the coach mark; ignored when coach marks are off or one is already on its way. */
    fun requestCoachMark() {
        val preference = listener ?: return
        val coroutineScope = scope ?: return
        coroutineScope.launch {
            val enabled = withContext(dispatcher) { preference.isPreferenceEnabled() }
            if (enabled && !completed && state.value == null) {
                preference.onCoachMarkRequested()
                state.value = CoachMarkState()
            }
        }
    }

    fun setCoachMarkShown(isCoachMarkShown: Boolean) {
        state.value = (state.value ?: CoachMarkState()).copy(isShown = isCoachMarkShown)
    }

    fun setCoachMarkCompleted(isCompleted: Boolean) {
        completed = isCompleted
        state.value?.let { state.value = it.copy(isCompleted = isCompleted) }
    }

    fun resetCoachMarks() {
        completed = false
        state.value = null
    }

    fun isCoachMarkCompleted(): Boolean = completed

    fun getCoachMarkState(): LiveData<CoachMarkState?> = state

    fun hasCoachMarkState(): Boolean = state.value != null

    fun clearCoachMarkState() {
        state.value = null
    }
}
