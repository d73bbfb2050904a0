package app.ui

import android.content.Context
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import kotlin.math.roundToInt

/** Clicks closer together than this many milliseconds count as one. */
const val DEFAULT_DEBOUNCE_INTERVAL = 600L

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()

fun Int.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).roundToInt()

/**
 * Runs [callback] on a click, ignoring further clicks until [interval] ms have passed since the last
 * one that ran.
 */
fun View.onDebouncedClick(interval: Long = DEFAULT_DEBOUNCE_INTERVAL, callback: (View) -> Unit) {
    val gate = DebounceGate(interval)
    setOnClickListener { view -> if (gate.tryPass()) callback(view) }
}

/** As [onDebouncedClick] for long clicks; a long click ignored by the window is still consumed. */
fun View.onDebouncedLongClick(interval: Long = DEFAULT_DEBOUNCE_INTERVAL, callback: (View) -> Unit) {
    val gate = DebounceGate(interval)
    setOnLongClickListener { view ->
        if (gate.tryPass()) callback(view)
        true
    }
}

/** Lets one event through per [interval] ms of [clock] (uptime by default). */
internal class DebounceGate(
    private val interval: Long,
    private val clock: () -> Long = SystemClock::uptimeMillis,
) {
    private var lastPassed: Long? = null

    fun tryPass(): Boolean {
        val now = clock()
        val last = lastPassed
        if (last != null && now - last < interval) return false
        lastPassed = now
        return true
    }
}

/**
 * Sets the margins given in dp, keeping the others as they are; left/right are the same as
 * start/end.
 */
fun View.setMarginsDp(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null,
    left: Int? = null,
    right: Int? = null,
) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        (start ?: left)?.let { marginStart = it.dpToPx(context) }
        top?.let { topMargin = it.dpToPx(context) }
        (end ?: right)?.let { marginEnd = it.dpToPx(context) }
        bottom?.let { bottomMargin = it.dpToPx(context) }
    }
}

/** Sets all four margins to the same value in dp: updateMarginsDp(0) clears them. */
fun View.updateMarginsDp(margin: Int) = setMarginsDp(start = margin, top = margin, end = margin, bottom = margin)
