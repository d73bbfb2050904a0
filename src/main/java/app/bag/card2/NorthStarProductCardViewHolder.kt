/*
 * Shows one product card of the bag in a recycled list row and sends the row's taps back through
 * the constructor callbacks. The init block fixes the price styling, creates the notifications
 * adapter and attaches every click listener once. bind then stores the current item and fills each
 * view, showing or hiding the optional parts by whether their text is present. The listeners read
 * the stored item only when tapped, so they always act on the card bound last. The notifications
 * list gets its item decoration once per holder, tracked by a flag across rebinds.
 */
package app.bag.card2

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.config.BrandConfig
import app.image.loadWithCallbacks
import app.image.scaleTextSize
import app.font.FontLoader
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemNorthStarProductCardBinding
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import presentation.mybag.adapters.ProductNotificationAdapter

/**
 * The nullable callbacks are called with a safe call, so passing null for one makes that tap do
 * nothing. The popup menu, saving and dropship info callbacks must always be given.
 */
internal class NorthStarProductCardViewHolder(
    private val binding: ItemNorthStarProductCardBinding,
    private val onProductCardPopUpMenuClick: (container: View, myBagNSProductCardItem: MyBagUIModel.MyBagShippingNorthStarProductCardItem, productCardMenuOptionsList: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>) -> Unit,
    private val onSavingClick: (container: View, description: String) -> Unit,
    private val onItemQtyClick: ((myBagProductItem: MyBagUIModel.MyBagUIProductItem) -> Unit)?,
    private val onPromoCodesClick: (() -> Unit)?,
    private val onProductClick: ((myBagProductItem: MyBagUIModel.MyBagUIProductItem) -> Unit)?,
    private val onInfoActionClicked: (() -> Unit)?,
    private val onDropshipItemInfoIconClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * This is set only by bind. The click listeners dereference it when tapped, so bind must run
     * before the row can be clicked.
     */
    private lateinit var item: MyBagUIModel.MyBagShippingNorthStarProductCardItem
    private lateinit var notificationsAdapter: ProductNotificationAdapter
    /**
     * The holder is reused for many items, so this flag stops a second decoration being stacked
     * onto the same RecyclerView on later binds.
     */
    private var itemDecorationAdded: Boolean = false

    /**
     * setUpPriceViews must create notificationsAdapter here, because every bind later submits a
     * list to it.
     */
    init {
        setUpPriceViews()
        setUpClickListeners()
    }

    private fun bindProductPriceNormal(productPriceNormal: String?) {
        with(binding.tvPriceNormal) {
            if (productPriceNormal != null) {
                text = productPriceNormal
                show()
            } else {
                hide()
            }
        }
    }

    private fun bindPriceStrikethrough(productPriceStrikethrough: String?) {
        with(binding.tvPriceStrikethrough) {
            if (productPriceStrikethrough != null) {
                text = productPriceStrikethrough
                show()
            } else {
                hide()
            }
        }
    }

    private fun applyProductCountBackground(tvProductCount: TextView) {
        // The GAP brand gets a flat colorPrimary fill, and every other brand gets the
        // bg_product_quantity drawable. This runs on every bind, so a recycled row never keeps a
        // background from an earlier item.
        if (BrandConfig.getInstance().brand == Brand.GAP) {
            tvProductCount.setBackgroundColor(binding.root.context.resources.getColor(R.color.colorPrimary))
        } else {
            tvProductCount.background = FontLoader
                .getDrawable(binding.root.context.resources, R.drawable.bg_product_quantity, null)
        }
    }

    private fun bindSaving(saving: MyBagUIModel.MyBagShippingNorthStarProductCardItem.Saving?) {
        with(binding.tvSaving) {
            // The saving line is hidden when saving is null, when its text is blank, or when the
            // brand is Athleta, even if the text is present.
            if (saving != null && !saving.savingsText.isNullOrBlank() && BrandConfig.getInstance().brand != Brand.Athleta) {
                text = saving.savingsText
                show()
            } else {
                hide()
            }
        }
    }

    private fun bindSoldAndSellerText(soldAndSellerText: String?, sellerText: String?) {
        with(binding.tvSoldAndShippedBy) {
            if (!soldAndSellerText.isNullOrBlank()) {
                text = soldAndSellerText
                show()
            } else hide()
        }

        with(binding.tvSeller) {
            if (!sellerText.isNullOrBlank()) {
                text = sellerText
                show()

                // The sold-and-shipped line becomes tappable only while a seller name is shown.
                binding.tvSoldAndShippedBy.onDebouncedClick {
                    onDropshipItemInfoIconClick()
                }
            } else {
                hide()
                // The listener is cleared so that a recycled row which last showed a seller does
                // not keep opening dropship info.
                binding.tvSoldAndShippedBy.setOnClickListener(null)
            }
        }
    }

    private fun bindProductTotalPrice(productTotalPrice: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductTotalPrice) {
        with(binding.tvTotalPrice) {
            text = productTotalPrice.formattedPrice
            setTextColor(productTotalPrice.color)
        }
    }

    private fun hasSavingDetails(): Boolean {
        val description = item.saving?.savingDetailsHtml
        // This is true only for non-blank HTML. The saving tap uses it to ignore taps when there
        // are no details to show.
        return description.isNullOrBlank().not()
    }

    private fun setUpClickListeners() {
        binding.root.onDebouncedClick {
            onProductClick?.invoke(item)
        }
        binding.tvProductCount.onDebouncedClick {
            onItemQtyClick?.invoke(item)
        }
        binding.tvAppliedPromosCount.onDebouncedClick {
            onPromoCodesClick?.invoke()
        }
        binding.buttonThreeDots.onDebouncedClick {
            onProductCardPopUpMenuClick(
                binding.buttonThreeDots,
                item,
                item.menuOptions
            )
        }
        binding.tvSaving.onDebouncedClick {
            if (hasSavingDetails()) {
                onSavingClick(
                    binding.tvSaving,
                    item.saving?.savingDetailsHtml ?: ""
                )
            }
        }
        binding.tvSeller.onDebouncedClick {
            onDropshipItemInfoIconClick()
        }
    }

    private fun setUpPriceViews() {
        binding.tvPriceStrikethrough.apply {
            // The OR keeps any paint flags already set. Doing this once in init is enough because
            // the flag stays on the view across rebinds.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        binding.tvPriceStrikethrough.apply {
            scaleTextSize(
                binding.tvPriceStrikethrough,
                binding.root.context.resources.getDimension(R.dimen.font_product_price)
            )
        }

        binding.tvPriceNormal.apply {
            scaleTextSize(
                binding.tvPriceNormal,
                binding.root.context.resources.getDimension(R.dimen.font_product_price)
            )
        }
        notificationsAdapter = ProductNotificationAdapter(onInfoActionClicked)
        binding.rvProductNotifications.adapter = notificationsAdapter
    }

    private fun bindAppliedPromos(appliedPromosText: CharSequence?) {
        with(binding.tvAppliedPromosCount) {
            if (!appliedPromosText.isNullOrBlank()) {
                text = appliedPromosText
                show()
            } else hide()
        }
    }

    private fun bindProductImage(image: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductImage?) {
        // A missing image clears the view, so a recycled row does not go on showing the previous
        // product's picture.
        if (image == null) binding.ivProductImage.setImageDrawable(null)
        image?.let { mapperImage ->
            with(binding.ivProductImage) {

                loadWithCallbacks(
                    url = mapperImage.url,
                    cornerRoundness = mapperImage.cornerRadius
                )

            }
        }
    }

    private fun bindProductNotifications(productNotifications: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductNotifications?) {
        productNotifications?.let { notifications ->
            if (itemDecorationAdded.not()) {
                binding.rvProductNotifications.addItemDecoration(notifications.itemDecoration)
                itemDecorationAdded = true
            }
        }
        // When the item has no notifications, null is passed here in place of a list.
        notificationsAdapter.submitList(productNotifications?.productNotificationItems)
    }

    fun bind(item: MyBagUIModel.MyBagShippingNorthStarProductCardItem) {
        // The item is stored first so that the listeners attached in init act on this item from
        // now on.
        this.item = item

        // For example, a null brandIcon sets GONE and skips setImageResource below. A non-null one
        // sets VISIBLE and loads that resource.
        binding.ivBrandLogo.visibility = if (item.brandIcon != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        item.brandIcon?.let { brandIconInt ->
            binding.ivBrandLogo.setImageResource(brandIconInt)
        }

        binding.tvProductCount.text = item.quantityText
        binding.tvProductName.text = item.productName
        binding.tvSizeAndColor.text = item.sizeAndColorText

        bindProductImage(item.productImage)
        bindSoldAndSellerText(item.soldAndShippedByText, item.sellerText)
        bindAppliedPromos(item.appliedPromosText)
        bindProductPriceNormal(item.productPriceNormal)
        bindPriceStrikethrough(item.productPriceStrikethrough)
        bindSaving(item.saving)
        bindProductTotalPrice(item.productTotalPrice)
        bindProductNotifications(item.productNotifications)
        applyProductCountBackground(binding.tvProductCount)
    }
}
