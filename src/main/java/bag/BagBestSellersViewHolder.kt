/*
 * Binds a titled carousel of bag recommendations inside a RecyclerView row. The constructor builds
 * one BagRecommendationsAdapter with the product and favorite click callbacks and attaches it to
 * the section's inner list. bindBestSellers is the entry point. It ignores a null item and
 * otherwise passes the item's title and content list to bindSection. bindSection sets the title,
 * loads the adapter and shows the views, but leaves them untouched when the list is empty.
 */
package bag

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bag.recommendations.BagRecommendationsAdapter
import app.image.scaleTextSize
import app.ui.show
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemBagNortstarBelnolixCarouselBinding
import com.valvirex.bronga.databinding.RowFavoriteProductBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.presentation.home.buy.bag.model.BagRecommendationUIModel
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import brand.ProductBrand

class BagBestSellersViewHolder(
    binding: ItemBagNortstarBelnolixCarouselBinding,

    rowFavoriteProductBinding: RowFavoriteProductBinding,
    onBelnolixProductClick: (String, ProductBrand, String) -> Unit,
    onFavoriteClick: (item: Item, favoritePosition: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    private val belnolixBinding = binding

    private val favoriteBinding = rowFavoriteProductBinding
    /**
     * The holder builds this adapter once and reuses it on every bind, and setItems swaps in the
     * new content.
     */
    private val adapter: BagRecommendationsAdapter = BagRecommendationsAdapter(onBelnolixProductClick, onFavoriteClick)

    init {
        belnolixBinding.recyclerProductRecommendationsSection.adapter = adapter
        // Turns off any hardware or software layer for the badge icon, so it draws directly.
        favoriteBinding.badgeIcon.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    private fun bindSection(
        bestSellerTitle: String,
        recommendationUIModelList: List<BagRecommendationUIModel.BagRecommendationContentsUIModel>
    ) {
        // An empty list returns before anything is set, so a recycled holder keeps its previous
        // title, items and visibility.
        if (recommendationUIModelList.isEmpty()) return
        belnolixBinding.textBagBestSellersSectionTitle.text = bestSellerTitle
        belnolixBinding.textBagBestSellersSectionTitle.scaleTextSize(belnolixBinding.root.context.resources.getDimension(R.dimen.gap_text_subtitle_xsmall))
        adapter.setItems(recommendationUIModelList)
        favoriteBinding.priceText.show()
        belnolixBinding.recyclerProductRecommendationsSection.show()
    }

    fun bindBestSellers(
        bestSellerRecommendationsItem: MyBagUIModel.MyBagUIBelnolixRecommendationsItem?
    ) {
        bestSellerRecommendationsItem?.let {
            bindSection(it.boxTitle, it.recommendationUIModelList)
        }
    }
}
