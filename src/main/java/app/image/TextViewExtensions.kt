/*
 * Text helpers for TextView. setFittedText cuts a title to the characters that fit the measured
 * width, and waits for the next layout pass when the view has no valid size yet. scaleTextSize
 * maps the system font scale to a multiplier and sets the size in pixels. scaleTextSizeOf exposes
 * scaleTextSize to Java.
 */
package app.image

import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.widget.TextView

fun TextView.setFittedText(screenTitle: String) {
    if (isLaidOut && !isLayoutRequested) {
        // breakText, run on a copy of the view's paint, counts how many leading characters fit in
        // measuredWidth. Example: a 20-character title where 12 fit gives 20 > 13, so the first 13
        // characters are kept; a 13-character title where 12 fit keeps the first 11.
        val endCharPosition = Paint(paint).breakText(
            screenTitle,
            true, measuredWidth.toFloat(), null
        )
        var truncatedTitle =
            if (screenTitle.length > endCharPosition) {
                if (screenTitle.length > (endCharPosition + 1)) {
                    screenTitle.substring(0, endCharPosition + 1)
                } else {
                    screenTitle.substring(0, endCharPosition - 1)
                }
            } else {
                screenTitle
            }
        text = truncatedTitle
    } else {
        // Not measured yet: fit the title after the next layout pass.
        val title = screenTitle
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself first so it runs only once, and it measures with the
                // size from this layout pass.
                v.removeOnLayoutChangeListener(this)
                val endCharPosition = Paint(paint).breakText(
                    title,
                    true, measuredWidth.toFloat(), null
                )
                var truncatedTitle =
                    if (screenTitle.length > endCharPosition) {
                        if (screenTitle.length > (endCharPosition + 1)) {
                            screenTitle.substring(0, endCharPosition + 1)
                        } else {
                            screenTitle.substring(0, endCharPosition - 1)
                        }
                    } else {
                        screenTitle
                    }
                text = truncatedTitle
            }
        })
    }

}

fun TextView.scaleTextSize(baseSizeSp: Float) {
    when {
        // Sizes are set in pixels, so the system font scale is not applied again on top. Example:
        // fontScale 1.6 skips the first two branches and sets baseSizeSp * 1.2. A scale of 1.1 or
        // less matches no branch and leaves the size unchanged.
        resources.configuration.fontScale > 2f -> setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            baseSizeSp
        )

        resources.configuration.fontScale > 1.7f -> setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            baseSizeSp * 1.1f
        )

        resources.configuration.fontScale > 1.5f -> setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            baseSizeSp * 1.2f
        )

        resources.configuration.fontScale > 1.3f -> setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            baseSizeSp * 1.3f
        )

        resources.configuration.fontScale > 1.1f -> setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            baseSizeSp * 1.3f
        )
    }


}

/**
 * A distinct JVM name is needed because this function and the extension above would otherwise
 * compile to the same static signature.
 */
@JvmName("scaleTextSizeOf")
fun scaleTextSize(view: TextView, baseSizeSp: Float) = view.scaleTextSize(baseSizeSp)
