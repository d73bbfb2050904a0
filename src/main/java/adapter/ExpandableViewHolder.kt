package adapter

import android.view.View

/**
 * The holder of a parent row (P) that expands to show its child rows (C). A tap on the row
 * toggles it: [isExpanded] flips, [onExpansionToggled] runs (for the row's own animation) and the
 * listener set by the adapter hears the new state, so it can show or hide the children.
 * [applyExpansionState] sets the state without a toggle, when the row is bound.
 */
abstract class ExpandableViewHolder<P, C>(itemView: View) : BaseViewHolder<P>(itemView) {

    var isExpanded: Boolean = false
        private set

    var onExpansionListener: ((position: Int, expanded: Boolean) -> Unit)? = null

    init {
        itemView.setOnClickListener { toggleExpansion() }
    }

    fun toggleExpansion() {
        onExpansionToggled(!isExpanded)
        onExpansionListener?.invoke(bindingAdapterPosition, isExpanded)
    }

    open fun onExpansionToggled(expanded: Boolean) {
        isExpanded = expanded
    }

    open fun applyExpansionState(expanded: Boolean) {
        isExpanded = expanded
    }
}
