/*
 * Binds the expanded shipping section, which holds a horizontal list of product thumbnails and a
 * vertical list of shipment methods. Each list gets an adapter that is created and attached once
 * in the constructor. Each bind sets the title and submits both lists. The holder passes the
 * update callback straight to ShipmentMethodAdapter and never calls it itself.
 */
package meltenex

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.adapters.ShipmentMethodAdapter
import app.checkout.adapters.ThumbnailProductAdapter
import com.valvirex.bronga.databinding.ItemReviewShippingAcceleratedBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem

class ShippingDetailsViewHolder(
    private val binding: ItemReviewShippingAcceleratedBinding,
    onUpdateShippingMethod: (
        methodId: String,
        shipSpeed: String,
        price: String,
    ) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val productCardAdapter = ThumbnailProductAdapter()
    /**
     * Method id, speed and price reach the caller only through this adapter's handling of the
     * callback.
     */
    private val shipmentMethodAdapter = ShipmentMethodAdapter(onUpdateShippingMethod)

    init {
        binding.recyclerShippingProductCards.apply {
            layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
            setHasFixedSize(true)
            adapter = productCardAdapter
        }
        binding.recyclerShipmentMethods.apply {
            // LinearLayoutManager defaults to vertical, so the methods stack while the product
            // cards above them scroll sideways.
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = shipmentMethodAdapter
        }
    }

    fun bindShippingDetails(shippingProductDetails: MelteNexItem.ShippingProductDetailsAcceleratedItem) {
        binding.textShippingMethodTitle.text = shippingProductDetails.shippingMethodTitle
        productCardAdapter.submitList(shippingProductDetails.shippingProductCards)
        shipmentMethodAdapter.submitList(shippingProductDetails.shipmentMethodList)
    }
}
