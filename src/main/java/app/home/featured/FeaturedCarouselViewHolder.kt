/*
 * Binds one featured carousel row. Each bind builds a fresh ProductCarouselAdapter for the item,
 * fills it with the item's products, applies Banana Republic layout tweaks, and then wires up
 * scroll tracking and state restore. Scroll positions go out through onCarouselScroll, keyed by
 * carousel name. They come back in through carouselsSavedStates, a map this holder only reads.
 * Because holders are recycled, bind detaches the previous scroll listener before adding a new one
 * and replaces the adapter every time.
 */
package app.home.featured

import android.os.Parcelable
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.featured.adapters.ProductCarouselAdapter
import app.ui.setMarginsDp
import app.image.setPaddingDp
import app.config.BrandConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemFeaturedCarouselBinding
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.bronga.presentation.utils.adapter.SpaceDecorator

class FeaturedCarouselViewHolder(
    private val binding: ItemFeaturedCarouselBinding,
    private val onProductCarouselItemSelected: (productId: String, isFavoriteSelected: Boolean, carouselIndex: Int?) -> Unit,
    private val onProductCarouselLastSelected: (categoryId: String) -> Unit,
    private val onFavoriteClicked: (productId: ProductUiModel.ProductItemUiModel) -> Unit,
    private val onCarouselScroll: (String, Parcelable?) -> Unit,
    private val carouselsSavedStates: Map<String, Parcelable?>,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every bind; it is null only before the first bind.
     */
    private var carouselAdapter: ProductCarouselAdapter? = null
    /**
     * Kept so the next bind can detach it; otherwise a recycled holder would collect listeners
     * that keep reporting scroll state under earlier carousels' names.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    fun bind(productCarouselItem: FeaturedItem.ProductCarouselItem) {
        binding.txtTitle.text = productCarouselItem.carouselName
        // The "view all" lambda captures this item's category id, so the adapter can invoke it
        // without knowing the id.
        carouselAdapter = ProductCarouselAdapter(
            onProductCarouselItemSelected,
            { onProductCarouselLastSelected.invoke(productCarouselItem.carouselCategoryId) },
            onFavoriteClicked,
            productCarouselItem.showPrice,
            productCarouselItem.carouselIndex
        )
        binding.recyclerCarousel.adapter = carouselAdapter
        carouselAdapter?.submitList(productCarouselItem.products)

        if (BrandConfig.config().brand() == Brand.BananaRepublic) {
            binding.constraintCarouselSection.setPaddingDp(top = 0)
            binding.constraintCarouselSection.setBackgroundResource(R.color.white)
            binding.recyclerCarousel.setMarginsDp(
                binding.recyclerCarousel.resources.getInteger(R.integer.top_and_featured_carousel_item_side_margin),
                binding.recyclerCarousel.resources.getInteger(R.integer.top_and_featured_carousel_item_end_margin),
                0,
                0
            )
            // Iterates from the end so that removing index i does not shift indices still to be
            // visited; with three decorations it removes 2, then 1, then 0. This clears
            // SpaceDecorator instances added by earlier binds of this recycled view, so spacing is
            // not stacked.
            for (i in binding.recyclerCarousel.itemDecorationCount - 1 downTo 0) {
                if (binding.recyclerCarousel.getItemDecorationAt(i) is SpaceDecorator) {
                    binding.recyclerCarousel.removeItemDecorationAt(i)
                }
            }
            binding.recyclerCarousel.addItemDecoration(
                SpaceDecorator(
                    edgeSpace = 0,
                    space = binding.recyclerCarousel.resources.getDimension(R.dimen.size_25dp)
                        .toInt()
                )
            )
            binding.txtTitle.gravity = Gravity.CENTER_HORIZONTAL
            binding.txtTitle.setTextAppearance(R.style.Title2)
        }

        // Saving current scroll position when scrolled
        scrollListener?.let { binding.recyclerCarousel.removeOnScrollListener(it) }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The name comes from the item captured at bind time, so each listener reports the
                // carousel it was created for; the saved state is null if no layout manager is
                // set.
                val carouselName = productCarouselItem.carouselName
                val layoutManager = binding.recyclerCarousel.layoutManager
                onCarouselScroll(carouselName, layoutManager?.onSaveInstanceState())
            }
        }
        scrollListener = listener
        binding.recyclerCarousel.addOnScrollListener(listener)

        // Restore saved state
        restoreOrSubmitProducts(productCarouselItem.carouselName, productCarouselItem.products)

        // Runs last, so Athleta's title appearance overrides what the earlier steps set.
        applyAthletaStyle()
    }

    /**
     * Restores the saved scroll state of the carousel, or submits the products when none is saved.
     */
    private fun restoreOrSubmitProducts(
        carouselName: String,
        products: List<ProductUiModel.ProductItemUiModel>,
    ) {
        // A saved non-null state wins: the layout manager restores its position and the list is
        // not submitted here. The cast throws if the RecyclerView's layout manager is not a
        // LinearLayoutManager.
        if (carouselsSavedStates[carouselName] != null) {
            val layoutManager = binding.recyclerCarousel.layoutManager as LinearLayoutManager
            layoutManager.onRestoreInstanceState(carouselsSavedStates[carouselName])
        } else {
            carouselAdapter?.submitList(products)
        }
    }

    private fun applyAthletaStyle() {
        if (BrandConfig.config().brand() == Brand.Athleta) {
            binding.txtTitle.setTextAppearance(R.style.HomeTabProductCarouselTitle)
        }
    }
}
