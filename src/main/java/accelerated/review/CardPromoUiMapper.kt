package accelerated.review

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.StringRes
import java.lang.ref.WeakReference

/**
 * The store card offer of the review: the text of [stringResourceId], all of it a link that opens
 * the offer's terms at the url given (through [onWebViewClickCallback], which shows it in a web view).
 */
class CardPromoUiMapper(
    context: Context,
    private val onWebViewClickCallback: (String) -> Unit,
    @StringRes private val stringResourceId: Int,
) {
    private val contextRef = WeakReference(context)

    fun map(termsUrl: String): CharSequence? {
        val text = contextRef.get()?.getString(stringResourceId) ?: return null
        return SpannableString(text).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onWebViewClickCallback(termsUrl)
            }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
