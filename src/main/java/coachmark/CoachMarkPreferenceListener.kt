package coachmark

/** Where [CoachMarkPreferenceManager] reads the stored coach-mark setting and reports a request. */
interface CoachMarkPreferenceListener {
    fun isPreferenceEnabled(): Boolean

    fun onCoachMarkRequested()
}
