/*
 * Padding and visibility helpers for any View. The padding helpers read dimension resources or dp
 * values and keep the sides they do not set.
 */
package app.image

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import app.ui.dpToPx

/**
 * Checks whether the given view is visible on screen.
 *
 * The view has to be shown ([View.isShown]) and its globally visible
 * rectangle has to intersect the screen bounds.
 *
 * @return `true` if the view is visible on the screen, `false` otherwise.
 */
fun View.isFullyVisible(): Boolean {
    if (!isShown) return false
    val actualPosition = Rect()
    val isVisible = this.getGlobalVisibleRect(actualPosition)
    // A view that is only partly on screen also counts, because any overlap returns true. The
    // bounds come from the system display metrics, not from the window.
    val screenVisibleWidth = Resources.getSystem().displayMetrics.widthPixels
    val screenVisibleHeight = Resources.getSystem().displayMetrics.heightPixels
    val screen = Rect(0, 0, screenVisibleWidth, screenVisibleHeight)
    return isVisible && Rect.intersects(actualPosition, screen)

}

fun View.setHorizontalPaddingRes(@DimenRes sizeRes: Int) {
    val size = context.resources.getDimensionPixelSize(sizeRes)
    // Relative padding is used, so start and end follow the layout direction in right-to-left
    // locales.
    setPaddingRelative(size, paddingTop, size, paddingBottom)
}

fun View.setVerticalPaddingRes(@DimenRes sizeRes: Int) {
    val size = context.resources.getDimensionPixelSize(sizeRes)
    setPaddingRelative(paddingStart, size, paddingEnd, size)
}

fun View.setPaddingDp(
    all: Int? = null,
    horizontal: Int? = null,
    vertical: Int? = null,
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // Precedence: all wins and returns at once, horizontal overrides left and right, and vertical
    // overrides top and bottom. Example: setPaddingDp(horizontal = 8, top = 4) sets 8 dp on both
    // sides, then 4 dp on top. Left and right are absolute sides, not start and end.
    all?.let {
        it.dpToPx(context).also { setPadding(it, it, it, it) }
        return
    }
        ?: run {
            horizontal?.let {
                setPadding(it.dpToPx(context), paddingTop, it.dpToPx(context), paddingBottom)
            } ?: run {
                left?.let { setPadding(it.dpToPx(context), paddingTop, paddingRight, paddingBottom) }
                right?.let { setPadding(paddingLeft, paddingTop, it.dpToPx(context), paddingBottom) }
            }
        }

    vertical?.let {
        setPadding(paddingLeft, it.dpToPx(context), paddingRight, it.dpToPx(context))
    } ?: run {
        top?.let { setPadding(paddingLeft, it.dpToPx(context), paddingRight, paddingBottom) }
        bottom?.let { setPadding(paddingLeft, paddingTop, paddingRight, it.dpToPx(context)) }
    }
}
