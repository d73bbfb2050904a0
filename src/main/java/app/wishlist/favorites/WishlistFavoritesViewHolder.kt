/*
 * RecyclerView row for one wishlist favorite. The init block wires the clicks once. Later, bind
 * stores the current item and fills the name, brand icon, color, image, prices and notification
 * list. A tap on the row or the image opens the product. A long press opens a dialog whose
 * favorite action clicks the heart, and the heart removes the item through the update callback.
 * Because the holder is reused, bind resets any state a previous item may have changed.
 */
package app.wishlist.favorites

import presentation.mybag.adapters.ProductNotificationAdapter
import android.graphics.Paint
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import com.bumptech.glide.Glide
import com.fullstory.FS
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemWishlistFavoritesNorthStarBinding
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import app.ui.widget.AppConfig
import app.imagedialog.showFavoritesLongPressDialog
import app.image.loadFitCenter
import brand.ProductBrand
import app.image.TextFormatter
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.onDebouncedLongClick
import app.ui.show
import java.util.Locale

class WishlistFavoritesViewHolder(
    private val binding: ItemWishlistFavoritesNorthStarBinding,
    private val onProductClick: (productId: String, brand: ProductBrand, source: String) -> Unit,
    private val onUpdateFavoritesFromWishlistClick: (MyBagUIModel.FavoritePropertiesWishlist) -> Unit,
    private val productSourceCarousel: String
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * RecyclerView keeps every decoration added, so this flag keeps the notifications list from
     * stacking a new decoration on each rebind.
     */
    private var decorationAdded = false
    private lateinit var notificationsAdapter: ProductNotificationAdapter
    /**
     * Set in bind, so any click handled before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var favoritesItem: FavoritesUiItemModel
    /**
     * Captured before any bind, so bindPriceStrikethrough can restore the original price color
     * after an earlier item applied a custom one.
     */
    private val defaultPriceTextColors = binding.i.textColors

    init {
        setupViews()
        binding.root.onDebouncedClick { notifyProductClick() }
        binding.d.onDebouncedClick { notifyImageClick() }
        binding.d.onDebouncedLongClick { showProductOptions() }
        binding.b.onDebouncedClick { removeFromWishlist() }
    }

    private fun setupViews() {
        // Binding.h shows the regular price, so it is struck through once for the holder's
        // lifetime.
        binding.h.paintFlags = binding.h.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        notificationsAdapter = ProductNotificationAdapter()
        binding.f.adapter = notificationsAdapter
    }

    private fun setImageResourceSafely(view: AppCompatImageView, resourceId: Int) {
        if (view is ImageView) {
            FS.Resources_setImageResource(view, resourceId)
        } else {
            view.setImageResource(resourceId)
        }
    }

    private fun notifyProductClick() {
        onProductClick(favoritesItem.id, favoritesItem.brand, productSourceCarousel)
    }

    private fun notifyImageClick() {
        onProductClick(favoritesItem.id, favoritesItem.brand, productSourceCarousel)
    }

    /**
     * The dialog's favorite action calls performFavoriteClick, which clicks binding.b, so removal
     * from the dialog follows the same path as tapping the heart.
     */
    private fun showProductOptions() {
        binding.root.context.showFavoritesLongPressDialog(
            favoritesUiItemModel = favoritesItem,
            onFavoriteClick = ::performFavoriteClick
        )
    }

    private fun performFavoriteClick() {
        binding.b.performClick()
    }

    fun bind(item: WishlistFavoritesItem) {
        favoritesItem = item.favoritesItem

        val brandColorRes = resolveBrandColor(favoritesItem.brand.shortName)

        // Every row here is a favorite, so the heart is always shown in its selected state.
        binding.b.isVisible = true
        setImageResourceSafely(binding.b, R.drawable.ic_v3_wishlist_heart_selected)
        binding.e.text = favoritesItem.name
        // Only the four brands in resolveBrandColor get an icon; any other short name hides it.
        binding.c.isVisible = brandColorRes != null
        brandColorRes?.let { FS.Resources_setImageResource(binding.c, it) }
        // Lowercasing with Locale.ROOT keeps the result independent of the device language; under
        // a Turkish locale, "I" would otherwise become a dotless "ı".
        binding.g.text = TextFormatter.format(favoritesItem.color.lowercase(Locale.ROOT))
        loadProductImage(favoritesItem.imageUrl)
        binding.i.text = favoritesItem.priceRange.current.value

        bindPriceStrikethrough(
            priceStrikethrough = favoritesItem.priceRange.regular?.value,
            item.favoritesItem.productTotalPriceColor
        )
        bindNotifications(productNotifications = item.notifications)
    }

    /**
     * A null URL skips loading and clears binding.d.
     */
    private fun loadProductImage(url: String?) {
        // Clearing Glide cancels any load still pending from an earlier bind of this reused view,
        // so an old product image cannot arrive late.
        if (url == null) {
            Glide.with(binding.d).clear(binding.d)
            binding.d.setImageDrawable(null)
            return
        }
        url?.let { imageUrl ->
            val fallback = takeIf { AppConfig.BrandConfigCompanion.instance.brand == Brand.OldNavy }
                ?.let { R.drawable.ic_gap_square_placeholder }
            binding.d.loadFitCenter(
                url = imageUrl,
                placeHolder = fallback ?: 0
            )
        }
    }

    private fun bindPriceStrikethrough(priceStrikethrough: String?, productTotalPriceColor: Int?) {
        // The price color is reset before each bind, so a custom color is never carried over from
        // a previous item.
        binding.i.setTextColor(defaultPriceTextColors)
        binding.h.apply {
            if (priceStrikethrough != null) {
                text = priceStrikethrough
                show()
                // The color is applied only when both a regular price and a color exist. Otherwise
                // binding.i keeps its default color.
                productTotalPriceColor?.let { binding.i.setTextColor(it) }
            } else {
                hide()
            }
        }
    }

    private fun bindNotifications(
        productNotifications: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductNotifications?
    ) {
        // The decoration comes from the first non-null notifications this holder sees and is kept
        // for all later items.
        if (productNotifications != null && !decorationAdded) {
            binding.f.addItemDecoration(productNotifications.itemDecoration)
            decorationAdded = true
        }
        // A null value is passed straight to the adapter, so items without notifications submit
        // null rather than an empty list.
        notificationsAdapter.submitList(productNotifications?.productNotificationItems)
    }

    /**
     * Builds a snapshot of the bound item with the given favorite flag; the two prices come from
     * the regular and current parts of priceRange.
     */
    private fun buildFavoritePropertiesWishlist(
        isFavorite: Boolean
    ): MyBagUIModel.FavoritePropertiesWishlist = MyBagUIModel.FavoritePropertiesWishlist(
        productId = favoritesItem.id,
        isFavorite = isFavorite,
        productName = favoritesItem.name,
        imageUrl = favoritesItem.imageUrl,
        originalPrice = favoritesItem.priceRange.regular?.value,
        discountedPrice = favoritesItem.priceRange.current.value,
        productBrand = favoritesItem.brand,
        outOfStock = favoritesItem.outOfStock
    )

    /**
     * Brands are matched by short name. Any name not listed returns null, which hides the brand
     * icon in bind.
     */
    private fun resolveBrandColor(brandShortName: String): Int? = when (brandShortName) {
        Brand.OldNavy.shortName -> Brand.OldNavy.colorRes
        Brand.BananaRepublic.shortName -> Brand.BananaRepublic.colorRes
        Brand.GAP.shortName -> Brand.GAP.colorRes
        Brand.Athleta.shortName -> Brand.Athleta.colorRes
        else -> null
    }

    /**
     * The callback is told first, with isFavorite false, and only then is the row's removal
     * announced. The adapter's own list is not changed here.
     */
    private fun removeFromWishlist() {
        val updatedFavoritePropertiesWishlist = buildFavoritePropertiesWishlist(
            isFavorite = false
        )
        onUpdateFavoritesFromWishlistClick.invoke(updatedFavoritePropertiesWishlist)
        bindingAdapter?.notifyItemRemoved(bindingAdapterPosition)
    }
}
