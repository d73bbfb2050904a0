/*
 * Fills the bag carousel's header row from its UI model, setting both texts on every bind so a
 * reused row never keeps an earlier header's words.
 */
package app.bag.recommendations.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.hide
import app.ui.show
import com.valvirex.bronga.databinding.RowEmptyBagFavoriteLeftHeaderBinding
import com.valvirex.bronga.presentation.home.buy.bag.model.BagRecommendationUIModel

/** The carousel's header: its title, and its description when there is one. */
class BagHeaderViewHolder(private val binding: RowEmptyBagFavoriteLeftHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindHeader(model: BagRecommendationUIModel.BagRecommendationHeaderUIModel) {
        binding.titleText.text = model.title
        binding.subtitleText.text = model.description
        // Blank includes whitespace only, so " " hides the subtitle; show is called in the other
        // case so a row hidden earlier appears again.
        if (model.description.isBlank()) binding.subtitleText.hide() else binding.subtitleText.show()
    }
}
