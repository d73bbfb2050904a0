/*
 * Classifies payment card numbers by their leading digits, checks them with a Luhn sum and
 * per-type length rules, formats them into " - " separated groups, and translates between detected
 * types, type codes and backend type strings. detectCardType is the classifier behind most public
 * methods: it tries the bin checks in a fixed order, and the first match wins. Two mutable fields
 * carry state between calls. cardType is written by isValidCardNumber2 and analyze, and promo only
 * by analyze. getCardTypeLabelRes, getCardNumberMaxLength, getCvcLength, isPlccCard and
 * isSypiPlccOrPromo read whatever was stored last, so one of those writers must run on the current
 * number first. Methods that take a backend type string all go through BackendCardType.fromValue,
 * which turns any unrecognised string into BACKEND_UNKNOWN_TYPE.
 */
package com.valvirex.bronga.common.forms.validations.card

import androidx.annotation.Keep
import card.CardDetail
import card.CardFormatter
import resources.CardIcons
import resources.CardStrings
import validator.CardValidator

/**
 * Detects card types by BIN, validates card numbers and formats them for display.
 */
class CardValidatorImpl : CardValidator, CardFormatter {

    /**
     * Set only by analyze, from isPromoCardNumber, and read by isSypiPlccOrPromo, so it reflects
     * the last analyzed number even after isValidCardNumber2 has moved cardType on to another
     * number.
     */
    private var promo: Boolean = false
    /**
     * Last detected type, written by isValidCardNumber2 and analyze. It starts as NONE, so before
     * either runs the stored-state getters report the unknown-card values: otherCard label, max
     * length 25 and CVC length 0.
     */
    private var cardType: CardType = CardType.NONE
    /**
     * Branch order is a rule here: the store bins overlap wider network patterns and must be
     * tested first. For example 5397651234567890 also matches the ^5[1-5] pattern of
     * isMastercardBin, but isBarclaysGapPlccBin is reached first, so it becomes
     * CARD_TYPE_BARCLAYS_GAP_PLCC. Likewise a number starting 6221260 matches both the
     * isDiscoverBin range and ^62, and comes out as CARD_TYPE_DISCOVER. The OTHER bin group is
     * never consulted here, so 4479931234567890 is classified as CARD_TYPE_VISA.
     */
    private fun detectCardType(cardNumber: String): CardType {
        return when {
            isBarclaysGapPlccBin(cardNumber) -> CardType.CARD_TYPE_BARCLAYS_GAP_PLCC
            isBarclaysOldNavyPlccBin(cardNumber) -> CardType.CARD_TYPE_BARCLAYS_ON_PLCC
            isBarclaysBrPlccBin(cardNumber) -> CardType.CARD_TYPE_BARCLAYS_BR_PLCC
            isBarclaysAtPlccBin(cardNumber) -> CardType.CARD_TYPE_BARCLAYS_AT_PLCC
            // The prefixes 6018595 and 6018596 and the pattern 601859[0-4] are disjoint, so the
            // order of these four SYPI checks among themselves does not change the result.
            isSypiGapPlccBin(cardNumber) -> CardType.CARD_TYPE_SYPI_GAP_PLCC
            isSypiOldNavyPlccBin(cardNumber) -> CardType.CARD_TYPE_SYPI_ON_PLCC
            isSypiAtPlccBin(cardNumber) -> CardType.CARD_TYPE_SYPI_AT_PLCC
            isSypiBrPlccBin(cardNumber) -> CardType.CARD_TYPE_SYPI_BR_PLCC
            isGapCbccBin(cardNumber) -> CardType.CARD_TYPE_GAP_CBCC
            isOldNavyCbccBin(cardNumber) -> CardType.CARD_TYPE_ON_CBCC
            isBrCbccBin(cardNumber) -> CardType.CARD_TYPE_BR_CBCC
            isAtCbccBin(cardNumber) -> CardType.CARD_TYPE_AT_CBCC
            // isAmexBin and isDinersBin cannot both match, because ^3[47] and ^3[068] differ in
            // the second digit, and isDinersBin leaves 3088 and 3096 to isJcbBin.
            isAmexBin(cardNumber) -> CardType.CARD_TYPE_AMEX
            isDinersBin(cardNumber) -> CardType.CARD_TYPE_DINERS
            isDiscoverBin(cardNumber) -> CardType.CARD_TYPE_DISCOVER
            isJcbBin(cardNumber) -> CardType.CARD_TYPE_JCB
            isMastercardBin(cardNumber) -> CardType.CARD_TYPE_MASTERCARD
            // Anything starting with 4 that reaches this branch is CARD_TYPE_VISA. An empty
            // string, letters, or an unmatched prefix such as 7 fall through to NONE.
            isVisaBin(cardNumber) -> CardType.CARD_TYPE_VISA
            isUnionPayBin(cardNumber) -> CardType.CARD_TYPE_UNION_PAY
            else -> CardType.NONE
        }
    }

    // Return true only if the value passed in corresponds to known plcc or cbcc backend types
    fun isPlccOrCbccBackendType(cardType: String): Boolean {
        // fromValue maps unknown strings to BACKEND_UNKNOWN_TYPE, which lands in else. The result
        // is true for the plain store values 5, 7, 8 and 11, the PLCC values 30 to 33 and the CBCC
        // values 34 to 37. Matching is exact, so "05" or " 5" gives false.
        return BackendCardType.fromValue(cardType).let {
            when (it) {
                BackendCardType.BACKEND_CARD_BANANA_REPUBLIC_TYPE_PLCC,
                BackendCardType.BACKEND_CARD_BANANA_REPUBLIC_TYPE,
                BackendCardType.BACKEND_CARD_OLD_NAVY_TYPE_PLCC,
                BackendCardType.BACKEND_CARD_OLD_NAVY_TYPE,
                BackendCardType.BACKEND_CARD_GAP_TYPE_PLCC,
                BackendCardType.BACKEND_CARD_GAP_TYPE,
                BackendCardType.BACKEND_CARD_ATHLETA_TYPE_PLCC,
                BackendCardType.BACKEND_CARD_ATHLETA_TYPE,
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_BR_CBCC,
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_ON_CBCC,
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_GAP_CBCC,
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_AT_CBCC -> true
                else -> false
            }
        }
    }

