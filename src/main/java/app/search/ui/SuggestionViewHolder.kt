/*
 * Binds a keyword autosuggest row. For GAP, the text is the formatted display query with a
 * magnifier icon. For other brands, the display query is rendered from HTML with highlighted
 * characters, next to an arrow icon. A tap passes the display query, an empty division and the
 * keyword source to the callback, enables experiments, then tracks the search and the click using
 * the typed query.
 */
package app.search.ui

import tracking.AnalyticsTracker
import app.image.TextFormatter
import app.search.SearchSuggestionSource
import app.ui.widget.AppConfig
import app.view.util.setAccessibilityRole
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemSearchAutosuggestBinding
import com.valvirex.bronga.domain.home.browse.search.model.responses.SuggestionResponse
import soldelio.SoldeLioHelper
import brand2.Brand
import java.util.Locale

class SuggestionViewHolder(
    itemView: View,
    private val onSearchSuggestedClick: (query: String, division: String, searchSuggestionSource: SearchSuggestionSource) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val isBananaRepublic =
        AppConfig.BrandConfig.getInstance().brand().code == Brand.BananaRepublic.code

    /**
     * Property initialisers and init blocks run in declaration order, so isBananaRepublic is
     * already set here. If this block came before it, the field would still be false and the role
     * would be set for every brand.
     */
    init {
        if (!isBananaRepublic) {
            itemView.setAccessibilityRole(Button::class.java.name)
        }
    }

    private val binding = ItemSearchAutosuggestBinding.bind(itemView)
    fun bindItem(autosuggestItem: SuggestionResponse, searchQuery: String) {
        val brand = AppConfig.BrandConfig.getInstance().brand()
        // The brand is read again on each bind rather than taken from the field above.
        if (brand == Brand.GAP) {
            binding.textSearchSuggestion.text = TextFormatter.format(autosuggestItem.displayQuery ?: "")
            binding.iconArrow.setImageResource(R.drawable.ic_magnifying_glass)
        } else {
            // highlightMatch returns HTML-escaped text, so fromHtml interprets only the bold tags
            // that it adds.
            binding.textSearchSuggestion.text = Html.fromHtml(
                highlightMatch(autosuggestItem.displayQuery ?: "", searchQuery),
                Html.FROM_HTML_MODE_LEGACY
            )
            binding.iconArrow.setImageResource(R.drawable.ic_auto_suggest_arrow)
        }

        binding.cardRoot.setOnClickListener {
            // Suggestion clicked
            onSearchSuggestedClick.invoke(
                autosuggestItem.displayQuery ?: "",
                "",
                SearchSuggestionSource.Autosuggested_Keyword
            )

            SoldeLioHelper.enableExperiments()

            // A null display query is sent as "", as the callback above receives.
            AnalyticsTracker.trackSearch(
                autosuggestItem.displayQuery ?: "",
                searchQuery,
                "Search Suggestions"
            )

            AnalyticsTracker.trackSuggestionClick(
                searchTerm = autosuggestItem.displayQuery ?: "",
                clickedItemName = searchQuery,
                type = null
            )
        }

        // Set on every bind for all brands, unlike the item view's role, which is skipped for
        // Banana Republic.
        binding.textSearchSuggestion.setAccessibilityRole(Button::class.java.name)
    }

    // Bolds every character of the suggestion that does not occur in the query
    private fun highlightMatch(suggestedWord: String, searchQuery: String): String {
        // The containment check and the per-character check below both ignore case. An empty
        // query matches every suggestion and bolds every character.
        if (suggestedWord.contains(searchQuery, ignoreCase = true)) {
            val result = StringBuilder()
            // Each character is handled on its own, so a character is left plain if it appears
            // anywhere in the query, not only at the matched position.
            val charSubstitution = suggestedWord.toCharArray().toMutableList()

            charSubstitution.forEach {
                // Escaped so suggestion text is not read as markup
                val escaped = TextUtils.htmlEncode(it.toString())
                // For example, with query "sh" and suggestion "Shirts", S, h and the final s occur
                // in the query, which gives "Sh<b>i</b><b>r</b><b>t</b>s".
                if (!searchQuery.contains(it, ignoreCase = true)) {
                    result.append(String.format(Locale.ROOT, "<b>%s</b>", escaped))
                } else {
                    result.append(String.format(Locale.ROOT, "%s", escaped))
                }
            }
            return result.toString()
        }
        // A suggestion that does not contain the query is returned escaped, with no bold.
        return TextUtils.htmlEncode(suggestedWord)
    }
}
