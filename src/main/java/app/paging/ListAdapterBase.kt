package app.paging

import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** The load states of a paged list: refresh, prepend and append, each loading, loaded or failed. */
typealias ListStateItem = CombinedLoadStates

/**
 * A paged list adapter whose observers hear each change of the list's load states
 * ([addObserver]/[removeObserver]).
 */
abstract class ListAdapterBase<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>,
) : PagingDataAdapter<T, VH>(diffCallback) {

    fun addObserver(observer: (ListStateItem) -> Unit) = addLoadStateListener(observer)

    fun removeObserver(observer: (ListStateItem) -> Unit) = removeLoadStateListener(observer)
}