    fun isMastercardCbccBackendType(cardType: String): Boolean {
        // True only for the backend values 34 to 37; the plain value 2 of
        // BACKEND_CARD_MASTER_CARD_TYPE gives false.
        return BackendCardType.fromValue(cardType).let {
            when (it) {
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_BR_CBCC,
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_ON_CBCC,
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_GAP_CBCC,
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_AT_CBCC -> true
                else -> false
            }
        }
    }

    // Return true only if the value passed in corresponds to known plcc or cbcc bins
    override fun isKnownPlccNumber(cardNumber: String): Boolean {
        // Short-circuits on the first matching prefix. Each bin pattern needs at least one digit
        // after its prefix, so a bare 539765 gives false while 5397650 gives true. The special
        // bins tested by isSpecialPlccNumber are not included here.
        return isBarclaysGapPlccBin(cardNumber) || isBarclaysOldNavyPlccBin(cardNumber) ||
            isBarclaysBrPlccBin(cardNumber) || isBarclaysAtPlccBin(cardNumber) || isSypiGapPlccBin(cardNumber) ||
            isSypiOldNavyPlccBin(cardNumber) || isSypiAtPlccBin(cardNumber) || isSypiBrPlccBin(cardNumber) ||
            isGapCbccBin(cardNumber) || isOldNavyCbccBin(cardNumber) || isBrCbccBin(cardNumber) ||
            isAtCbccBin(cardNumber)
    }

    // Returns true only if the value passed in corresponds to known special
    // plcc bins that are not listed as basic
    override fun isSpecialPlccNumber(cardNumber: String): Boolean {
        // Several of these prefixes nest inside known bins. 60185950 lies within 6018595, tested
        // by isSypiGapPlccBin, and isAthletaPlccBin uses the same 604594 prefix as
        // isSypiAtPlccBin, so such numbers are true both here and in isKnownPlccNumber. The
        // prefixes 447993 to 447995 and 466008 are tested only here.
        return isSypiSpecialGapPlccBin(cardNumber) || isSypiSpecialOldNavyPlccBin(cardNumber) ||
            isSypiSpecialBrPlccBin(cardNumber) || isAthletaPlccBin(cardNumber) || isGapPlccSecondBin(cardNumber) ||
            isGapPlccThirdBin(cardNumber) || isGapPlccBin(cardNumber) || isOldNavyPlccBin(cardNumber)
    }

    // Returns true only if the value passed in corresponds to promo bins
    fun isPromoCardNumber(cardNumber: String): Boolean {
        // Regex.matches requires the whole string to fit, so each pattern accepts only digits
        // after the prefix, and at least one of them. 5107000212345678 is promo, but the same
        // number with a trailing space is not. Every promo prefix extends one of the PLCC or CBCC
        // bins, for example 51070002 within 510700, and isValidCardNumber depends on that. The
        // list and its regexes are rebuilt on every call.
        return listOf(
            "^51070002[0-9]+", "^5397720[4-6][0-9]+",
            "^5106900[2-3][0-9]+", "^5397650[2-3][0-9]+",
            "^5209430[4-6][0-9]+", "^(?:5527360[8-9]|5527361[0-4])[0-9]+",
            "^5534690[4-6][0-9]+", "^5598320[4-7][0-9]+"
        ).any { it.toRegex().matches(cardNumber) }
    }

    /**
     * PLCC Bins
     */
    private fun isBarclaysGapPlccBin(cardNumber: String) = "^539765[0-9]+".toRegex().containsMatchIn(cardNumber)
    /**
     * Each bin check anchors at the start with ^ and uses containsMatchIn, so any characters may
     * follow once the prefix and one further digit are present.
     */
    private fun isBarclaysOldNavyPlccBin(cardNumber: String) = "^539772[0-9]+".toRegex().containsMatchIn(cardNumber)
    private fun isBarclaysBrPlccBin(cardNumber: String) = "^510690[0-9]+".toRegex().containsMatchIn(cardNumber)
    private fun isBarclaysAtPlccBin(cardNumber: String) = "^510700[0-9]+".toRegex().containsMatchIn(cardNumber)

    /**
     * CBCC Bins
     */
    private fun isGapCbccBin(cardNumber: String) = "^520943[0-9]+".toRegex().containsMatchIn(cardNumber)
    /**
     * These four CBCC prefixes all start with 5 and fall inside ^5[1-5], which is why
     * detectCardType tests them before isMastercardBin.
     */
    private fun isOldNavyCbccBin(cardNumber: String) = "^552736[0-9]+".toRegex().containsMatchIn(cardNumber)
    private fun isBrCbccBin(cardNumber: String) = "^553469[0-9]+".toRegex().containsMatchIn(cardNumber)
    private fun isAtCbccBin(cardNumber: String) = "^559832[0-9]+".toRegex().containsMatchIn(cardNumber)

