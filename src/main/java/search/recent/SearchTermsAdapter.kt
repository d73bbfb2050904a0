/*
 * Shows a fixed list of search terms using one of two row layouts, chosen by isExposedSearch. It
 * calls one no-argument callback when any row is tapped, so the tap does not say which term was
 * chosen. The adapter also keeps the minimum height of the last row view it inflated, which
 * getItemHeight returns.
 */
package search.recent

import app.util.inflateLayout
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemExposedSearchTermsBinding
import com.valvirex.bronga.databinding.ItemSearchTermsBinding

class SearchTermsAdapter(
    private val searchTerms: List<String>,
    private val isExposedSearch: Boolean = false,
    private val comesFromPLPDark: Boolean = false,
    private val onSearchTermClicked: () -> Unit

) : RecyclerView.Adapter<SearchTermsAdapter.SearchTermsViewHolder>() {

    /**
     * Stays 0 until the first view holder is created, so getItemHeight returns 0 before any row
     * has been inflated.
     */
    private var itemHeight: Int = 0

    override fun onBindViewHolder(holder: SearchTermsViewHolder, position: Int) {
        holder.bindTerm(searchTerms[position], isExposedSearch, comesFromPLPDark)
    }

    override fun getItemCount(): Int = searchTerms.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTermsViewHolder {
        val searchTermsView =
            if (isExposedSearch) {
                parent.inflateLayout(R.layout.item_exposed_search_terms)
            } else {
                parent.inflateLayout(R.layout.item_search_terms)
            }
        // Taken from the inflated view's minimum height rather than a measured height, so it is
        // available before layout runs.
        itemHeight = searchTermsView.minimumHeight
        return SearchTermsViewHolder(searchTermsView, onSearchTermClicked)
    }

    fun getItemHeight() = itemHeight

    class SearchTermsViewHolder(
        itemView: View,
        private val onSearchTermClicked: () -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemSearchTermsBinding.bind(itemView)
        private val exposedBinding = ItemExposedSearchTermsBinding.bind(itemView)

        fun bindTerm(searchTerm: String, isExposedSearch: Boolean, comesFromPLPDark: Boolean) {
            if (isExposedSearch) {
                exposedBinding.textSearchTerm.text = searchTerm

                // Black text is applied only to exposed rows when comesFromPLPDark is set. Other
                // rows keep the color from their layout.
                if (comesFromPLPDark) {
                    exposedBinding.textSearchTerm.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.black
                        )
                    )
                }
            } else {
                binding.textSearchTerm.text = searchTerm
            }

            // The listener is set again on every bind, replacing the previous one.
            binding.root.setOnClickListener { onSearchTermClicked() }
        }
    }
}
