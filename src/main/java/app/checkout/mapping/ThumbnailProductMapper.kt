/*
 * Builds the presentation ThumbnailProduct for one domain thumbnail, adding an optional brand logo
 * and brand-specific resources. ThumbnailUtils turns the brand name into a key, and the mapper
 * turns that key into a presentation brand whose logo resource is used. The logo view is shown
 * only when a logo was found. The width resource is null and the default promo background is used
 * unless currentBrand equals the one brand checked in both conditions.
 */
package app.checkout.mapping

import android.view.View.GONE
import android.view.View.VISIBLE

import brand2.Brand
import app.brand.DomainToPresentationBrandMapper
import thumbnails.ThumbnailUtils

import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.model.ThumbnailProductDomain
import com.valvirex.bronga.presentation.home.buy.checkoutpromise.common.model.ThumbnailProduct

class ThumbnailProductMapper(private val thumbnailUtils: ThumbnailUtils,
    private val domainToPresentationBrandMapper: DomainToPresentationBrandMapper,
    private val currentBrand: Brand) {

    fun toThumbnailProduct(thumbnailProductDomain: ThumbnailProductDomain): ThumbnailProduct {
        // This is null when brandName is null, so brandLogo stays null and the visibility argument
        // below becomes GONE.
        val brandLogo = thumbnailProductDomain.brandName?.let { domainToPresentationBrandMapper.map(thumbnailUtils.toBrandKey(it)).logoResId }
        return ThumbnailProduct(
                thumbnailProductDomain.productId,
                thumbnailProductDomain.productBrand,
                thumbnailProductDomain.productName,
                thumbnailProductDomain.imageURL,
                brandLogo,
                thumbnailProductDomain.quantity,
                if (currentBrand == Brand.OldNavy) R.dimen.thumbnail_width_on else null,
                if (currentBrand == Brand.OldNavy) R.drawable.thumbnail_item_promo_background_on else R.drawable.thumbnail_item_promo_background,
                // the brand logo is shown only when one could be resolved
                if(brandLogo != null) VISIBLE else GONE
            )
    }
}