    /**
     * OTHER Bins
     */
    private fun isGapPlccBin(cardNumber: String) = "^447993[0-9]+".toRegex().containsMatchIn(cardNumber)
    /**
     * This OTHER group is not used by detectCardType; only isSpecialPlccNumber reads these checks.
     */
    private fun isGapPlccSecondBin(cardNumber: String) = "^447994[0-9]+".toRegex().containsMatchIn(cardNumber)
    private fun isGapPlccThirdBin(cardNumber: String) = "^447995[0-9]+".toRegex().containsMatchIn(cardNumber)
    private fun isOldNavyPlccBin(cardNumber: String) = "^466008[0-9]+".toRegex().containsMatchIn(cardNumber)
    /**
     * The bracket [0-4] excludes the 6018595 and 6018596 prefixes, so a number matches at most one
     * of isSypiBrPlccBin, isSypiGapPlccBin and isSypiOldNavyPlccBin.
     */
    private fun isSypiBrPlccBin(cardNumber: String) = "^601859[0-4][0-9]+".toRegex().containsMatchIn(cardNumber)
    private fun isSypiGapPlccBin(cardNumber: String) = "^6018595[0-9]+".toRegex().containsMatchIn(cardNumber)

    // The same bin is checked both as SYPI Athleta and as a special Athleta plcc bin
    private fun isSypiAtPlccBin(cardNumber: String) = "^604594[0-9]+".toRegex().containsMatchIn(cardNumber)
    private fun isAthletaPlccBin(cardNumber: String) = "^604594[0-9]+".toRegex().containsMatchIn(cardNumber)
    private fun isSypiOldNavyPlccBin(cardNumber: String) = "^6018596[0-9]+".toRegex().containsMatchIn(cardNumber)
    /**
     * Each of the three special SYPI prefixes appends a 0 to a seven-digit SYPI prefix. Every
     * special match is therefore also a match of the corresponding basic check, for example
     * 60185940 within 601859[0-4].
     */
    private fun isSypiSpecialGapPlccBin(cardNumber: String) = "^60185950[0-9]+".toRegex().containsMatchIn(cardNumber)
    private fun isSypiSpecialOldNavyPlccBin(cardNumber: String) = "^60185960[0-9]+".toRegex().containsMatchIn(cardNumber)
    private fun isSypiSpecialBrPlccBin(cardNumber: String) = "^60185940[0-9]+".toRegex().containsMatchIn(cardNumber)

    /**
     * The network checks look only at the first one or two characters, or parse a few leading
     * digits, and need no further digit, so "34" alone already counts as a CARD_TYPE_AMEX prefix.
     */
    private fun isAmexBin(cardNumber: String) = "^3[47]".toRegex().containsMatchIn(cardNumber)
    private fun isDinersBin(cardNumber: String) : Boolean {
        // 3088 and 3096 are JCB bins
        return "^3[068]".toRegex().containsMatchIn(cardNumber) && !"^(?:3088|3096)".toRegex().containsMatchIn(cardNumber)
    }

    private fun isDiscoverBin(cardNumber: String) : Boolean {
        // Leading seven digits in 6221260…6229259
        val bin = parseLeadingDigits(cardNumber, 7)
        // parseLeadingDigits returns -1 for short or non-numeric input, which fails the range,
        // leaving only the regex to match. The upper bound is exclusive: a number starting 6229259
        // is in range, while one starting 6229260 is not and is later taken by isUnionPayBin
        // through ^62.
        return (6221260 <= bin && bin < 6229260) || "^6(?:011|5)".toRegex().containsMatchIn(cardNumber)
    }

    private fun isJcbBin(cardNumber: String) : Boolean {
        // Leading four digits in 3528…3589
        val bin = parseLeadingDigits(cardNumber, 4)
        // The range 3528 <= bin < 3590 covers 3528 through 3589. The regex adds five single
        // prefixes, including the 3088 and 3096 that isDinersBin excludes.
        return (3528 <= bin && bin < 3590) || "^(?:3088|3096|3112|3158|3337)".toRegex().containsMatchIn(cardNumber)
    }

    private fun isMastercardBin(cardNumber: String) : Boolean {
        // Leading four digits in 2221…2720
        val bin = parseLeadingDigits(cardNumber, 4)
        // Covers 2221 through 2720 plus 51 to 55 through the regex. A number starting 2720
        // matches; one starting 2721 matches no check at all and ends as NONE.
        return (2221 <= bin && bin < 2721) || "^5[1-5]".toRegex().containsMatchIn(cardNumber)
    }

    private fun isVisaBin(cardNumber: String) = "^4".toRegex().containsMatchIn(cardNumber)
    private fun isUnionPayBin(cardNumber: String) = "^62".toRegex().containsMatchIn(cardNumber)
    /**
     * Walks from the rightmost digit. Digits at an even distance from the end are added as they
     * are; the others are doubled, with 9 subtracted when the product exceeds 9. For
     * 4111111111111111 the undoubled digits give 8, and the doubled ones give 8 for the leading 4
     * plus 2 for each of seven 1s, 22 in all. The total is 30, and 30 % 10 == 0, so it passes. An
     * empty string sums to 0 and passes, but isValidCardNumber2 rejects it earlier because it
     * detects as NONE.
     */
    private fun isLuhnValid(number: String): Boolean {
        // Luhn checksum
        var sum = 0
        // sum odd digits
        for (i in number.length - 1 downTo 0 step 2) {
            sum += number[i] - '0'
        }
        // sum even digits
        for (i in number.length - 2 downTo 0 step 2) {
            var value = (number[i] - '0') * 2
            // Subtracting 9 equals summing the digits of the product: 7 doubled is 14, and 14 - 9
            // = 5 = 1 + 4.
            if (value > 9) value -= 9
            sum += value
        }

        return sum % 10 == 0
    }

