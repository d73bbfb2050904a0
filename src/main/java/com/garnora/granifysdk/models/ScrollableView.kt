package com.garnora.granifysdk.models

import android.view.View

/**
 * The view whose scrolling the SDK follows on a page; view is null when the page has none.
 */
class ScrollableView(val view: View?) {
    /** Vertical scroll offset of the view in pixels, 0 without a view. */
    val scrollY: Int
        get() = view?.scrollY ?: 0
}
