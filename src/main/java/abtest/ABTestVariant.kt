/*
 * Defines the A/B test events sent to analytics. Each subclass reports a fixed event name and a
 * one-entry property map that puts its constructor string under the "test_client_app" key. The key
 * is the same for all three variants.
 */
package abtest

import analytics.AnalyticsEvent

sealed class ABTestVariant : AnalyticsEvent {
    data class ABTestingProductBadgingPLP(private val experimentValue: String) : ABTestVariant() {
        override val name: String
            get() = "AB Testing Product Badging"

        /**
         * A new map is built on every read. Data class equality compares only the experiment
         * value, so two events with the same value are equal.
         */
        override val properties: Map<String, Any>
            get() {
                return mapOf(
                    "test_client_app" to experimentValue,
                )
            }
    }

    data class ABTestingPLPPercentageOffPrice(private val experimentValue: String) : ABTestVariant() {
        override val name: String
            get() = "AB Testing Percentage Off Price"

        override val properties: Map<String, Any>
            get() {
                return mapOf(
                    "test_client_app" to experimentValue,
                )
            }
    }

    data class ABTestingBRColorSwatches(private val experimentVariation: String) : ABTestVariant() {
        override val name: String
            get() = "BR AB Testing - Color Swatches"

        override val properties: Map<String, Any>
            get() {
                return mapOf(
                    "test_client_app" to experimentVariation,
                )
            }
    }
}
