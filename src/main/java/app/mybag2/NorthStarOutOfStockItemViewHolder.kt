/*
 * Shows one out-of-stock product card in the bag list. The constructor sets up views and debounced
 * click listeners once, and bind then fills the card from a
 * MyBagOutOfStockNorthStarProductCardItem. The click handlers read the item field, so they need
 * bind to have run before any tap. Each rebind replaces that item, so the callbacks get the card
 * currently shown. The nested notifications list keeps one adapter for the holder's lifetime, and
 * a flag stops its item decoration from being added more than once across recycles.
 */
package app.mybag2

import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.image.loadRounded
import app.image.scaleTextSize
import app.ui.PriceFormatter
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemNorthStarOutOfStockBinding
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel.MyBagOutOfStockNorthStarProductCardItem
import presentation.mybag.adapters.ProductNotificationAdapter

class NorthStarOutOfStockItemViewHolder(
    private val binding: ItemNorthStarOutOfStockBinding,
    private val onProductCardPopUpMenuClick: (View, MyBagOutOfStockNorthStarProductCardItem, List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>) -> Unit,
    private val onProductClick: (MyBagUIModel.MyBagUIProductItem) -> Unit,
    private val onShopSimilarClick: (MyBagOutOfStockNorthStarProductCardItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every bind. The click listeners read it, so a click before the first bind would
     * throw because the lateinit field is not yet set.
     */
    private lateinit var item: MyBagOutOfStockNorthStarProductCardItem
    /**
     * The nested RecyclerView keeps its decorations across rebinds, so adding the decoration again
     * would stack it. This flag records that it is already attached.
     */
    private var notificationDecorationAdded = false
    private lateinit var notificationsAdapter: ProductNotificationAdapter

    init {
        setupViews()
        setClickListeners()
    }

    private fun setupViews() {
        // Uses OR to add the strike-through flag while keeping the paint flags that are already
        // set.
        binding.tvPriceStrikethrough.paintFlags =
            binding.tvPriceStrikethrough.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        binding.tvPriceStrikethrough.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.font_size_2xxxs)
        )

        notificationsAdapter = ProductNotificationAdapter()
        binding.rvProductNotifications.adapter = notificationsAdapter
    }

    private fun bindProductImage(productImage: MyBagOutOfStockNorthStarProductCardItem.ProductImage?) {
        // Clears the previous image so a recycled holder doesn't keep showing another product's
        // picture when this item has none.
        if (productImage == null) binding.ivProductImage.setImageDrawable(null)
        productImage?.let { image ->
            binding.ivProductImage.loadRounded(
                image.url,
                cornerRoundness = image.cornerRadius
            )
        }
    }

    private fun bindProductNotifications(productNotifications: MyBagOutOfStockNorthStarProductCardItem.ProductNotifications?) {
        productNotifications?.itemDecoration?.let { itemDecoration ->
            if (!notificationDecorationAdded) {
                binding.rvProductNotifications.addItemDecoration(itemDecoration)
                notificationDecorationAdded = true
            }
        }

        notificationsAdapter.submitList(productNotifications?.productNotificationItems)
    }

    private fun bindPriceStrikethrough(priceStrikethrough: String?) {
        with(binding.tvPriceStrikethrough) {
            if (priceStrikethrough != null) {
                text = priceStrikethrough
                show()
            } else {
                hide()
            }
        }
    }

    private fun bindSellerText(sellerText: String?) {
        with(binding.tvSellerText) {
            // A null or blank seller text hides the view rather than leaving an empty line.
            if (sellerText?.isNotBlank() == true) {
                text = sellerText
                show()
            } else {
                hide()
            }
        }
    }

    private fun bindPrice(color: Int, price: String) {
        binding.tvPrice.text = price
        binding.tvPrice.setTextColor(color)
    }

    private fun setClickListeners() {
        binding.root.onDebouncedClick {
            onProductClick(item)
        }

        binding.buttonThreeDots.onDebouncedClick {
            onProductCardPopUpMenuClick(
                binding.buttonThreeDots,
                item,
                item.menuOptions
            )
        }

        binding.btnShopSimilar.onDebouncedClick {
            onShopSimilarClick(item)
        }
    }

    fun bind(item: MyBagOutOfStockNorthStarProductCardItem) {
        // The Shop similar button is shown only when the product's brand equals the current brand.
        val isCurrentBrandProduct = item.currentBrand == item.brand
        this.item = item

        // With no icon resource the logo is hidden, and the last image it held stays set but
        // invisible.
        binding.ivBrandLogo.isVisible = item.brandIcon != null
        item.brandIcon?.let {
            binding.ivBrandLogo.setImageResource(it)
        }

        binding.tvProductName.text = item.productName
        binding.tvSizeAndColor.text = item.sizeAndColorText

        binding.btnShopSimilar.apply {
            if (isCurrentBrandProduct) {
                text = item.shopSimilarSpannable
                isVisible = true
            } else {
                isVisible = false
            }
        }

        bindProductImage(item.productImage)
        bindSellerText(item.sellerText)
        bindPriceStrikethrough(item.productPriceStrikethrough)
        bindPrice(
            color = item.productTotalPrice.color,
            price = item.discountedPrice?.let { PriceFormatter.format(it) }
                ?: PriceFormatter.format(item.price)
        )
        bindProductNotifications(item.productNotifications)
    }
}
