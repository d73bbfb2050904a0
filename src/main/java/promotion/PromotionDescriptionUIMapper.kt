package promotion

import android.content.Context
import com.valvirex.bronga.R

/** Texts of the promo details sheet: its title, and the line that names the code to use. */
class PromotionDescriptionUIMapper(private val context: Context) {

    fun getTitle(): String = context.getString(R.string.promo_details_title)

    fun getSubtitle(promoCode: String): String = context.getString(R.string.promo_details_use_code, promoCode)
}
