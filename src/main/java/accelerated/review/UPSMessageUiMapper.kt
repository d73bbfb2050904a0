package accelerated.review

import android.content.Context
import com.valvirex.bronga.R

/** The line the review's shipping address row shows while the order ships to a UPS Access Point. */
class UPSMessageUiMapper(private val context: Context) {
    fun buildUpsMessage(): CharSequence = context.getString(R.string.checkout_ups_store_message)
}