    /**
     * Length is counted on the string as given, so a number that still contains " - " separators
     * or spaces fails. NONE reaches else and is never valid.
     */
    private fun hasValidLength(cardNumberLength :Int, cardType: CardType): Boolean {
        return when (cardType) {
            CardType.CARD_TYPE_AMEX -> cardNumberLength == 15
            // Diners accepts 14, 15 or 16 characters; every other listed type needs exactly one
            // fixed length, except Visa, which allows 13 or 16.
            CardType.CARD_TYPE_DINERS -> cardNumberLength in 14..16
            CardType.CARD_TYPE_JCB,
            CardType.CARD_TYPE_DISCOVER,
            CardType.CARD_TYPE_MASTERCARD,
            CardType.CARD_TYPE_UNION_PAY -> cardNumberLength == 16
            CardType.CARD_TYPE_VISA -> cardNumberLength == 13 || cardNumberLength == 16
            CardType.CARD_TYPE_SYPI_GAP_PLCC,
            CardType.CARD_TYPE_SYPI_ON_PLCC,
            CardType.CARD_TYPE_SYPI_BR_PLCC,
            CardType.CARD_TYPE_SYPI_AT_PLCC,
            CardType.CARD_TYPE_BARCLAYS_GAP_PLCC,
            CardType.CARD_TYPE_BARCLAYS_ON_PLCC,
            CardType.CARD_TYPE_BARCLAYS_BR_PLCC,
            CardType.CARD_TYPE_BARCLAYS_AT_PLCC,
            CardType.CARD_TYPE_GAP_CBCC,
            CardType.CARD_TYPE_ON_CBCC,
            CardType.CARD_TYPE_BR_CBCC,
            CardType.CARD_TYPE_AT_CBCC -> cardNumberLength == 16
            else -> false
        }
    }

    /**
     * Inserts " - " after the 4th, 8th and 12th characters, so 4111111111111111 becomes "4111 -
     * 1111 - 1111 - 1111". A separator is added after index 3 even when it is the last character,
     * so "4111" becomes "4111 - ". Characters past index 15 stay in the last group.
     */
    private fun formatSpacedCardNumber(card: String): String {
        // groups of 4-4-4-rest
        return buildString {
            for (i in card.indices) {
                append(card[i])
                if (i == 3 || i == 7 || i == 11) {
                    append(" - ")
                }
            }
        }
    }

    /**
     * Separators go after the 4th and 10th characters, so 378282246310005 becomes "3782 - 822463 -
     * 10005".
     */
    private fun formatAmexDinersNumber(card: String): String {
        // groups of 4-6-rest
        return buildString {
            for (i in card.indices) {
                append(card[i])
                if (i == 3 || i == 9) {
                    append(" - ")
                }
            }
        }
    }

    /**
     * Reads the stored cardType instead of taking a number, so the label follows the last
     * isValidCardNumber2 or analyze call.
     */
    private fun getCardTypeLabelRes(): Int {
        return when (cardType) {
            CardType.CARD_TYPE_SYPI_GAP_PLCC -> CardStrings.gapPlcc
            CardType.CARD_TYPE_SYPI_ON_PLCC -> CardStrings.oldNavyPlcc
            CardType.CARD_TYPE_SYPI_AT_PLCC -> CardStrings.athletaPlcc
            CardType.CARD_TYPE_SYPI_BR_PLCC -> CardStrings.bananaRepublicPlcc
            CardType.CARD_TYPE_BARCLAYS_GAP_PLCC -> CardStrings.barclaysGapPlcc
            CardType.CARD_TYPE_BARCLAYS_ON_PLCC -> CardStrings.barclaysOldNavyPlcc
            CardType.CARD_TYPE_BARCLAYS_BR_PLCC -> CardStrings.barclaysBananaRepublicPlcc
            CardType.CARD_TYPE_BARCLAYS_AT_PLCC -> CardStrings.barclaysAthletaPlcc
            CardType.CARD_TYPE_GAP_CBCC -> CardStrings.gapCbcc
            CardType.CARD_TYPE_ON_CBCC -> CardStrings.oldNavyCbcc
            CardType.CARD_TYPE_BR_CBCC -> CardStrings.bananaRepublicCbcc
            CardType.CARD_TYPE_AT_CBCC -> CardStrings.athletaCbcc
            CardType.CARD_TYPE_DINERS -> CardStrings.diners
            CardType.CARD_TYPE_DISCOVER -> CardStrings.discover
            CardType.CARD_TYPE_JCB -> CardStrings.jcb
            CardType.CARD_TYPE_AMEX -> CardStrings.amex
            CardType.CARD_TYPE_VISA -> CardStrings.visa
            CardType.CARD_TYPE_MASTERCARD -> CardStrings.mastercard
            CardType.CARD_TYPE_UNION_PAY -> CardStrings.unionPay
            else -> CardStrings.otherCard
        }
    }

    /**
     * Counts the formatted text. 15 digits plus two 3-character separators give 21, and 16 digits
     * plus three separators give 25, matching the groups that formatCardNumber2 produces.
     */
    private fun getCardNumberMaxLength(): Int {
        // Max allowed length
        return if (cardType == CardType.CARD_TYPE_AMEX) {
            21
        } else {
            25
        }
    }

    /**
     * NONE gives 0 because no type is known yet. Every other detected type, including the PLCC and
     * CBCC types, requires 3.
     */
    private fun getCvcLength(): Int {
        // Required CVC length
        return when (cardType) {
            CardType.CARD_TYPE_AMEX -> 4
            CardType.NONE -> 0
            else -> 3
        }
    }

