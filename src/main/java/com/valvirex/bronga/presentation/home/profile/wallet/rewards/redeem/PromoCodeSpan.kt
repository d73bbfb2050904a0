package com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel

/** The tappable code of an offer row: hands the offer's code to the screen (copy/show). */
class PromoCodeSpan(
    private val onPromoCodeTapped: (String) -> Unit,
    private val offer: MultiTenderOffersModel,
) : ClickableSpan() {
    override fun onClick(widget: View) = onPromoCodeTapped(offer.promotionCode)

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}

/** The tappable code of the birthday offer row. */
class BirthdayPromoCodeSpan(
    private val onPromoCodeTapped: (String) -> Unit,
    private val offer: MultiTenderOffersModel,
) : ClickableSpan() {
    override fun onClick(widget: View) = onPromoCodeTapped(offer.promotionCode)

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}
