/*
 * Binds a small product thumbnail card. The image loads with the item's corner radius, and the
 * brand logo takes the item's visibility and optional icon. A quantity badge appears only for more
 * than one unit.
 */
package product.card

import androidx.recyclerview.widget.RecyclerView
import app.image.loadOriginalSize
import app.ui.hide
import app.ui.show
import com.valvirex.bronga.databinding.ItemProductCardAcceleratedBinding
import com.valvirex.bronga.presentation.home.buy.checkoutpromise.common.model.ThumbnailProduct

class ProductCardViewHolder(private val binding: ItemProductCardAcceleratedBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ThumbnailProduct) {
        with(binding) {
            imageProductReview.loadOriginalSize(url =  item.imageURL, cornerRoundness = item.cornerRadius)
            brandLogo.visibility = item.brandLogoVisibility
            item.brandIcon?.let { brandLogo.setImageResource(it) }
            // For example, a quantity of 3 shows "3" on its badge background, while a quantity of
            // 1 hides the badge.
            if (item.quantity > 1) {
                textItemQuantity.text = item.quantity.toString()
                textItemQuantity.setBackgroundResource(item.quantityBackground)
                textItemQuantity.show()
            } else {
                textItemQuantity.hide()
            }
        }
    }
}
