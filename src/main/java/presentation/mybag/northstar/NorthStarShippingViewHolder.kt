/*
 * Renders one shipping or pickup-store section of the bag: a header line above a nested list of
 * product cards. Every card callback given to the holder is forwarded unchanged into a child
 * MyBagAdapter. That adapter is created once per holder and reused across binds, and bind only
 * swaps the header text and submits the section's items.
 */
package presentation.mybag.northstar

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemNorthStarShippingSectionBinding
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import presentation.mybag.adapters.MyBagAdapter

class NorthStarShippingViewHolder(
    private val binding: ItemNorthStarShippingSectionBinding,
    private val onProductCardPopUpMenuClick: (View, MyBagUIModel.MyBagUIProductItem, List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>) -> Unit,
    private val onSavingClick: (View, String) -> Unit,
    private val onItemQtyClick: ((MyBagUIModel.MyBagUIProductItem) -> Unit)?,
    private val onAddOrEditPromoClick: () -> Unit,
    private val onItemClick: (MyBagUIModel.MyBagUIProductItem) -> Unit,
    private val onInfoActionClicked: (() -> Unit)?,
    private val onSavingsBagPriceCornClick: ((MyBagUIModel.MyBagShippingNorthStarBagPriceCornProductCardItem.SavingBagPriceCorn) -> Unit)?,
    private val onDropshipItemInfoIconClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created during init, so each holder owns exactly one child adapter for its whole lifetime.
     */
    private val itemsAdapter: MyBagAdapter by lazy { createItemsAdapter() }

    private fun createItemsAdapter(): MyBagAdapter {
        // The arguments are positional, so their order must follow MyBagAdapter's constructor.
        return MyBagAdapter(
            onProductCardPopUpMenuClick,
            onSavingClick,
            onItemQtyClick,
            onAddOrEditPromoClick,
            onItemClick,
            onInfoActionClicked,
            onSavingsBagPriceCornClick,
            onDropshipItemInfoIconClick
        )
    }

    init {
        binding.recyclerViewItems.adapter = itemsAdapter
        // Lets clickable spans inside either header text respond to taps.
        binding.txtShippingDetails.movementMethod = LinkMovementMethod.getInstance()
    }

    fun bind(item: MyBagUIModel.NorthStarContentProducts) {
        binding.txtShippingDetails.text = item.shippingHeader
        itemsAdapter.submitList(item.items)
    }

    /** A pickup store's lines: the store's heading (pickup in store, its name) over the same cards. */
    fun bind(item: MyBagUIModel.NorthStarContentPickupProducts) {
        // TextUtils.concat keeps any spans from the brand and name, so styling or links in them
        // survive in the header.
        binding.txtShippingDetails.text = android.text.TextUtils.concat(item.storeBrand, " ", item.storeName)
        itemsAdapter.submitList(item.items)
    }
}
