package division

/** The AMS audiences kept as strings in the device's preferences. */
typealias AmsAudienceStringPreference = com.valvirex.bronga.framework.preferences.impl.AmsAudiencePreferenceImpl
