package wallet.barclays

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import resources.StringResources
import app.ui.LocaleProvider
import app.ui.underlineText
import app.ui.widget.AppConfig
import brand2.Brand
import com.valvirex.bronga.R
import java.lang.ref.WeakReference

/**
 * Provides brand-specific Barclays text content for the account screen.
 *
 * The title and button label vary by the current brand, so this provider centralizes that
 * brand-dependent text resolution.
 *
 * @property contextRef A [WeakReference] to an Android context used for resolving string resources.
 */
class BarclaysTextProvider(context: Context) {

    private val contextRef = WeakReference(context)

    /**
     * Returns the Barclays section title with brand-specific formatting.
     *
     * One brand renders the title as unstyled text, all other brands underline it.
     * The brand code is upper-cased with the app locale before comparison.
     *
     * @return The title as a [Spannable] — either plain [SpannableString] or underlined text.
     */
    fun getTitle(): Spannable {
        // The config code is upper-cased with the app locale before being compared with the Brand
        // constants. Matching is exact string equality, so casing must agree.
        val brandCode = AppConfig.getInstance().brandCode.uppercase(LocaleProvider.currentLocale())
        return when (brandCode) {
            // Only this brand gets a plain, unstyled title. Every other code, including unknown
            // ones, gets the underlined text.
            Brand.OldNavy.code -> SpannableString(
                StringResources.getString(contextRef, R.string.account_barclays_opt_in_title)
            )

            else -> {
                // The same string resource is used in both branches, so only the styling differs
                // by brand.
                StringResources.getString(contextRef, R.string.account_barclays_opt_in_title)
                    .underlineText()
            }
        }
    }

    /**
     * Returns the brand-specific call-to-action button label for the Barclays card section,
     * with a default label for any other brand.
     *
     * @return The localized button label string for the current brand.
     */
    fun getButtonText(): String {
        // The brand code is normalised the same way as in getTitle. Any code not listed falls to
        // the default label.
        val brandCode = AppConfig.getInstance().brandCode.uppercase(LocaleProvider.currentLocale())
        return when (brandCode) {
            Brand.BananaRepublic.code -> StringResources.getString(contextRef, R.string.account_barclays_button_banana_republic)
            Brand.OldNavy.code -> StringResources.getString(contextRef, R.string.account_barclays_button_old_navy)
            Brand.Athleta.code -> StringResources.getString(contextRef, R.string.account_barclays_button_athleta)
            else -> StringResources.getString(contextRef, R.string.account_barclays_button_default)
        }
    }

}
