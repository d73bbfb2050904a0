/*
 * Renders one product thumbnail: an image loaded asynchronously by Coil and cropped to a fixed
 * size, an optional brand icon at bottom-start and a quantity badge at bottom-end. The whole card
 * is clickable and reports the product id plus a brand id derived from productBrand by toBrandId.
 * Later Box children draw over earlier ones, so the icon and badge overlay the image.
 */
package ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valvirex.bronga.presentation.home.buy.checkoutpromise.common.model.ThumbnailProduct
import brand.toBrandId
import theme.badgeBackground
import theme.badgeFontSize
import theme.badgeLetterSpacing
import theme.cornerRadiusLocal
import theme.fontFamiliesLocal
import theme.size

@Composable
fun ProductCard(
    product: ThumbnailProduct,
    imageResId: Int? = null,
    onItemClicked: (productId: String, brandId: String) -> Unit
) {

    // clip comes before clickable, so the click ripple stays inside the rounded corners.
    // wrapContentSize lets the box take the fixed size of the image.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(cornerRadiusLocal.current.regular))
            .clickable { onItemClicked(product.productId, product.productBrand.toBrandId()) }
    ) {

        // The builder is changed in place, so the optional placeholder has to be added before
        // crossfade and build are chained below.
        val requestBuilder = ImageRequest.Builder(LocalContext.current).data(product.imageURL)
        if (imageResId != null) {
            // Optional drawable resource handed to the image request
            requestBuilder.placeholder(imageResId)
        }

        // Crop fills the fixed width and height and trims any image edges that don't match that
        // aspect ratio. Crossfade fades from the placeholder, if any, to the loaded image.
        AsyncImage(
            model = requestBuilder.crossfade(true).build(),
            contentDescription = product.productName,
            modifier = Modifier
                .width(size.paddingNormalHalf)
                .height(size.paddingXXXXXXXLarge),
            contentScale = ContentScale.Crop
        )

        // brandIcon is a nullable drawable resource id; when it is null, no icon is drawn.
        product.brandIcon?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .size(size.icon)
                    .align(Alignment.BottomStart)
                    .padding(
                        start = size.small,
                        bottom = size.small
                    )
            )
        }

        // The badge shows only for quantities of two or more: 3 shows "3", while 1 or 0 shows
        // nothing.
        if (product.quantity > 1) {
            // Only the badge's top-start corner is rounded here. Its bottom-end corner sits on the
            // card's corner, which the outer clip already rounds.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .clip(RoundedCornerShape(topStart = size.cornerRadius))
                    .background(badgeBackground)
                    .size(size.badge),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = product.quantity.toString(),
                    color = Color.Black,
                    letterSpacing = badgeLetterSpacing,
                    style = TextStyle(
                        fontSize = badgeFontSize,
                        fontFamily = fontFamiliesLocal.current.badge
                    )
                )
            }
        }
    }
}
