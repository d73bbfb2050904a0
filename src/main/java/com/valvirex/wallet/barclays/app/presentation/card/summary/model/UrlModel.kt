package com.valvirex.wallet.barclays.app.presentation.card.summary.model

import androidx.annotation.Keep

/** A page of the card issuer to open in the web view: its address and the title shown above it. */
@Keep
data class UrlModel(val url: String, val title: String)
