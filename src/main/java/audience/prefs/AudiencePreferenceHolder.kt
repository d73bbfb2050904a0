/*
 * Keeps an AmsAudienceStringPreference in a private property and exposes nothing else.
 */
package audience.prefs

import division.AmsAudienceStringPreference

class AudiencePreferenceHolder(private val amsAudienceStringPreference: AmsAudienceStringPreference)
