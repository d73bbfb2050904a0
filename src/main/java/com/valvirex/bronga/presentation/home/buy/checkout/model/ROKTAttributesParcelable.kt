package com.valvirex.bronga.presentation.home.buy.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The placed order's attributes handed to the confirmation's offers placement (name to value). */
@Parcelize
data class ROKTAttributesParcelable(val attributes: Map<String, String> = emptyMap()) : Parcelable
