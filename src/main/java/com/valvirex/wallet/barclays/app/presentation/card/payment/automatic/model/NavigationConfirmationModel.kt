package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** What the confirmation screen shows after an automatic payment is set up. */
@Keep
@Parcelize
data class NavigationConfirmationModel(
    val bankAccountNick: String?,
    val amount: String?,
    val paymentDue: String?,
    val accountId: String,
) : Parcelable
