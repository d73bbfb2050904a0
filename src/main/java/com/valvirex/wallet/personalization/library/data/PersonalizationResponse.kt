/*
 * The personalization answer: the shopper's account, attributes, preferences and card status, all
 * declared non-null, with @Keep holding the classes and their fields under code shrinking.
 */
package com.valvirex.wallet.personalization.library.data

import androidx.annotation.Keep

/** The personalization endpoint's answer for the signed-in shopper. */
@Keep
data class PersonalizationResponse(
    val customerAccount: CustomerAccount,
    val customerAttributes: CustomerAttributes,
    val divisionPreference: String,
    val categoryPreference: String,
    val cardStatus: String,
)

@Keep
data class CustomerAccount(
    val firstName: String,
    val associate: Boolean,
)
