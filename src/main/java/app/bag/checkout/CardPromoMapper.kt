/*
 * Turns a bag card-promo model into a CardPromoItem, and then into a savings-calculator UI model.
 * The brand prefix chooses the icon and card image resources. Promo text is parsed from HTML into
 * one shared SpannableTextBuilder, so each build clears what the previous build left in it.
 * createSavingsCalculatorItem first runs createCardPromoItem. It then passes that item, the
 * callback, the weak context and the same builder to toSavingCalculatorUIModel.
 */
package app.bag.checkout

import android.content.Context
import android.text.Spanned
import app.bag.savings.toSavingCalculatorUIModel
import brand2.Brand
import app.resources.getString
import providers.HtmlProvider
import app.ui.appLocale
import app.ui.formatCapitalizeText
import app.ui.formatWithoutCurrencySymbol
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import text.spans.SpannableTextBuilder
import java.lang.ref.WeakReference

/**
 * @prop context held by a weak reference
 * @prop brandPrefix current app brand
 * */
class CardPromoMapper(
    context: Context,
    private val brandPrefix: String,
    private val htmlProvider: HtmlProvider,
    private val spannableStringBuilderWrapper: SpannableTextBuilder,
    private val savingsCalculatorCallback: ((String) -> Unit)?
) {
    /**
     * Held weakly so the mapper does not keep the context from being collected.
     */
    private val context: WeakReference<Context> = WeakReference(context)

    /* providers */
    private fun getBrandIconRes(brand: String) = when (brand.uppercase(appLocale())) {
        // The prefix is upper-cased with the app locale before comparison, and a prefix that
        // matches none of the four brand values falls back to the GAP icon.
        Brand.GAP.value -> R.drawable.ic_gapper
        Brand.OldNavy.value -> R.drawable.ic_navy
        Brand.Athleta.value -> R.drawable.ic_athleta
        Brand.BananaRepublic.value -> R.drawable.ic_banana
        else -> R.drawable.ic_gapper
    }

    /**
     * Old Navy and Banana Republic share the navy card image, and every other prefix, including
     * unknown ones, gets the default half-visible card.
     */
    private fun getBrandImageRes(brand: String) = when (brand.uppercase(appLocale())) {
        Brand.OldNavy.value, Brand.BananaRepublic.value -> R.drawable.rwd_credit_card_navy_healf_visible
        else -> R.drawable.rwd_credit_card_half_visible
    }

    /* builders */
    private fun buildPromoText(
        firstName: String?,
        isPreApproved: Boolean,
        messageBagPreApproved: String,
        messageBagGeneric: String
    ): Spanned {
        // The builder is shared across calls, so its spans and text are cleared first; otherwise
        // each description would still contain the previous one.
        spannableStringBuilderWrapper.removeAllSpans()
        spannableStringBuilderWrapper.clear()

        return spannableStringBuilderWrapper.apply {
            // A null or blank name skips the greeting, which leaves only the promo message.
            if (!firstName.isNullOrBlank()) {
                append(buildFirstNameMessage(firstName))
            }
            append(buildPromoMessage(isPreApproved, messageBagPreApproved, messageBagGeneric))
        }.build()
    }

    private fun buildFirstNameMessage(firstName: String): Spanned {
        // The name is lower-cased and passed through formatCapitalizeText, then inserted into the
        // alert string, which is parsed as HTML with flags 0.
        val formattedAlert = context.getString(
            R.string.my_bag_first_name_alert,
            firstName.lowercase().formatCapitalizeText()
        )

        return htmlProvider.htmlParse(formattedAlert, 0)

    }

    private fun buildPromoMessage(
        isPreApproved: Boolean,
        messageBagPreApproved: String,
        messageBagGeneric: String
    ): Spanned {
        // Uses the pre-approved message when isPreApproved is true and the generic message
        // otherwise.
        val message = messageBagPreApproved.takeIf { isPreApproved } ?: messageBagGeneric
        return htmlProvider.htmlParse(message, 0)
    }

    /* creators */
    fun createCardPromoItem(
        myBagCardPromo: MyBagModel.MyBagCardPromo?,
        firstName: String?,
        messageBagPreApproved: String,
        messageBagGeneric: String,
        legalDetailsText: String?
    ): MyBagModel.CardPromoItem? {
        // Returns null when no promo model is given; otherwise the fields come from its cardPromo
        // plus the brand prefix.
        return myBagCardPromo?.let {
            val brandIcon = getBrandIconRes(brandPrefix)
            val description = buildPromoText(
                firstName = firstName,
                isPreApproved = myBagCardPromo.cardPromo.isPreApproved,
                messageBagPreApproved = messageBagPreApproved,
                messageBagGeneric = messageBagGeneric
            )

            // The estimated subtotal is optional and stays null when absent, while
            // beforeOrderTotal is always formatted.
            val estimatedSubTotal =
                myBagCardPromo.cardPromo.estimatedSubTotal?.formatWithoutCurrencySymbol()

            MyBagModel.CardPromoItem(
                description = description,
                brandIcon = brandIcon,
                legalDetail = legalDetailsText,
                rawAmount = myBagCardPromo.cardPromo.beforeOrderTotal.formatWithoutCurrencySymbol(),
                amountPicker = myBagCardPromo.cardPromo.estimatedSavings,
                approxSavings = estimatedSubTotal,
                isPreApproved = myBagCardPromo.cardPromo.isPreApproved,
                creditCardRes = getBrandImageRes(brandPrefix),
                brand = brandPrefix
            )
        }
    }

    fun createSavingsCalculatorItem(
        myBagCardPromo: MyBagModel.MyBagCardPromo?,
        firstName: String?,
        messageBagPreApproved: String,
        messageBagGeneric: String,
        legalDetailsText: String?
    ): MyBagUIModel.MyBagUISavingsCalculatorItem? {
        // A null promo gives null here as well, because the safe call skips the UI conversion.
        return createCardPromoItem(
            myBagCardPromo = myBagCardPromo,
            firstName = firstName,
            messageBagPreApproved = messageBagPreApproved,
            messageBagGeneric = messageBagGeneric,
            legalDetailsText = legalDetailsText
        )?.toSavingCalculatorUIModel(
            promoCardCallback = savingsCalculatorCallback,
            context = context,
            messageBagPreApprovedRes = R.string.my_bag_promo_card_description_pre_approved,
            spannableWrapper = spannableStringBuilderWrapper
        )
    }
}
