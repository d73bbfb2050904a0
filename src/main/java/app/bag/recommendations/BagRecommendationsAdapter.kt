/*
 * Shows bag recommendations in a RecyclerView as header rows and product rows. getItemViewType
 * maps header models to 1 and content models to 2, and onCreateViewHolder inflates the matching
 * binding. onBindViewHolder then casts the holder according to the model type, so these mappings
 * must stay in step. The product and favorite click callbacks are handed to each contents holder.
 */
package app.bag.recommendations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bag.recommendations.viewholders.BagContentsViewHolder
import app.bag.recommendations.viewholders.BagHeaderViewHolder
import brand.ProductBrand
import app.common.DiffHelpers
import com.valvirex.bronga.databinding.RowCartProductRecommendationBinding
import com.valvirex.bronga.databinding.RowEmptyBagFavoriteLeftHeaderBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.presentation.home.buy.bag.model.BagRecommendationUIModel

class BagRecommendationsAdapter(
    private val onProductClick: (String, ProductBrand, String) -> Unit,
    private val onFavoriteClick: (Item, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DiffHelpers {

    private var items: List<BagRecommendationUIModel> = ArrayList()

    /**
     * Only swaps the list reference and sends no change notification itself.
     */
    fun setItems(items: List<BagRecommendationUIModel>) {
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Because this when is used as an expression with no else branch, it must cover every
        // model subtype.
        val viewType = when (items[position]) {
            is BagRecommendationUIModel.BagRecommendationContentsUIModel -> 2
            is BagRecommendationUIModel.BagRecommendationHeaderUIModel -> 1
        }
        return viewType
    }

    override fun onBindViewHolder(holderFavorites: RecyclerView.ViewHolder, position: Int) {
        val uiModel = items[position]
        when (uiModel) {
            is BagRecommendationUIModel.BagRecommendationContentsUIModel -> (holderFavorites as BagContentsViewHolder).bindContent(
                uiModel
            )
            is BagRecommendationUIModel.BagRecommendationHeaderUIModel -> (holderFavorites as BagHeaderViewHolder).bindHeader(
                uiModel
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 2 falls back to the header holder.
        val viewHolder = when (viewType) {
            2 -> {
                val binding = RowCartProductRecommendationBinding.inflate(inflater)
                BagContentsViewHolder(binding, onProductClick, onFavoriteClick)
            }
            else -> {
                val binding = RowEmptyBagFavoriteLeftHeaderBinding.inflate(inflater)
                BagHeaderViewHolder(binding)
            }
        }
        return viewHolder
    }

}
