package pricing

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import app.price.annotatedPriceOrderConfirmation
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange

/** A price range as the order confirmation prints it. */
@Composable
fun priceRangeText(priceRange: PriceRange): AnnotatedString = priceRange.annotatedPriceOrderConfirmation()
