/*
 * Binds the collapsed shipping summary row: each bind copies the item's title, date,
 * selected-method text and button label into views, sets the edit button's visibility, and hands
 * the product cards to an inner horizontal list. The inner list, its adapter and the edit button's
 * callback are set up once at construction, so a rebind only changes text, visibility and list
 * contents.
 */
package meltenex

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import app.checkout.adapters.ThumbnailProductAdapter
import com.valvirex.bronga.databinding.ItemReviewShippingCollapsedAcceleratedBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem

class CollapsedShippingViewHolder(
    private val binding: ItemReviewShippingCollapsedAcceleratedBinding,
    onEditShippingMethod: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Owned by this holder and reused for every bind; each submitList call replaces the cards
     * shown by the previous item.
     */
    private val productCardAdapter = ThumbnailProductAdapter()

    private fun invokeEditShippingMethod(function: () -> Unit) {
        function()
    }

    init {
        binding.buttonEditShippingMethod.onDebouncedClick { invokeEditShippingMethod(onEditShippingMethod) }
        binding.recyclerShippingProductCards.apply {
            layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
            // The inner list's size does not depend on its items' contents, which lets
            // RecyclerView skip some layout passes when the cards change.
            setHasFixedSize(true)
            adapter = productCardAdapter
        }
    }

    fun bindCollapsedDetails(shippingProductDetails: MelteNexItem.ShippingProductDetailsCollapsedAcceleratedItem) {
        binding.textShippingMethodTitle.text = shippingProductDetails.shippingMethodTitle
        binding.textShippingGetItBy.text = shippingProductDetails.getItByDate
        binding.textSelectedShippingMethod.text = shippingProductDetails.selectedShippingMethodText
        productCardAdapter.submitList(shippingProductDetails.shippingProductCards)
        binding.buttonEditShippingMethod.text = shippingProductDetails.buttonText
        binding.buttonEditShippingMethod.isVisible = shippingProductDetails.showEditButton
    }
}
