package app.bag.savings

import android.content.Context
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.resources.getString
import app.ui.formatWithoutCurrencySymbol
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import text.spans.SpannableTextBuilder
import java.lang.ref.WeakReference

/**
 * The bag's savings calculator row from its card promo: the bag total, the savings the card would
 * give (amountPicker) and the total with the card. The offer details read the pre-approved text for
 * a pre-approved shopper, else the promo's legal details; tapping them hands the brand to
 * [promoCardCallback]. Without a legal detail or callback the details are hidden.
 */
fun MyBagModel.CardPromoItem.toSavingCalculatorUIModel(
    promoCardCallback: ((String) -> Unit)?,
    context: WeakReference<Context>,
    messageBagPreApprovedRes: Int,
    spannableWrapper: SpannableTextBuilder
): MyBagUIModel.MyBagUISavingsCalculatorItem {
    val total = rawAmount.replace(",", "").toDoubleOrNull()
    val totalWithCard = if (total != null && amountPicker != null) (total - amountPicker).coerceAtLeast(0.0) else null
    val detailsText = if (isPreApproved) context.getString(messageBagPreApprovedRes) else legalDetail.orEmpty()
    spannableWrapper.removeAllSpans()
    spannableWrapper.clear()
    spannableWrapper.append(detailsText)
    if (promoCardCallback != null && detailsText.isNotEmpty()) {
        spannableWrapper.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = promoCardCallback(brand)
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, 0, detailsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return MyBagUIModel.MyBagUISavingsCalculatorItem(
        promotionDescription = description,
        cardImg = creditCardRes,
        total = rawAmount,
        savings = approxSavings.orEmpty(),
        discount = amountPicker?.formatWithoutCurrencySymbol(),
        savingsNumber = amountPicker?.toString(),
        totalWithCard = totalWithCard?.formatWithoutCurrencySymbol(),
        isPreApproved = isPreApproved,
        offerDetailsText = spannableWrapper.build(),
        backgroundCTA = R.drawable.button_secondary,
        offerDetailsVisibility = if (detailsText.isEmpty()) View.GONE else View.VISIBLE
    )
}