    /**
     * Returns -1 when the string is shorter than length or its prefix does not parse as an Int.
     * Every range check starts at a positive bound, so -1 never matches a range.
     */
    private fun parseLeadingDigits(cardNumber: String, length: Int): Int {
        if (cardNumber.length < length) return -1
        try {
            val leadingDigits = cardNumber.substring(0, length)
            return leadingDigits.toInt()
        } catch (e: NumberFormatException) {
            // ignore failed parse results
        }
        return -1
    }

    /**
     * Returns a backend type string of BackendCardType rather than formatted text; for example
     * 4111111111111111 gives "1". The CARD_TYPE_BARCLAYS_* types map to 30 to 33 as in
     * BackendCardType, while the CBCC types give the plain value 2 instead of 34 to 37.
     */
    override fun formatCardNumber(cardNumber: String): String? {
        // backend card type value for the detected card type
        return when (detectCardType(cardNumber)) {
            CardType.CARD_TYPE_VISA -> "1"
            CardType.CARD_TYPE_MASTERCARD -> "2"
            CardType.CARD_TYPE_AMEX -> "3"
            CardType.CARD_TYPE_DISCOVER -> "4"
            CardType.CARD_TYPE_JCB -> "6"
            CardType.CARD_TYPE_DINERS -> "9"
            CardType.CARD_TYPE_BARCLAYS_GAP_PLCC -> "32"
            CardType.CARD_TYPE_BARCLAYS_ON_PLCC -> "31"
            CardType.CARD_TYPE_BARCLAYS_BR_PLCC -> "30"
            CardType.CARD_TYPE_BARCLAYS_AT_PLCC -> "33"
            CardType.CARD_TYPE_GAP_CBCC, CardType.CARD_TYPE_ON_CBCC, CardType.CARD_TYPE_BR_CBCC,
            CardType.CARD_TYPE_AT_CBCC -> "2" // reported as Mastercard
            // SYPI and any other card types return null
            else -> null
        }
    }

    /*
     * Accepts promo card numbers and any number that is not a known plcc or cbcc bin
     * */
    override fun isValidCardNumber(cardNumber: String): Boolean {
        // Every promo prefix lies inside a PLCC or CBCC bin, so this rejects only non-promo
        // numbers in those bins: 5107000212345678 passes and 5107000112345678 fails. No Luhn or
        // length check runs, so an empty string or "abc" returns true.
        return isPromoCardNumber(cardNumber) || !isKnownPlccNumber(cardNumber)
    }

    /**
     * Splits the number into " - " separated groups depending on the card type
     */
    override fun formatCardNumber2(card: String): String {
        // Only AMEX and DINERS use the 4-6-rest grouping; every other result, including NONE, gets
        // 4-4-4-rest.
        return when (detectCardType(card)) {
            CardType.CARD_TYPE_AMEX, CardType.CARD_TYPE_DINERS -> formatAmexDinersNumber(card)
            else -> formatSpacedCardNumber(card)
        }
    }

    /**
     * Stores the detected card type and checks the Luhn checksum and the length for it
     */
    override fun isValidCardNumber2(cardNumber: String): Boolean {
        // The detected type is stored before validation and stays stored even when the result is
        // false. The checks short-circuit in order, so the length check runs only for a detected
        // type with a passing Luhn sum.
        cardType = detectCardType(cardNumber)
        return cardType != CardType.NONE && isLuhnValid(cardNumber) && hasValidLength(cardNumber.length, cardType)
    }

    /**
     * Maps a card type code to the backend card type value
     */
    override fun getCardTypeName(cardTypeCode: String): String {
        // uppercase() makes the lookup case-insensitive because every CardTypeCode string is upper
        // case, so "visa" gives "1". The plain and the underscored PLCC codes resolve to the same
        // backend value; GAPPLCC and GAP_PLCC both give "32". Unmatched codes give "0".
        return when (cardTypeCode.uppercase()) {
            CardTypeCode.VISA.type -> BackendCardType.BACKEND_CARD_VISA_TYPE.cardType
            CardTypeCode.MASTERCARD.type -> BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE.cardType
            CardTypeCode.AE.type -> BackendCardType.BACKEND_CARD_AMEX_TYPE.cardType
            CardTypeCode.DISCOVER.type -> BackendCardType.BACKEND_CARD_DISCOVER_TYPE.cardType
            CardTypeCode.JCB.type -> BackendCardType.BACKEND_CARD_JCB_TYPE.cardType
            CardTypeCode.DINERS.type -> BackendCardType.BACKEND_CARD_DINERS_TYPE.cardType

            CardTypeCode.GAPPLCC.type -> BackendCardType.BACKEND_CARD_GAP_TYPE_PLCC.cardType
            CardTypeCode.BRPLCC.type -> BackendCardType.BACKEND_CARD_BANANA_REPUBLIC_TYPE_PLCC.cardType
            CardTypeCode.ONPLCC.type -> BackendCardType.BACKEND_CARD_OLD_NAVY_TYPE_PLCC.cardType
            CardTypeCode.ATPLCC.type -> BackendCardType.BACKEND_CARD_ATHLETA_TYPE_PLCC.cardType

            CardTypeCode.GAP_PLCC.type -> BackendCardType.BACKEND_CARD_GAP_TYPE_PLCC.cardType
            CardTypeCode.BR_PLCC.type -> BackendCardType.BACKEND_CARD_BANANA_REPUBLIC_TYPE_PLCC.cardType
            CardTypeCode.ON_PLCC.type -> BackendCardType.BACKEND_CARD_OLD_NAVY_TYPE_PLCC.cardType
            CardTypeCode.AT_PLCC.type -> BackendCardType.BACKEND_CARD_ATHLETA_TYPE_PLCC.cardType
            else -> BackendCardType.BACKEND_UNKNOWN_TYPE.cardType
        }
    }

