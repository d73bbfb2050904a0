package com.garnora.granifysdk.models

/**
 * While RESTRICTED (globally or for the page), no campaign is shown.
 */
enum class RestrictionState(internal val description: String) {
    UNRESTRICTED("unrestricted"),
    RESTRICTED("restricted")
}
