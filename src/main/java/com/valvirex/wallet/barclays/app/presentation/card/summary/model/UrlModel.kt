package com.valvirex.wallet.barclays.app.presentation.card.summary.model

import androidx.annotation.Keep

/** A page of the card issuer to open in the web view: its address and the title shown above it. */
@Keep
open class UrlModel(val url: String, val title: String) {
    /** A page asked for from the card screen, with what it was asked for. */
    class Url(model: UrlModel, val intent: UrlIntent) : UrlModel(model.url, model.title)

    enum class UrlIntent { CARD_DETAILS, PAYMENT_OPTIONS }
}
