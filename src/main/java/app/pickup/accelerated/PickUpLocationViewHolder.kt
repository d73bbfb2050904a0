/*
 * Binds the review screen's pickup store row, with the item pictures in a nested horizontal list.
 */
package app.pickup.accelerated

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.adapters.ThumbnailProductAdapter
import com.valvirex.bronga.databinding.ItemPickupAcceleratedLocationBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem

/** The review's pickup store row: the store, its address, how many items and their pictures. */
class PickUpLocationViewHolder(
    private val binding: ItemPickupAcceleratedLocationBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One thumbnail adapter per holder, created with it and reused across binds, so each bind only
     * submits a new list.
     */
    private val productAdapter = ThumbnailProductAdapter()

    init {
        binding.recyclerProductImages.apply {
            // Horizontal and not reversed, so the thumbnails form one scrolling row in list order.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = productAdapter
        }
    }

    fun bindPickUpLocation(item: MelteNexItem.PickUpLocationAcceleratedItem) {
        binding.textBrandStoreName.text = item.brandStoreName
        binding.textStoreAddress.text = item.storeAddress
        binding.textCountItems.text = item.countItems
        productAdapter.submitList(item.productImages)
    }
}
