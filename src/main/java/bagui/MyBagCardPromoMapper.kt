/*
 * Turns the cart's card promo into a bag row in two steps. fromPromoCard builds a CardPromoItem
 * with the app-wide context and brand code. createPromoCard then turns that item into the savings
 * calculator model. The object keeps no state, and each fromPromoCard call builds its own
 * CardPromoMapper.
 */
package bagui

import android.content.Context
import app.bag.checkout.CardPromoMapper
import app.bag.savings.toSavingCalculatorUIModel
import app.core.AppLocator
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import providers.HtmlProviderImpl
import text.spans.SpannableTextBuilder
import java.lang.ref.WeakReference

/** The bag's store card offer: from the cart's promo to the savings calculator row. */
object MyBagCardPromoMapper {

    /** The offer as shown (message, brand icon and card image of the app's brand, amounts formatted). */
    fun fromPromoCard(promoCard: MyBagModel.MyBagCardPromo): MyBagModel.CardPromoItem {
        // The application context comes from AppLocator rather than the caller. The two
        // description strings are read from its resources.
        val context = AppLocator.applicationContext
        // First name, legal details and the mapper's last argument are all passed as null. The
        // result is forced non-null with !!, so a null answer throws NullPointerException here.
        return CardPromoMapper(
            context,
            AppConfig.getInstance().getBrandCode(),
            HtmlProviderImpl(),
            SpannableTextBuilder(),
            null
        ).createCardPromoItem(
            myBagCardPromo = promoCard,
            firstName = null,
            messageBagPreApproved = context.getString(R.string.my_bag_promo_card_description_pre_approved),
            messageBagGeneric = context.getString(R.string.my_bag_promo_card_description_generic),
            legalDetailsText = null
        )!!
    }

    /**
     * Delegates to the toSavingCalculatorUIModel extension. The context is held weakly and the
     * callback may be null.
     */
    fun createPromoCard(
        promoCard: MyBagModel.CardPromoItem,
        context: WeakReference<Context>,
        savingsCalculatorCallback: ((String) -> Unit)?,
        promoterCardTextId: Int,
        textBuilder: SpannableTextBuilder
    ): MyBagUIModel.MyBagUISavingsCalculatorItem =
        promoCard.toSavingCalculatorUIModel(savingsCalculatorCallback, context, promoterCardTextId, textBuilder)
}
