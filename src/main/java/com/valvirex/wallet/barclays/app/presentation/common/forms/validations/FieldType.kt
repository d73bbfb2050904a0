/*
 * Lists the kinds of form fields along with their display rules. Only PASSWORD and EMAIL get a
 * valid-field icon, and every other type returns 0. OPTIONAL_DAY_PHONE is the only type whose
 * errors are not shown.
 */
package com.valvirex.wallet.barclays.app.presentation.common.forms.validations

import androidx.annotation.Keep
import design.FieldIcons

@Keep
enum class FieldType {
    FIRST_NAME_REGISTER,
    FIRST_NAME,
    LAST_NAME,
    PASSWORD,
    MATCH_PASSWORD,
    EMAIL,
    ADDRESS_LINE_1,
    CITY,
    STATE,
    ZIP_CODE,
    DAY_PHONE,
    OPTIONAL_DAY_PHONE,
    PAYMENT_CARD,
    PAYMENT_CARD_DATE,
    PAYMENT_CARD_CVV,
    PAYMENT_CARD_ADDRESS;

    fun getValidFieldIcon() = when (this) {
        PASSWORD, EMAIL -> FieldIcons.validFieldIcon
        else -> 0
    }

    fun isDisplayErrorEnable(): Boolean {
        return when (this) {
            OPTIONAL_DAY_PHONE -> false
            else -> true
        }
    }
}
