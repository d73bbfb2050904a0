/*
 * Binds one bag product card item to its views and sends user taps to the callbacks given at
 * construction. The constructor sets the strike-through paint, creates the notifications adapter
 * and registers every click listener once. bind then stores the item and refreshes each sub-view
 * through its own helper. The listeners read the stored item when tapped, so after recycling they
 * always act on the card currently shown. bind must therefore run before any tap can happen.
 */
package app.bag.card2

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.image.loadWithCallbacks
import app.font.FontLoader
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import app.util.capitalizeWords
import app.ui.widget.AppConfig
import com.fullstory.FS
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemNorthStarBagPriceCornProductCardBinding
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import presentation.mybag.adapters.ProductNotificationAdapter

class ProductCardViewHolder(
    private val binding: ItemNorthStarBagPriceCornProductCardBinding,
    private val onProductCardPopUpMenuClick: (View, MyBagUIModel.MyBagShippingNorthStarBagPriceCornProductCardItem, List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>) -> Unit,
    private val onItemQtyClick: ((MyBagUIModel.MyBagUIProductItem) -> Unit)?,
    private val onProductClick: ((MyBagUIModel.MyBagUIProductItem) -> Unit)?,
    private val onInfoActionClicked: (() -> Unit)?,
    private val onSavingsBagPriceCornClick: ((MyBagUIModel.MyBagShippingNorthStarBagPriceCornProductCardItem.SavingBagPriceCorn) -> Unit)?,
    private val onDropshipItemInfoIconClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This is replaced on every bind. If a listener fires before the first bind, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: MyBagUIModel.MyBagShippingNorthStarBagPriceCornProductCardItem

    private lateinit var notificationsAdapter: ProductNotificationAdapter
    /**
     * RecyclerView keeps every decoration added to it, so this flag stops repeated binds from
     * stacking copies.
     */
    private var itemDecorationAdded: Boolean = false

    init {
        initViews()
        setClickListeners()
    }

    fun bind(item: MyBagUIModel.MyBagShippingNorthStarBagPriceCornProductCardItem) {
        this.item = item

        with(binding) {
            // The image is set only when an icon exists, so hiding the view stops a recycled
            // holder from showing the previous product's logo.
            ivBrandLogo.isVisible = item.brandIcon != null

            item.brandIcon?.let {
                FS.Resources_setImageResource(ivBrandLogo, it)
            }

            tvProductCount.text = item.quantityText
            tvProductName.text = item.productName
            // Lowercasing first gives capitalizeWords uniform input. A null value stays null and
            // clears the text.
            tvSizeAndColor.text = item.sizeAndColorText?.lowercase()?.capitalizeWords()
            bindProductImage(item.productImage)
            bindSoldAndSeller(item.soldAndShippedByText, item.sellerText)
            bindPrices(item.productPriceStrikethrough, item.productPriceEach)
            bindSaving(item.saving)
            bindTotalPrice(item.productTotalPrice)
            bindNotifications(item.productNotifications)
            applyProductCountBackground(binding.tvProductCount)
        }
    }

    private fun initViews() {
        binding.tvPriceStrikethrough.apply {
            // Using or keeps the paint flags already on the view while adding strike-through. The
            // flag stays on the view, so it is set once here rather than on every bind.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // One adapter lives for the whole holder, and bindNotifications only submits new lists to
        // it.
        notificationsAdapter = ProductNotificationAdapter(onInfoActionClicked)

        binding.rvNotifications.adapter = notificationsAdapter
    }

    private fun setClickListeners() {
        binding.root.onDebouncedClick {
            onProductClick?.invoke(item)
        }

        binding.tvProductCount.onDebouncedClick {
            onItemQtyClick?.invoke(item)
        }

        binding.tvSaving.onDebouncedClick {
            item.saving?.let { savings ->
                onSavingsBagPriceCornClick?.invoke(savings)
            }
        }

        // The saving text and the expand icon lead to the same callback, and neither does anything
        // when the current item has no saving.
        binding.expandIcon.onDebouncedClick {
            item.saving?.let { savings ->
                onSavingsBagPriceCornClick?.invoke(savings)
            }
        }

        binding.buttonThreeDots.onDebouncedClick {
            // The three-dots button itself is passed as the anchor view, together with the current
            // item and its own menu options.
            onProductCardPopUpMenuClick(
                binding.buttonThreeDots,
                item,
                item.menuOptions
            )
        }

        binding.tvSeller.onDebouncedClick {
            onDropshipItemInfoIconClick.invoke()
        }
    }

    private fun bindProductImage(productImage: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductImage?) {
        // Clearing the drawable when there is no image stops a recycled holder from showing
        // another product's picture.
        if (productImage == null) binding.ivProductImage.setImageDrawable(null)
        productImage?.let {
            binding.ivProductImage.loadWithCallbacks(
                url = it.url,
                cornerRoundness = it.cornerRadius
            )
        }
    }

    private fun bindSoldAndSeller(soldAndShippedByText: String?, sellerText: String?) {
        with(binding.tvSoldAndShippedBy) {
            if (soldAndShippedByText.isNullOrBlank()) {
                hide()
            } else {
                text = soldAndShippedByText
                show()
            }
        }

        with(binding.tvSeller) {
            if (sellerText.isNullOrBlank()) {
                hide()
                binding.tvSoldAndShippedBy.setOnClickListener(null)
                // View.setOnClickListener marks a view clickable even when given null, so
                // clickable is cleared afterwards. This undoes the listener left by an earlier
                // bind that had a seller.
                binding.tvSoldAndShippedBy.isClickable = false
            } else {
                text = sellerText
                show()
                // The sold-by text then opens the same dropship info callback as the seller text
                // wired in setClickListeners.
                binding.tvSoldAndShippedBy.onDebouncedClick {
                    onDropshipItemInfoIconClick.invoke()
                }
            }
        }
    }

    private fun applyProductCountBackground(tvProductCount: TextView) {
        // The brand is read on every bind. GAP gets a flat color, and every other brand gets the
        // rounded drawable.
        if (AppConfig.getInstance().currentBrand() == Brand.GAP) {
            tvProductCount.setBackgroundColor(
                binding.root.context.resources.getColor(
                    R.color.ns_primary_icon_color
                )
            )
        } else {
            tvProductCount.background = FontLoader.getDrawable(
                binding.root.context.resources,
                R.drawable.bg_rounded_icon_page_danger,
                null
            )
        }
    }

    private fun bindNotifications(productNotifications: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductNotifications?) {
        // The decoration is added only once per view holder
        if (productNotifications != null && !itemDecorationAdded) {
            binding.rvNotifications.addItemDecoration(productNotifications.itemDecoration)
            itemDecorationAdded = true
        }

        notificationsAdapter.submitList(productNotifications?.productNotificationItems)
    }

    private fun bindPrices(priceStrikethrough: String?, priceEach: String?) {
        with(binding.tvPriceStrikethrough) {
            // These texts are hidden only when null, so an empty string still shows the view. The
            // sold-by and saving texts instead hide on blank values.
            if (priceStrikethrough == null) {
                hide()
            } else {
                text = priceStrikethrough
                show()
            }
        }

        with(binding.tvPriceEach) {
            if (priceEach == null) {
                hide()
            } else {
                text = priceEach
                show()
            }
        }
    }

    private fun bindSaving(saving: MyBagUIModel.MyBagShippingNorthStarBagPriceCornProductCardItem.SavingBagPriceCorn?) {
        with(binding.tvSaving) {
            // The safe call means a missing saving and a blank savings text both hide the view.
            if (saving?.savingsText.isNullOrBlank()) {
                hide()
            } else {
                text = saving?.savingsText
                show()
            }
        }
    }

    private fun bindTotalPrice(
        productTotalPrice: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductTotalPrice
    ) {
        with(binding.tvTotalPrice) {
            // The total price is non-null, so this view is never hidden. Its text and color are
            // both reset on every bind.
            text = productTotalPrice.formattedPrice
            setTextColor(productTotalPrice.color)
        }
    }
}
