package app.plp.list

/** An adapter that says which of its positions may be selected. */
interface SelectableAdapter {
    fun isSelectable(itemPosition: Int): Boolean
}
