package com.raltetia.roktsdk.ui.views

import android.graphics.Rect
import android.view.View

/** Part of the laid-out view lies outside the window (its visible rectangle is smaller than it). */
fun View.isViewCutOff(): Boolean {
    if (width == 0 || height == 0) return false
    val visible = Rect()
    if (!getGlobalVisibleRect(visible)) return false
    return visible.width() < width || visible.height() < height
}

/** The view and its parents are shown, it is not transparent and it has an area. */
fun View.isEffectivelyVisible(): Boolean = isShown && alpha > 0f && width > 0 && height > 0

/** The view was laid out with no width or no height. */
fun View.isLayoutMisSized(): Boolean = isLaidOut && (width == 0 || height == 0)
