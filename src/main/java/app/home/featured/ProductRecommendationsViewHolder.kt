package app.home.featured

import android.graphics.Color
import android.os.Parcelable
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics7.FeaturedContentAnalytics
import brand2.Brand
import app.featured.adapters.FeaturedProductRecommendationsAdapter
import app.image.TextFormatter
import app.ui.setMarginsDp
import app.ui.updateMarginsDp
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemFeaturedProductRecommendationsBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.bronga.presentation.utils.adapter.SpaceDecorator

/**
 * Binds one featured recommendation carousel. The inner adapter is reused while the same item is
 * bound and rebuilt for a different one, and the scroll state is reported under the carousel name so it can be restored from
 * carouselsSavedStates.
 */
class ProductRecommendationsViewHolder(
    private val binding: ItemFeaturedProductRecommendationsBinding,
    private val onProductSelected: (productId: String, fetchDistinctProductView: Boolean?, contentId: String?, position: String, featureContentAnalytics: FeaturedContentAnalytics?) -> Unit,
    private val onFavoriteClicked: (Item) -> Unit,
    private val belnolixATDerivationsMap: Map<String, String>,
    private val belnolixPriceRatingDisplayKey: String,
    private val onCarouselScroll: (String, Parcelable?) -> Unit,
    private val carouselsSavedStates: Map<String, Parcelable?>,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind. It is rebuilt whenever a different item is bound, so its corner
     * radius, component id and click lambda come from the item currently bound to this holder.
     */
    private var adapter: FeaturedProductRecommendationsAdapter? = null

    private var boundItem: FeaturedItem.ProductRecommendationItem? = null

    private var bottomSpacingDecoration: RecyclerView.ItemDecoration? = null

    private var scrollListener: RecyclerView.OnScrollListener? = null

    fun bind(productRecommendationItem: FeaturedItem.ProductRecommendationItem) {
        binding.textTitle.text =
            if (AppConfig.brandConfig.brand == Brand.GAP)
                TextFormatter.formatTitle(productRecommendationItem.carouselName) else productRecommendationItem.carouselName
        // Only the digits of the scheme id identify the carousel in the Belnolix keys
        val carouselComponentId = productRecommendationItem.schemeId.filter { it.isDigit() }

        // Runs on the first bind and whenever a different item is bound. The spacing decorator is
        // added once per holder.
        if (adapter == null || boundItem != productRecommendationItem) {
            boundItem = productRecommendationItem
            adapter = FeaturedProductRecommendationsAdapter(
                productRecommendationItem.imageCornerRadius,
                onFavoriteClicked,
                belnolixATDerivationsMap,
                carouselComponentId,
                { productId, fetchDistinctProductView, position ->
                    notifyProductSelected(
                        productRecommendationItem,
                        productRecommendationItem,
                        productId,
                        fetchDistinctProductView,
                        position
                    )
                },
                belnolixPriceRatingDisplayKey
            )
            // The products are submitted here when the adapter is created. submitCarouselProducts
            // below may submit them again on the same bind.
            adapter!!.submitList(productRecommendationItem.products)
            with(binding.productRecommendationsList) {
                adapter = this@ProductRecommendationsViewHolder.adapter
                setHasFixedSize(true)
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        SpaceDecorator(resources.getDimension(R.dimen.features_grid_items_spacing).toInt(), 0)
                    )
                }
            }
        }
        // BananaRepublic styling: the title is stretched to the parent end, the list padding is
        // cleared, and dp margins come from integer resources. A second decorator adds bottom
        // spacing.
        if (AppConfig.brandConfig.brand == Brand.BananaRepublic) {
            binding.productRecommendationsContainer.setBackgroundResource(R.color.featured_recommendations_background)
            // Cloning first keeps the container's other constraints. Only the title's end
            // connection changes.
            ConstraintSet().run {
                clone(binding.productRecommendationsContainer)
                connect(
                    binding.textTitle.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                applyTo(binding.productRecommendationsContainer)
            }
            with(binding.productRecommendationsList) {
                setPadding(0, 0, 0, 0)
                setMarginsDp(
                    resources.getInteger(R.integer.horizontal_product_screens_margin),
                    resources.getInteger(R.integer.product_recommendations_margin),
                    0,
                    0
                )
                if (bottomSpacingDecoration == null) {
                    bottomSpacingDecoration = SpaceDecorator(
                        resources.getDimension(R.dimen.features_grid_items_spacing)
                            .toInt(), resources
                            .getDimension(R.dimen.recommendations_carousel_padding_bottom).toInt(),
                        false
                    )
                    addItemDecoration(bottomSpacingDecoration!!)
                }
            }
            binding.textTitle.updateMarginsDp(0)
            binding.textTitle.setTextAppearance(R.style.Body1)
        }
        // Athleta colors come from the Belnolix map. For example, schemeId "home_rr2" gives id "2"
        // and keys "at_belnolix_app_component_2_text" and "at_belnolix_app_component_2_background".
        if (AppConfig.brandConfig.brand == Brand.Athleta)
            with(binding) {
                applyBelnolixColors(
                    buildBelnolixComponentKey("_text", carouselComponentId),
                    buildBelnolixComponentKey("_background", carouselComponentId)
                )
                textTitle.setTextAppearance(R.style.Body1UpperC)
            }
        // Every scroll reports the layout manager's saved state for this carousel. The state is
        // null when no layout manager is set.
        scrollListener?.let { binding.productRecommendationsList.removeOnScrollListener(it) }
        scrollListener = object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onCarouselScroll(
                    productRecommendationItem.carouselName,
                    binding.productRecommendationsList.layoutManager?.onSaveInstanceState()
                )
            }
        }
        binding.productRecommendationsList.addOnScrollListener(scrollListener!!)
        submitCarouselProducts(productRecommendationItem.carouselName, productRecommendationItem.products)
    }

    // Submits the products and restores the saved scroll state of the carousel if there is one
    private fun submitCarouselProducts(carouselName: String, item: List<Item>) {
        // The list is always submitted. When a saved state exists, the scroll position is also
        // restored.
        adapter?.submitList(item)
        if (carouselsSavedStates[carouselName] != null) {
            (binding.productRecommendationsList.layoutManager as LinearLayoutManager).onRestoreInstanceState(
                carouselsSavedStates[carouselName]
            )
        }
    }

    /**
     * For example, keyWord "_text" and id "12" give "at_belnolix_app_component_12_text".
     */
    private fun buildBelnolixComponentKey(keyWord: String, id: String): String {
        return "at_belnolix_app_component_$id$keyWord"
    }

    /**
     * A missing key, or a value that fails isValidColor, leaves the current color as it is. The
     * check comes before Color.parseColor, which throws IllegalArgumentException on an unknown
     * format.
     */
    private fun applyBelnolixColors(textColorKey: String, backgroundColorKey: String) {
        belnolixATDerivationsMap[textColorKey]?.let {
            if (TextFormatter.isValidColor(it)) {
                binding.textTitle.setTextColor(Color.parseColor(it))
            }
        }
        belnolixATDerivationsMap[backgroundColorKey]?.let {
            if (TextFormatter.isValidColor(it)) {
                binding.productRecommendationsContainer.setBackgroundColor(
                    Color.parseColor(
                        it
                    )
                )
            }
        }
    }

    private fun notifyProductSelected(
        endeca: FeaturedItem.ProductRecommendationItem,
        sourceRecommendation: FeaturedItem.ProductRecommendationItem,
        productId: String,
        fetchDistinctProductView: Boolean?,
        position: Int,
    ) {
        // contentId is the scheme id of the recommendation, and the adapter position is passed as
        // a string.
        onProductSelected(
            productId,
            fetchDistinctProductView,
            sourceRecommendation.schemeId,
            position.toString(),
            endeca.featureContentAnalytics
        )
    }
}
