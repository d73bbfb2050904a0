package paging

/** What a paged list shows: its first page loading, content, nothing, or an error. */
sealed class LayoutModel {
    object Loading : LayoutModel()
    object Content : LayoutModel()
    object Empty : LayoutModel()
    data class Error(val throwable: Throwable) : LayoutModel()
}
