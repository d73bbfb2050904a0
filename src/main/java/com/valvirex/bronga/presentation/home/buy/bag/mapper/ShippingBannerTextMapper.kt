package com.valvirex.bronga.presentation.home.buy.bag.mapper

import android.content.Context
import app.ui.PriceFormatter
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.cart.model.ShippingHeaderInfo
import resources.StringResources
import java.lang.ref.WeakReference

/**
 * The text of the shipping banner over the bag's shipping lines: how much is still to add for free
 * shipping (the amount changes with the bag), or that the bag ships free. No offer: no text.
 */
class ShippingBannerTextMapper(context: Context) {

    private val contextRef = WeakReference(context)

    data class ShippingBanner(val bannerText: String?, val isFreeShipping: Boolean)

    fun map(shippingHeaderInfo: ShippingHeaderInfo?): ShippingBanner {
        val remaining = shippingHeaderInfo?.amountToFreeShipping ?: return ShippingBanner(null, false)
        return if (remaining <= 0.0) {
            ShippingBanner(StringResources.getString(contextRef, R.string.bag_shipping_banner_free), true)
        } else {
            ShippingBanner(
                StringResources.getString(contextRef, R.string.bag_shipping_banner_away_from_free, PriceFormatter.format(remaining)),
                false
            )
        }
    }
}
