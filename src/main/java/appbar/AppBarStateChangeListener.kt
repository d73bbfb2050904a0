package appbar

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Turns an AppBarLayout's offset changes into state changes: fully expanded, fully collapsed or
 * in between. onStateChanged is called only when the state differs from the last one reported.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State { EXPANDED, COLLAPSED, IDLE }

    private var currentState = State.IDLE

    final override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
