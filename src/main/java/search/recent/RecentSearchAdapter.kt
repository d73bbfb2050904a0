/*
 * Shows recent searches in a RecyclerView and reports taps through two callbacks: one runs a
 * search again and one clears an entry. updateRecentSearches replaces the whole list, diffing old
 * against new with RecentSearchDiffCallback, while a delete tap removes a single row in place.
 * Each row shows the search text in black, followed by a gray suffix naming the department when
 * there is one.
 */
package search.recent

import app.util.inflateLayout
import app.view.util.setAccessibilityRole
import app.ui.widget.AppConfig
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemSearchRecentBinding
import com.valvirex.bronga.framework.home.browse.search.RecentSearch
import app.search.SearchSuggestionSource
import brand2.Brand
import app.font.FontLoader

class RecentSearchAdapter(
    val onRecentSearchCleared: (RecentSearch) -> Unit,
    val onRecentSearchClick: (String, String, SearchSuggestionSource) -> Unit
) : RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder>() {
    /**
     * The backing list read by binding and by click handling. It is replaced on update and shrunk
     * in place on delete.
     */
    private var recentSearches: List<RecentSearch> = ArrayList()

    override fun getItemCount() = recentSearches.size

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        holder.bindRecentSearch(recentSearches[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        return RecentSearchViewHolder(parent.inflateLayout(R.layout.item_search_recent))
    }

    /**
     * The diff is computed against the old list before the field is swapped, and dispatched after
     * the swap, so rebinds caused by the dispatched changes read the new entries.
     */
    fun updateRecentSearches(newRecentSearches: List<RecentSearch>) {
        val diffUtil = RecentSearchDiffCallback(recentSearches, newRecentSearches)
        val diffResults = DiffUtil.calculateDiff(diffUtil)
        recentSearches = newRecentSearches
        diffResults.dispatchUpdatesTo(this)
    }

    /**
     * An inner class, so clicks can read the adapter's current list and call its notify methods.
     * This one listener handles both the text and the delete icon.
     */
    inner class RecentSearchViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val binding = ItemSearchRecentBinding.bind(itemView)

        init {
            binding.textSearchRecent.setOnClickListener(this)
            binding.imgDelete.setOnClickListener(this)
            // Only for one brand code: switches the text font and tints the delete icon black.
            if (AppConfig.BrandConfigCompanion.getInstance().brand.code == Brand.BananaRepublic.code) {
                binding.textSearchRecent.typeface = FontLoader.getFont(itemView.context, R.font.bfont_regular)
                val textColor = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.imgDelete.context,
                        R.color.black
                    )
                )
                binding.imgDelete.imageTintList = textColor
            }
        }

        /**
         * Example: searchText "boots" (5 chars), a middle string of length m and department "Men"
         * give "boots"+middle+"Men". Chars 0 to 5 are black and chars 5 to 8+m are gray, so the
         * gray span ends exactly at the text's length. With an empty department the plain text is
         * returned unstyled.
         */
        private fun buildSpannableText(search: RecentSearch): Spannable =
            when {
                search.department.isNotEmpty() -> {
                    val content = binding.root.context
                    val middleText = content.getString(R.string.custom_text_inside_quotes)

                    SpannableString(search.searchText + middleText + search.department).apply {
                        setSpan(
                            ForegroundColorSpan(Color.BLACK),
                            0,
                            search.searchText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(content.getColor(R.color.gray_null_click)),
                            search.searchText.length,
                            search.searchText.length + middleText.length + search.department.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                else -> SpannableString(search.searchText)
            }

        /**
         * The role makes accessibility services announce the row as a button. The color spans
         * inside the text keep their colors over the color set by the text appearance.
         */
        fun bindRecentSearch(search: RecentSearch) {
            binding.textSearchRecent.setText(buildSpannableText(search))
            binding.textSearchRecent.setAccessibilityRole(Button::class.java.name)
            binding.textSearchRecent.setTextAppearance(R.style.RobotoRegularBlack16CustomSpacing)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.textView_recentSearch -> {
                    // adapterPosition is NO_POSITION (-1) while the holder has no current item,
                    // for example during a removal, so this check keeps the list from being
                    // indexed with -1.
                    if (adapterPosition >= 0) {
                        onRecentSearchClick(
                            recentSearches[adapterPosition].searchText,
                            recentSearches[adapterPosition].department,
                            SearchSuggestionSource.Autosuggested_History
                        )
                    }
                }
                R.id.imgDelete -> {
                    // The callback gets the entry before it is removed. The row is then dropped
                    // from the local list and only that position is animated out, with no new
                    // diff.
                    if (adapterPosition >= 0) {
                        onRecentSearchCleared(recentSearches[adapterPosition])
                        (recentSearches as MutableList).removeAt(adapterPosition)
                        notifyItemRemoved(adapterPosition)
                    }
                }
            }
        }
    }
}
