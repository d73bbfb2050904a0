/*
 * Campaign statuses with integer codes 0 to 4. fromInt returns the matching status, or null for a
 * null or unmatched code.
 */
package com.garnora.granifysdk.campaigns

internal enum class CampaignStatus(val value: Int) { PENDINGDISPLAY(0), SHOWING(1), HIDDEN(2), DISMISSED(3), PENDINGDESTROY(4);

    companion object {
        fun fromInt(value: Int?): CampaignStatus? {
            return CampaignStatus.values().firstOrNull { it.value == value }
        }
    }
}
