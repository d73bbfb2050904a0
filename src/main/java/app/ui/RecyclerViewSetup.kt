package app.ui

import androidx.recyclerview.widget.RecyclerView

/** The settings every nested option list shares: fixed size and no nested scrolling of its own. */
object RecyclerViewSetup {
    fun setup(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
    }
}

fun RecyclerView.setup() = RecyclerViewSetup.setup(this)

/** A discount percentage to show; a missing one is zero (no label). */
fun discountPercent(discount: Int?): Int = discount ?: 0
