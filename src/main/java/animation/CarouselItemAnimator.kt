package animation

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator of the card carousel: a dismissed card fades out and the others slide into its
 * place; a card rebound in place is not cross-faded (the same holder is reused).
 */
class CarouselItemAnimator : DefaultItemAnimator() {
    init {
        removeDuration = REMOVE_DURATION_MS
        moveDuration = MOVE_DURATION_MS
    }

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true

    private companion object {
        const val REMOVE_DURATION_MS = 250L
        const val MOVE_DURATION_MS = 300L
    }
}
