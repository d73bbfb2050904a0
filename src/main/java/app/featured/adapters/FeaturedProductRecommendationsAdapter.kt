/*
 * Shows recommended Item products in a list, picking one of two holder layouts by the brand
 * AppConfig reports. The click lambdas built in onCreateViewHolder look up the item in currentList
 * by the clicked index and pass its id, favorite state and index to
 * onProductIdAndPositionSelected. Favorite clicks pass the Item to the optional onFavoriteClicked,
 * and nothing happens when it is null. RecommendationDiffCallback lets submitList work out which
 * rows changed.
 */
package app.featured.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.featured.RecommendationViewHolder
import app.ui.widget.AppConfig
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ViewHolderFeaturedProductRecommendationsBinding
import com.valvirex.bronga.databinding.ViewHolderFeaturedProductRecommendationsDarkBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import brand2.Brand
import darkmode.DarkRecommendationViewHolder

internal class FeaturedProductRecommendationsAdapter(
    private val imageCornerRadius: Int?,
    private val onFavoriteClicked: ((Item)-> Unit)?,
    private val belnolixATDerivationsMap: Map<String, String>,
    private val belnolixCarouselNumber: String,
    private val onProductIdAndPositionSelected: (String, Boolean?, Int) -> Unit,
    private val belnolixPriceRatingDisplayKey: String,
) : ListAdapter<Item, RecyclerView.ViewHolder>(RecommendationDiffCallback()) {

    /**
     * Gives the same count as ListAdapter's own, so each position maps directly to an index in
     * currentList.
     */
    override fun getItemCount(): Int = currentList.size

    /**
     * At most one of the two safe casts can succeed for a given holder, so each position is bound
     * once by whichever type onCreateViewHolder made.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? RecommendationViewHolder)?.bind(
            recommendedItem = currentList[position]
        )
        (holder as? DarkRecommendationViewHolder)?.bind(
            product = currentList[position]
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The brand is checked each time a holder is created, not once per adapter, and
        // getItemViewType is not overridden, so both holder types share view type 0.
        return if (AppConfig.get().currentBrand() == Brand.BananaRepublic) {
            // The dark holder reports null for the favorite state. It gets no corner radius and no
            // belnolix settings.
            DarkRecommendationViewHolder(
                binding = ViewHolderFeaturedProductRecommendationsDarkBinding.inflate(parent.layoutInflaterOf(), parent, false),
                onItemSelected = {
                    currentList.getOrNull(it)?.let { item -> onProductIdAndPositionSelected(item.id, null, it) }
                    },
                onFavoriteClicked = { item ->
                    onFavoriteClicked?.invoke(item)
                }
            )
        } else {
            // The click lambda reads currentList when the click happens; an index no longer within
            // the current list selects nothing.
            RecommendationViewHolder(
                binding = ViewHolderFeaturedProductRecommendationsBinding.inflate(parent.layoutInflaterOf(), parent, false),
                imageCornerRadius = imageCornerRadius,
                onItemClick = {
                    currentList.getOrNull(it)?.let { item -> onProductIdAndPositionSelected(item.id, item.isFavorite, it) }
                },
                onFavoriteClicked = onFavoriteClicked,
                belnolixATDerivationsMap= belnolixATDerivationsMap,
                belnolixCarouselNumber = belnolixCarouselNumber,
                belnolixPriceRatingDisplayKey= belnolixPriceRatingDisplayKey
            )
        }
    }

    /**
     * Rows are matched by id, so an item whose other fields change keeps its row and is rebound in
     * place. areContentsTheSame relies on Item's equals to decide whether that rebind is needed.
     */
    private class RecommendationDiffCallback : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem == newItem
        }
    }
}
