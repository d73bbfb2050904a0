package search.recent

import androidx.recyclerview.widget.DiffUtil
import com.valvirex.bronga.domain.home.browse.search.model.responses.SuggestionResponse

/** Suggestions are the same row when they run the same query; unchanged when every field is equal. */
class SuggestionDiffCallback : DiffUtil.ItemCallback<SuggestionResponse>() {
    override fun areItemsTheSame(oldItem: SuggestionResponse, newItem: SuggestionResponse): Boolean = oldItem.query == newItem.query

    override fun areContentsTheSame(oldItem: SuggestionResponse, newItem: SuggestionResponse): Boolean = oldItem == newItem
}
