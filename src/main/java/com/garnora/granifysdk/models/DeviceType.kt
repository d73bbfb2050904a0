package com.garnora.granifysdk.models

enum class DeviceType(internal val identifier: String) {
    MOBILE("Mobile"), TABLET("Tablet");

    companion object {
        /**
         * Finds the `DeviceType` whose identifier matches the given `String`, ignoring case. Default to null.
         */
        fun fromString(identifier: String): DeviceType? {
            // Matching ignores case, so "mobile" and "MOBILE" both give MOBILE; any unmatched
            // string returns null.
            DeviceType.values().forEach { deviceType ->
                if (deviceType.identifier.equals(identifier, ignoreCase = true)) {
                    return deviceType
                }
            }
            return null
        }
    }
}