    override fun isSypiPlccOrPromo(): Boolean {
        // The CARD_TYPE_SYPI_* checks read the stored cardType, and the promo flag comes only from
        // analyze. The CARD_TYPE_BARCLAYS_* and CBCC types count only when promo is set.
        return cardType == CardType.CARD_TYPE_SYPI_GAP_PLCC || cardType == CardType.CARD_TYPE_SYPI_ON_PLCC ||
            cardType == CardType.CARD_TYPE_SYPI_AT_PLCC || cardType == CardType.CARD_TYPE_SYPI_BR_PLCC || promo
    }

    override fun maskCardNumber(cardNumber: String): String? {
        // Returns the CardBrand code shared by the SYPI, BARCLAYS and CBCC type of each store, so
        // three detected types map to each of the four codes.
        return when (detectCardType(cardNumber)) {
            CardType.CARD_TYPE_SYPI_GAP_PLCC, CardType.CARD_TYPE_BARCLAYS_GAP_PLCC, CardType.CARD_TYPE_GAP_CBCC -> CardBrand.GAP.brand
            CardType.CARD_TYPE_SYPI_ON_PLCC, CardType.CARD_TYPE_BARCLAYS_ON_PLCC, CardType.CARD_TYPE_ON_CBCC -> CardBrand.OLD_NAVY.brand
            CardType.CARD_TYPE_SYPI_BR_PLCC, CardType.CARD_TYPE_BARCLAYS_BR_PLCC, CardType.CARD_TYPE_BR_CBCC -> CardBrand.BANANA_REPUBLIC.brand
            CardType.CARD_TYPE_SYPI_AT_PLCC, CardType.CARD_TYPE_BARCLAYS_AT_PLCC, CardType.CARD_TYPE_AT_CBCC -> CardBrand.ATHLETA.brand
            // return null for non plcc or cbcc cards
            else -> null
        }
    }

    override fun getLastFourDigits(cardNumber: String): String? {
        val maskCardNumber = maskCardNumber(cardNumber)
        // Takes the brand code from maskCardNumber and replaces only GP with "GAP"; BR, ON, AT and
        // null pass through unchanged.
        return when (maskCardNumber) {
            CardBrand.GAP.brand -> "GAP"
            else -> maskCardNumber
        }
    }

    override fun isPlccCard(): Boolean {
        // Covers the eight CARD_TYPE_SYPI_* and CARD_TYPE_BARCLAYS_* types in the stored cardType;
        // the four CBCC types return false.
        return (cardType == CardType.CARD_TYPE_SYPI_GAP_PLCC || cardType == CardType.CARD_TYPE_SYPI_ON_PLCC ||
            cardType == CardType.CARD_TYPE_SYPI_AT_PLCC || cardType == CardType.CARD_TYPE_SYPI_BR_PLCC ||
            cardType == CardType.CARD_TYPE_BARCLAYS_GAP_PLCC || cardType == CardType.CARD_TYPE_BARCLAYS_ON_PLCC ||
            cardType == CardType.CARD_TYPE_BARCLAYS_AT_PLCC || cardType == CardType.CARD_TYPE_BARCLAYS_BR_PLCC)
    }

    /*
     *  Returns the card type code for the number, reporting CardTypeCode.GAP_PLCC as "Gap_PLCC"
     *  and an empty string when no code is known.
     */
    override fun normalizeCardNumber(cardNumber: String): String {
        // getCardTypeCodeFor yields GAP_PLCC only for CARD_TYPE_BARCLAYS_GAP_PLCC, so that is the
        // one detected type whose code gets rewritten.
        val cardTypeCode = getCardTypeCodeFor(cardNumber).orEmpty()
        return if (cardTypeCode == CardTypeCode.GAP_PLCC.type) "Gap_PLCC" else cardTypeCode
    }

    // Card type values used by the backend
    @Keep
    enum class BackendCardType(val cardType: String) {
        /**
         * Value 0, which is also what fromValue returns for any string that matches no constant.
         */
        BACKEND_UNKNOWN_TYPE("0"),

        BACKEND_CARD_VISA_TYPE("1"),
        BACKEND_CARD_MASTER_CARD_TYPE("2"),
        BACKEND_CARD_AMEX_TYPE("3"),
        BACKEND_CARD_DISCOVER_TYPE("4"),
        BACKEND_CARD_BANANA_REPUBLIC_TYPE("5"),
        BACKEND_CARD_JCB_TYPE("6"),
        BACKEND_CARD_GAP_TYPE("7"),
        BACKEND_CARD_OLD_NAVY_TYPE("8"),
        BACKEND_CARD_DINERS_TYPE("9"),
        /**
         * 11 follows 9; no constant uses 10.
         */
        BACKEND_CARD_ATHLETA_TYPE("11"),

        /**
         * 30 to 33 are the PLCC values and 34 to 37 the CBCC values. isPlccOrCbccBackendType and
         * isMastercardCbccBackendType list these by constant, so a new value here must be added
         * there as well.
         */
        BACKEND_CARD_BANANA_REPUBLIC_TYPE_PLCC("30"),
        BACKEND_CARD_OLD_NAVY_TYPE_PLCC("31"),
        BACKEND_CARD_GAP_TYPE_PLCC("32"),
        BACKEND_CARD_ATHLETA_TYPE_PLCC("33"),
        BACKEND_CARD_MASTER_CARD_TYPE_BR_CBCC("34"),
        BACKEND_CARD_MASTER_CARD_TYPE_ON_CBCC("35"),
        BACKEND_CARD_MASTER_CARD_TYPE_GAP_CBCC("36"),
        BACKEND_CARD_MASTER_CARD_TYPE_AT_CBCC("37");

