/*
 * Feeds a RecyclerView with the bag's product list, choosing one of two card layouts for each item
 * and passing the constructor's click callbacks down to the view holders it creates. When a list
 * is submitted, ListAdapter diffs it against the old one with MyBagDiffCallback. It then calls
 * getItemViewType, onCreateViewHolder and onBindViewHolder for each position. The view type chosen
 * for a position decides which holder class is created and which cast onBindViewHolder later
 * makes. Item kinds with no view type throw IllegalArgumentException during layout.
 */
package presentation.mybag.adapters

import app.view.util.layoutInflaterOf
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemNorthStarBagPriceCornProductCardBinding
import com.valvirex.bronga.databinding.ItemNorthStarProductCardBinding
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import app.bag.card2.NorthStarProductCardViewHolder
import app.bag.card2.ProductCardViewHolder

/**
 * Each callback is forwarded unchanged, nullable ones included, to the holders. onSavingClick and
 * onAddOrEditPromoClick reach only basic cards, and onSavingsBagPriceCornClick reaches only
 * bag-price-corn cards.
 */
class MyBagAdapter(
    private val onProductCardPopUpMenuClick: (
        View,
        MyBagUIModel.MyBagUIProductItem,
        menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    ) -> Unit,
    private val onSavingClick: (
        View,
        savingLabel: String
    ) -> Unit,
    private val onItemQtyClick: ((MyBagUIModel.MyBagUIProductItem) -> Unit)?,
    private val onAddOrEditPromoClick: () -> Unit,
    private val onItemClick: (MyBagUIModel.MyBagUIProductItem) -> Unit,
    private val onInfoActionClicked: (() -> Unit)?,
    private val onSavingsBagPriceCornClick: ((MyBagUIModel.MyBagShippingNorthStarBagPriceCornProductCardItem.SavingBagPriceCorn) -> Unit)?,
    private val onDropshipItemInfoIconClick: () -> Unit
) : ListAdapter<
    MyBagUIModel.ProductsItemsGeneralNorthStar,
    RecyclerView.ViewHolder
>(MyBagDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // Both shipping and out-of-stock product cards map to the basic type (0), and
        // bag-price-corn cards map to 1. Any other subtype of ProductsItemsGeneralNorthStar throws
        // here.
        return when (val item = currentList[position]) {
            is MyBagUIModel.MyBagShippingNorthStarProductCardItem ->
                BASIC_PRODUCT_VIEW_TYPE
            is MyBagUIModel.MyBagShippingNorthStarBagPriceCornProductCardItem ->
                BAG_PRICE_CORN_PRODUCT_VIEW_TYPE
            is MyBagUIModel.MyBagOutOfStockNorthStarProductCardItem ->
                BASIC_PRODUCT_VIEW_TYPE
            else -> throw IllegalArgumentException(
                "${MyBagAdapter::class.java.name} view type not supported"
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val productsItem = currentList[position]
        // The casts are valid only because getItemViewType gave this position the view type whose
        // holder class matches the item kind.
        if (productsItem is MyBagUIModel.MyBagShippingNorthStarProductCardItem) {
            (holder as NorthStarProductCardViewHolder).bind(productsItem)
        } else if (productsItem is MyBagUIModel.MyBagShippingNorthStarBagPriceCornProductCardItem) {
            (holder as ProductCardViewHolder).bind(productsItem)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = parent.layoutInflaterOf()
        return when (viewType) {
            // Only the basic card receives the saving-label and promo callbacks.
            BASIC_PRODUCT_VIEW_TYPE ->
                NorthStarProductCardViewHolder(
                    binding = ItemNorthStarProductCardBinding
                        .inflate(layoutInflater, parent, false),
                    onProductCardPopUpMenuClick = onProductCardPopUpMenuClick,
                    onSavingClick = onSavingClick,
                    onItemQtyClick = onItemQtyClick,
                    onPromoCodesClick = onAddOrEditPromoClick,
                    onProductClick = onItemClick,
                    onInfoActionClicked = onInfoActionClicked,
                    onDropshipItemInfoIconClick = onDropshipItemInfoIconClick
                )
            // This card takes the bag-price-corn savings callback instead of the saving-label and
            // promo callbacks.
            BAG_PRICE_CORN_PRODUCT_VIEW_TYPE ->
                ProductCardViewHolder(
                    binding = ItemNorthStarBagPriceCornProductCardBinding
                        .inflate(layoutInflater, parent, false),
                    onProductCardPopUpMenuClick = onProductCardPopUpMenuClick,
                    onItemQtyClick = onItemQtyClick,
                    onProductClick = onItemClick,
                    onInfoActionClicked = onInfoActionClicked,
                    onSavingsBagPriceCornClick = onSavingsBagPriceCornClick,
                    onDropshipItemInfoIconClick = onDropshipItemInfoIconClick
                )
            else -> throw IllegalArgumentException(
                "${MyBagAdapter::class.java.name} view type #$viewType not supported"
            )
        }
    }

    // Equals currentList's size. ListAdapter replaces currentList only after a diff finishes.
    override fun getItemCount(): Int = currentList.size

    private class MyBagDiffCallback :
        DiffUtil.ItemCallback<MyBagUIModel.ProductsItemsGeneralNorthStar>() {

        /**
         * Identity is decided by equal hash codes. DiffUtil calls areContentsTheSame only for the
         * pairs this accepts.
         */
        override fun areItemsTheSame(
            oldItem: MyBagUIModel.ProductsItemsGeneralNorthStar,
            newItem: MyBagUIModel.ProductsItemsGeneralNorthStar
        ): Boolean = oldItem.hashCode() == newItem.hashCode()

        /**
         * Relies on the model's equals. A false result makes RecyclerView rebind the holder at
         * that position.
         */
        override fun areContentsTheSame(
            oldItem: MyBagUIModel.ProductsItemsGeneralNorthStar,
            newItem: MyBagUIModel.ProductsItemsGeneralNorthStar
        ): Boolean = oldItem == newItem
    }

    companion object {
        /**
         * Local view type ids that only need to differ from each other. The same ids are used in
         * getItemViewType and onCreateViewHolder.
         */
        private const val BASIC_PRODUCT_VIEW_TYPE = 0
        private const val BAG_PRICE_CORN_PRODUCT_VIEW_TYPE = 1
    }
}
