/*
 * Chooses the product card's menu entries from three product states plus a feature flag, and
 * returns a fixed-order list of parcelable singleton options. getMenuOptions is the only public
 * entry point. It sends each call to one of three private builders. Each option carries its own
 * title, icon and enabled state for the UI to render.
 */
package com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valvirex.bronga.R
import kotlinx.parcelize.Parcelize

class ProductCardMenuOptionsUIMapper {

    /**
     * Like the standard list, offers PickUpInStore only when both the menu flag and eligibility
     * are true, else the disabled PickUpNotAvailable entry.
     */
    private fun getOutOfStockOptions(isBopisEligible: Boolean): List<ProductCardMenuOption> {
        // Three entries with no UpdateQuantity, unlike the standard list; the caller has already
        // combined the menu flag into isBopisEligible.
        return listOf(
            ProductCardMenuOption.SaveForLaterFromOOS,
            if (isBopisEligible) ProductCardMenuOption.PickUpInStore else ProductCardMenuOption.PickUpNotAvailable,
            ProductCardMenuOption.Remove
        )
    }

    /**
     * Eligibility and the menu flag play no part here; stock only swaps the save-for-later
     * variant, leaving five entries in the same order either way.
     */
    private fun getBopisProductOptions(isOutOfStock: Boolean): List<ProductCardMenuOption> {
        return if (isOutOfStock) {
            listOf(
                ProductCardMenuOption.ChangeStore,
                ProductCardMenuOption.ShipToAddress,
                ProductCardMenuOption.UpdateQuantity,
                ProductCardMenuOption.SaveForLaterFromOOS,
                ProductCardMenuOption.Remove
            )
        } else {
            listOf(
                ProductCardMenuOption.ChangeStore,
                ProductCardMenuOption.ShipToAddress,
                ProductCardMenuOption.UpdateQuantity,
                ProductCardMenuOption.SaveForLater,
                ProductCardMenuOption.Remove
            )
        }
    }

    /**
     * Always four entries; the first slot is never dropped and becomes the disabled
     * PickUpNotAvailable when pickup isn't offered.
     */
    private fun getStandardOptions(isBopisEligible: Boolean): List<ProductCardMenuOption> {
        return listOf(
            if (isBopisEligible) {
                ProductCardMenuOption.PickUpInStore
            } else {
                ProductCardMenuOption.PickUpNotAvailable
            },
            ProductCardMenuOption.UpdateQuantity,
            ProductCardMenuOption.SaveForLater,
            ProductCardMenuOption.Remove
        )
    }

    fun getMenuOptions(
        isBopisProduct: Boolean,
        isOutOfStock: Boolean,
        isBopisEligible: Boolean,
        isBopisMenuOptionEnabled: Boolean
    ): List<ProductCardMenuOption> {
        // Branch order matters: an isBopisProduct item that is also out of stock takes the first
        // branch, so the flag and eligibility are never checked. Example: (false, true, true,
        // false) gives SaveForLaterFromOOS, PickUpNotAvailable, Remove, because the disabled menu
        // flag overrides eligibility.
        return when {
            isBopisProduct -> getBopisProductOptions(isOutOfStock)
            isOutOfStock -> getOutOfStockOptions(isBopisMenuOptionEnabled && isBopisEligible)
            else -> getStandardOptions(isBopisMenuOptionEnabled && isBopisEligible)
        }
    }

    sealed class ProductCardMenuOption(
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int,
        private val enabled: Boolean = true
    ) : Parcelable {
        /**
         * Open so a subclass can override it; the objects shown here keep the constructor value.
         */
        open val isEnabled: Boolean
            get() = enabled

        @Parcelize
        object PickUpInStore : ProductCardMenuOption(
            titleRes = R.string.pdp_shopping_bag_menu_pick_up_in_store,
            iconRes = R.drawable.ic_store
        )

        @Parcelize
        object ChangeStore : ProductCardMenuOption(
            titleRes = R.string.pdp_shopping_bag_menu_change_store,
            iconRes = R.drawable.ic_store
        )

        @Parcelize
        object ShipToAddress : ProductCardMenuOption(
            titleRes = R.string.pdp_shopping_bag_menu_ship_to_address,
            iconRes = R.drawable.ic_location_outline
        )

        @Parcelize
        object UpdateQuantity : ProductCardMenuOption(
            titleRes = R.string.pdp_shopping_bag_menu_update_quantity,
            iconRes = R.drawable.ic_qty
        )

        @Parcelize
        object SaveForLater : ProductCardMenuOption(
            titleRes = R.string.pdp_shopping_bag_menu_save_for_later,
            iconRes = R.drawable.ic_wishlist
        )

        @Parcelize
        object Remove : ProductCardMenuOption(
            titleRes = R.string.pdp_shopping_bag_menu_remove,
            iconRes = R.drawable.ic_remove_from_cart
        )

        @Parcelize
        object PickUpNotAvailable : ProductCardMenuOption(
            titleRes = R.string.pdp_shopping_bag_menu_pickup_not_available,
            iconRes = R.drawable.ic_store,
            enabled = false
        )

        /**
         * Shares SaveForLater's title and icon but is a separate object, so the two never compare
         * equal.
         */
        @Parcelize
        object SaveForLaterFromOOS : ProductCardMenuOption(
            titleRes = R.string.pdp_shopping_bag_menu_save_for_later,
            iconRes = R.drawable.ic_wishlist
        )
    }
}
