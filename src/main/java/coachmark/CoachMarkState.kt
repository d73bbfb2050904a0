package coachmark

/** A coach mark on its way: shown (on screen now) and completed (dismissed by the user). */
data class CoachMarkState(
    val isShown: Boolean = false,
    val isCompleted: Boolean = false,
)