        companion object {
            /**
             * A linear scan over values(), compared by exact string equality, so "0" and any
             * unknown, padded or differently formatted string all give BACKEND_UNKNOWN_TYPE.
             */
            fun fromValue(value: String): BackendCardType = values().firstOrNull { it.cardType == value }
                ?: BACKEND_UNKNOWN_TYPE
        }
    }

    @Keep
    enum class CardBrand(val brand: String) {
        BANANA_REPUBLIC("BR"),
        GAP("GP"),
        OLD_NAVY("ON"),
        ATHLETA("AT")
    }

    /**
     *  Return the type code for the card type that corresponds to the card number
     */
    fun getCardTypeCodeFor(cardNumber: String): String? {
        // The CARD_TYPE_SYPI_* types map to the codes without an underscore, and the
        // CARD_TYPE_BARCLAYS_* types to the underscored codes. The four CBCC types report
        // MASTERCARD, and UNION_PAY and NONE reach else.
        return when (detectCardType(cardNumber)) {
            CardType.CARD_TYPE_AMEX -> CardTypeCode.AE.type
            CardType.CARD_TYPE_DINERS -> CardTypeCode.DINERS.type
            CardType.CARD_TYPE_DISCOVER -> CardTypeCode.DISCOVER.type
            CardType.CARD_TYPE_JCB -> CardTypeCode.JCB.type
            CardType.CARD_TYPE_MASTERCARD -> CardTypeCode.MASTERCARD.type
            CardType.CARD_TYPE_VISA -> CardTypeCode.VISA.type
            CardType.CARD_TYPE_SYPI_GAP_PLCC -> CardTypeCode.GAPPLCC.type
            CardType.CARD_TYPE_SYPI_ON_PLCC -> CardTypeCode.ONPLCC.type
            CardType.CARD_TYPE_SYPI_BR_PLCC -> CardTypeCode.BRPLCC.type
            CardType.CARD_TYPE_SYPI_AT_PLCC -> CardTypeCode.ATPLCC.type
            CardType.CARD_TYPE_BARCLAYS_GAP_PLCC -> CardTypeCode.GAP_PLCC.type
            CardType.CARD_TYPE_BARCLAYS_ON_PLCC -> CardTypeCode.ON_PLCC.type
            CardType.CARD_TYPE_BARCLAYS_BR_PLCC -> CardTypeCode.BR_PLCC.type
            CardType.CARD_TYPE_BARCLAYS_AT_PLCC -> CardTypeCode.AT_PLCC.type
            CardType.CARD_TYPE_GAP_CBCC, CardType.CARD_TYPE_ON_CBCC,
            CardType.CARD_TYPE_BR_CBCC, CardType.CARD_TYPE_AT_CBCC -> CardTypeCode.MASTERCARD.type
            else -> null // Returning null for unknown cardTypeCodes Cards
        }
    }

    // Backend Card types (CC Related Backend cart types)
    fun getBackendCardLabelRes(cardType: String): Int {
        // Resolves the backend value to a CardIcons resource. Each plain store value shares an
        // icon with its PLCC value, so "5" and "30" both give bananaRepublic, while each CBCC
        // value has its own icon. Unknown strings give otherCard.
        return BackendCardType.fromValue(cardType).let {
            when (it) {
                BackendCardType.BACKEND_CARD_VISA_TYPE -> CardIcons.visa
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE -> CardIcons.mastercard
                BackendCardType.BACKEND_CARD_AMEX_TYPE -> CardIcons.amex
                BackendCardType.BACKEND_CARD_DISCOVER_TYPE -> CardIcons.discover
                BackendCardType.BACKEND_CARD_JCB_TYPE -> CardIcons.jcb
                BackendCardType.BACKEND_CARD_DINERS_TYPE -> CardIcons.diners

                // plcc cards
                BackendCardType.BACKEND_CARD_BANANA_REPUBLIC_TYPE_PLCC,
                BackendCardType.BACKEND_CARD_BANANA_REPUBLIC_TYPE -> CardIcons.bananaRepublic
                BackendCardType.BACKEND_CARD_OLD_NAVY_TYPE_PLCC,
                BackendCardType.BACKEND_CARD_OLD_NAVY_TYPE -> CardIcons.oldNavy
                BackendCardType.BACKEND_CARD_GAP_TYPE_PLCC,
                BackendCardType.BACKEND_CARD_GAP_TYPE -> CardIcons.gap
                BackendCardType.BACKEND_CARD_ATHLETA_TYPE_PLCC,
                BackendCardType.BACKEND_CARD_ATHLETA_TYPE -> CardIcons.athleta

                // cbcc cards
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_BR_CBCC -> CardIcons.bananaRepublicCbcc
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_ON_CBCC -> CardIcons.oldNavyCbcc
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_GAP_CBCC -> CardIcons.gapCbcc
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_AT_CBCC -> CardIcons.athletaCbcc

                // default card brand icon
                else -> CardIcons.otherCard
            }
        }
    }

