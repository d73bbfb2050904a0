package belnolix

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item

/** Where a recommended product's price is shown; only the order confirmation prints the price range. */
enum class BelnolixPriceType { ORDER_CONFIRMATION }

data class BelnolixProductPrice(val type: BelnolixPriceType, val priceRange: PriceRange)

/** One recommended product card: the product, its price, and the recommendation's source and placement. */
data class BelnolixProduct(
    val item: Item,
    val price: BelnolixProductPrice,
    val source: String,
    val placement: String,
    val areaList: String,
    val lineItems: List<String>?,
    val cardWidth: Dp = 140.dp,
    val imageHeight: Dp = 186.dp,
)
