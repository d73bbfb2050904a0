package com.garnora.granifysdk.models

/**
 * Currency ISO codes
 */
enum class Currency(
        /** ISO CODES */
        internal val description: String) {

    /**
     * United States dollar
     */
    USD("USD")
}