    fun getBackendCvcLength(cardType: String): Int {
        // The plain store values 5, 7, 8 and 11 need no CVC and 3 (Amex) needs 4. All others,
        // including the PLCC and CBCC values and unknown strings, need 3.
        return BackendCardType.fromValue(cardType).let {
            when (it) {
                BackendCardType.BACKEND_CARD_AMEX_TYPE -> 4

                BackendCardType.BACKEND_CARD_BANANA_REPUBLIC_TYPE,
                BackendCardType.BACKEND_CARD_OLD_NAVY_TYPE,
                BackendCardType.BACKEND_CARD_GAP_TYPE,
                BackendCardType.BACKEND_CARD_ATHLETA_TYPE -> 0
                else -> 3
            }
        }
    }

    fun getBackendCardIconRes(cardType: String): Int {
        // Returns a CardStrings label resource for the backend value. The when lists all twenty
        // constants with no else, so adding a BackendCardType constant stops this from compiling
        // until a branch is added for it.
        return BackendCardType.fromValue(cardType).let {
            when (it) {
                BackendCardType.BACKEND_CARD_VISA_TYPE -> CardStrings.visa
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE -> CardStrings.mastercard
                BackendCardType.BACKEND_CARD_AMEX_TYPE -> CardStrings.amex
                BackendCardType.BACKEND_CARD_DISCOVER_TYPE -> CardStrings.discover
                BackendCardType.BACKEND_CARD_JCB_TYPE -> CardStrings.jcb
                BackendCardType.BACKEND_CARD_DINERS_TYPE -> CardStrings.diners

                // plcc cards
                BackendCardType.BACKEND_CARD_BANANA_REPUBLIC_TYPE_PLCC,
                BackendCardType.BACKEND_CARD_BANANA_REPUBLIC_TYPE -> CardStrings.bananaRepublicPlcc
                BackendCardType.BACKEND_CARD_OLD_NAVY_TYPE_PLCC,
                BackendCardType.BACKEND_CARD_OLD_NAVY_TYPE -> CardStrings.oldNavyPlcc
                BackendCardType.BACKEND_CARD_GAP_TYPE_PLCC,
                BackendCardType.BACKEND_CARD_GAP_TYPE -> CardStrings.gapPlcc
                BackendCardType.BACKEND_CARD_ATHLETA_TYPE_PLCC,
                BackendCardType.BACKEND_CARD_ATHLETA_TYPE -> CardStrings.athletaPlcc

                // cbcc cards
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_BR_CBCC -> CardStrings.bananaRepublicCbcc
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_ON_CBCC -> CardStrings.oldNavyCbcc
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_GAP_CBCC -> CardStrings.gapCbcc
                BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_AT_CBCC -> CardStrings.athletaCbcc

                // unknown card type label
                BackendCardType.BACKEND_UNKNOWN_TYPE -> CardStrings.otherCard
            }
        }
    }

    // Removes the " - " group separators
    fun stripSeparators(cardNumber: String): String {
        // Removes only the exact three-character separator that formatCardNumber2 writes, so "4111
        // - 1111" becomes "41111111", while single spaces or other dashes stay in place.
        return Regex(" - ").replace(cardNumber, "")
    }

    /**
     * Order matters here: cardType and promo are stored first because all five CardDetail
     * arguments are computed from them. The promo flag set by this call also affects later
     * isSypiPlccOrPromo calls.
     */
    fun analyze(cardNumber: String): CardDetail {
        cardType = detectCardType(cardNumber)
        promo = isPromoCardNumber(cardNumber)
        return CardDetail(getCardTypeLabelRes(), getCardNumberMaxLength(), getCvcLength(), isPlccCard(), isSypiPlccOrPromo())
    }

    /**
     * Card type codes
     */
    @Keep
    enum class CardTypeCode(val type: String) {
        /**
         * getCardTypeName compares these strings with upper-cased input, so they must stay upper
         * case to be matched.
         */
        VISA("VISA"),
        MASTERCARD("MASTERCARD"),
        AE("AE"), // AMERICAN EXPRESS
        DISCOVER("DISCOVER"),
        JCB("JCB"),
        /**
         * getCardTypeCodeFor produces the plain codes from CARD_TYPE_SYPI_* types and the
         * underscored ones from CARD_TYPE_BARCLAYS_* types; getCardTypeName maps both forms to the
         * same backend values.
         */
        GAPPLCC("GAPPLCC"),
        ONPLCC("ONPLCC"),
        BRPLCC("BRPLCC"),
        ATPLCC("ATPLCC"),
        DINERS("DINERS"),
        BR_PLCC("BR_PLCC"),
        ON_PLCC("ON_PLCC"),
        GAP_PLCC("GAP_PLCC"),
        AT_PLCC("AT_PLCC")
    }

    @Keep
    enum class CardType {
        /**
         * Default of the cardType field and the result when no bin check matches; hasValidLength
         * rejects it, and getCvcLength gives 0 for it.
         */
        NONE,
        CARD_TYPE_AMEX,
        CARD_TYPE_DINERS,
        CARD_TYPE_DISCOVER,
        CARD_TYPE_JCB,
        CARD_TYPE_MASTERCARD,
        CARD_TYPE_VISA,
        CARD_TYPE_SYPI_GAP_PLCC,
        CARD_TYPE_SYPI_ON_PLCC,
        CARD_TYPE_SYPI_BR_PLCC,
        CARD_TYPE_SYPI_AT_PLCC,
        CARD_TYPE_BARCLAYS_GAP_PLCC,
        CARD_TYPE_BARCLAYS_ON_PLCC,
        CARD_TYPE_BARCLAYS_BR_PLCC,
        CARD_TYPE_BARCLAYS_AT_PLCC,
        CARD_TYPE_UNION_PAY,
        CARD_TYPE_GAP_CBCC,
        CARD_TYPE_ON_CBCC,
        CARD_TYPE_BR_CBCC,
        CARD_TYPE_AT_CBCC
    }
}
