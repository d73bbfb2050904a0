/*
 * Lists the review count for each rating, one Int per row. Each row's rating comes from its
 * position, so the first row gets the largest value. A row shows the rating through a plural
 * string, the count's share of the stored total as a whole percent, and a progress bar at that
 * percent. Unlike the branded adapter, it uses its own layout and view ids and applies no brand
 * styling.
 */
package app.productoptions

import com.valvirex.bronga.R
import app.view.util.inflateLayout
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class RatingBreakdownAdapter(private var totalCount: Int) : ListAdapter<Int, RecyclerView.ViewHolder>(RatingDiffCallback()) {

    /**
     * Only stores the value. Rows already bound keep their old percentages until they are bound
     * again.
     */
    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 5 items, position 0 shows rating 5 and the last position shows 1.
        val rateName = currentList.size - position
        if (holder is RatingViewHolder) {
            holder.bind(rateName, getItem(position), totalCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = parent.inflateLayout(R.layout.product_rating_breakdown_item2)
        return RatingViewHolder(binding)
    }

    private class RatingDiffCallback : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
            // No two items ever match, so a new list removes and reinserts every row instead of
            // updating rows in place.
            return false
        }

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }
    }

    class RatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val countText: TextView = itemView.findViewById(R.id.rating_count_number2)
        private val percentText: TextView = itemView.findViewById(R.id.rating_percent2)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.rating_progress2)

        /**
         * A zero total gives 0. Otherwise integer division truncates, so a count of 1 out of 3
         * gives 33.
         */
        private fun calculatePercent(count: Int, totalCount: Int): Int {
            return if (totalCount == 0) {
                0
            } else {
                (count * 100) / totalCount
            }
        }

        fun bind(
            rateName: Int,
            rate: Int,
            totalCount: Int
        ) {
            val percent = calculatePercent(rate, totalCount)
            // The rating value is both the plural quantity and the format argument.
            countText.text = itemView.context.resources.getQuantityString(
                app.bronga.R.plurals.there_are_review_plural,
                rateName,
                rateName
            )
            percentText.text = itemView.context.getString(R.string.spokesman_percentage_progress, percent)
            progressBar.progress = percent
        }
    }
}
