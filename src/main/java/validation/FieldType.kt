/*
 * Lists the form fields that validation covers, and marks every type as required except
 * OPTIONAL_DAY_PHONE.
 */
package validation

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
    PAYMENT_CARD_SYNCHRONY,
    PAYMENT_CARD_DATE,
    PAYMENT_CARD_CVV,
    PAYMENT_CARD_ADDRESS,
    SMS_CODE;

    /**
     * Computed on each access: OPTIONAL_DAY_PHONE gives false, and any other type, such as
     * DAY_PHONE, gives true.
     */
    val isRequired: Boolean
        get() =
            when (this) {
                OPTIONAL_DAY_PHONE -> false
                else -> true
            }
}
