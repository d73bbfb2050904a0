/*
 * Renders the in-store product page. Each sealed InStoreProductDetailItem subtype maps to a view
 * type, each view type to a holder built with the page's callbacks, and binding casts by the same
 * subtype checks. Hero holders get the rating, image and color callbacks; the shop-online holder
 * gets onShopOnline and is never bound to item data. The diff treats rows of the same subtype as
 * the same row, so two rows of one kind would count as interchangeable.
 */
package com.valvirex.bronga.presentation.home.browse.shop.drarelor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.drarelor.ui.InStoreProductHeroViewHolder
import app.drarelor.ui.InStoreProductInfoViewHolder
import app.drarelor.ui.InStoreProductRatingViewHolder
import app.drarelor.ui.InStoreShopOnlineViewHolder
import com.valvirex.bronga.databinding.ItemInStoreProductDetailHeroInfoBinding
import com.valvirex.bronga.databinding.ItemInStoreProductDetailProductInfoBinding
import com.valvirex.bronga.databinding.ItemInStoreProductDetailRatingbarBinding
import com.valvirex.bronga.databinding.ItemInStoreProductDetailShopOnlineBinding
import com.valvirex.bronga.presentation.home.browse.shop.drarelor.adapter.model.InStoreProductDetailItem

/**
 * The rows of the in-store product page, one holder per [InStoreProductDetailItem]: the hero (its
 * color picks go to [onColorPositionChange] with the picked row's scroll offset), the product info,
 * the shop-online button ([onShopOnline]) and the ratings; the hero's rating opens the reviews ([onRatingClick]), an image
 * shows the images full screen from it ([onImageClick]).
 */
class InStoreProductDetailAdapter(
    private val onColorPositionChange: (Int, Int) -> Unit,
    private val onShopOnline: () -> Unit,
    private val onRatingClick: () -> Unit,
    private val onImageClick: (InStoreProductDetailItem.InStoreProductDetailHeroInfo, Int) -> Unit,
) : ListAdapter<InStoreProductDetailItem, RecyclerView.ViewHolder>(Diff) {

    /**
     * The when is exhaustive over the sealed class, so a new subtype needs a branch here, and
     * onBindViewHolder must be extended to match.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is InStoreProductDetailItem.InStoreProductDetailHeroInfo -> HERO
        is InStoreProductDetailItem.InStoreProductInfo -> INFO
        // The singleton object is matched by equality rather than by type check.
        InStoreProductDetailItem.InStoreShopProductOnline -> SHOP_ONLINE
        is InStoreProductDetailItem.InStoreProductDetailRatingInfo -> RATING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // On this page, video errors go to an empty lambda and product images are never
            // treated as expired.
            HERO -> InStoreProductHeroViewHolder(
                ItemInStoreProductDetailHeroInfoBinding.inflate(inflater, parent, false),
                onRatingClick = onRatingClick,
                onImageClick = onImageClick,
                onColorPositionChange = onColorPositionChange,
                onVideoError = { _, _, _, _ -> },
                isProductImageExpired = false,
            )
            // The info holder's extra string is empty and its two callbacks do nothing.
            INFO -> InStoreProductInfoViewHolder(
                ItemInStoreProductDetailProductInfoBinding.inflate(inflater, parent, false), "", {}, {},
            )
            // applyButtonStyle runs once at creation, since binding never touches this holder.
            SHOP_ONLINE -> InStoreShopOnlineViewHolder(
                ItemInStoreProductDetailShopOnlineBinding.inflate(inflater, parent, false), onShopOnline,
            ).also { it.applyButtonStyle() }
            else -> InStoreProductRatingViewHolder(ItemInStoreProductDetailRatingbarBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The casts rely on getItemViewType and this when both keying on the item's subtype, so the
     * holder always matches the item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is InStoreProductDetailItem.InStoreProductDetailHeroInfo -> (holder as InStoreProductHeroViewHolder).bind(item)
            is InStoreProductDetailItem.InStoreProductInfo -> (holder as InStoreProductInfoViewHolder).bind(item)
            // Nothing to bind: the shop-online row carries no data.
            InStoreProductDetailItem.InStoreShopProductOnline -> Unit
            is InStoreProductDetailItem.InStoreProductDetailRatingInfo -> (holder as InStoreProductRatingViewHolder).bind(item)
        }
    }

    private object Diff : DiffUtil.ItemCallback<InStoreProductDetailItem>() {
        /**
         * Identity is the subtype alone. A hero row whose title changes is the same item with
         * changed contents, so it is rebound in place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: InStoreProductDetailItem, newItem: InStoreProductDetailItem) =
            oldItem::class == newItem::class

        /**
         * Data class equality compares every field; the shop-online object equals only itself.
         */
        override fun areContentsTheSame(oldItem: InStoreProductDetailItem, newItem: InStoreProductDetailItem) = oldItem == newItem
    }

    private companion object {
        /**
         * These ids only need to differ from each other. The else branch in onCreateViewHolder
         * builds the rating holder for RATING and for any other value.
         */
        const val HERO = 0
        const val INFO = 1
        const val SHOP_ONLINE = 2
        const val RATING = 3
    }
}
