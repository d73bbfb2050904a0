package paging

/** One change of a paged list's state. */
data class ListUpdate(val state: LayoutModel)
