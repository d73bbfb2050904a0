/*
 * Builds the navigation action from the card details to the web view. The caller sets the url and
 * title through the chaining setters, and navigation then reads the action id and the arguments
 * bundle.
 */
package creditcard

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvirex.bronga.R

/** Where the card screens go from the card details: the issuer's page in the web view. */
class CreditCardDetailsFragmentDirections private constructor() {
    class ActionCreditCardDetailsFragmentToWebView : NavDirections {
        /**
         * An argument that is never set still goes into the bundle, holding its empty default.
         */
        private var url: String = ""
        private var title: String = ""

        fun setUrl(url: String): ActionCreditCardDetailsFragmentToWebView = apply { this.url = url }
        fun setTitle(title: String): ActionCreditCardDetailsFragmentToWebView = apply { this.title = title }

        override val actionId: Int = R.id.action_creditCardDetailsFragment_to_webView

        /**
         * A new Bundle is built on each read, so it carries the values set up to that moment; the
         * keys "url" and "title" are the names the destination reads its arguments by.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", url)
                putString("title", title)
            }
    }

    companion object {
        fun actionCreditCardDetailsFragmentToWebView() = ActionCreditCardDetailsFragmentToWebView()
    }
}
