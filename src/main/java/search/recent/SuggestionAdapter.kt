/*
 * Lists search suggestions as either spelling rows or department-chip rows. The type is decided
 * per item from its filters and the isAutoSuggestionDepartment flag. updateSuggestions swaps in
 * the list and query and raises a pending flag, so the next chip row bound clears its old chips
 * first.
 */
package search.recent

import app.util.inflateLayout
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.search.ui.DepartmentChipViewHolder
import app.search.ui.SuggestionViewHolder
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.search.model.responses.SuggestionResponse
import app.search.SearchSuggestionSource

class SuggestionAdapter(
    private val onSearchByDepartment: (String, String, SearchSuggestionSource) -> Unit,
    private val onSearchSuggestedClick: (String, String, SearchSuggestionSource) -> Unit,
    private val isAutoSuggestionDepartment: Boolean,
) : ListAdapter<SuggestionResponse, RecyclerView.ViewHolder>(SuggestionDiffCallback()) {
    private var suggestions: List<SuggestionResponse> = emptyList()
    private var query: String = ""
    /**
     * True from an update until the first department-chip row is bound, so only that one bind
     * clears chips.
     */
    private var hasPendingQuery: Boolean = false

    override fun getItemCount(): Int = suggestions.size

    // View type 1 is a spelling suggestion row, any other type a department chips row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            SuggestionViewHolder(parent.inflateLayout(R.layout.item_search_spelling), onSearchSuggestedClick)
        } else {
            DepartmentChipViewHolder(parent.inflateLayout(R.layout.item_search_scope), onSearchByDepartment)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Spelling rows receive the stored query together with their item.
        if (getItemViewType(position) == 1) {
            (holder as SuggestionViewHolder).bindItem(suggestions[position], query)
        } else {
            // Type 2 already requires more than one filter, so this check passes for every chip
            // row. A null or single-entry filter list would skip binding.
            suggestions[position].filters?.takeIf { it.size > 1 }?.let {
                if (hasPendingQuery) {
                    (holder as DepartmentChipViewHolder).clearChips()
                    hasPendingQuery = false
                }
                (holder as DepartmentChipViewHolder).bindItem(suggestions[position])
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val list = suggestions[position].filters
        return when {
            // Example: with the flag on, filters of size 2 give type 2, while size 1, empty or
            // null give 1. With the flag off, every item is type 1.
            isAutoSuggestionDepartment && !list.isNullOrEmpty() && list.size > 1 -> 2
            else -> 1
        }
    }

    fun updateSuggestions(newQuery: String, newSuggestedSearches: List<SuggestionResponse>) {
        this.suggestions = newSuggestedSearches
        this.query = newQuery
        hasPendingQuery = true
    }
}
