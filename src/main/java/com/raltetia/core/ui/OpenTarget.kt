package com.raltetia.core.ui

/**
 * Where a link or a response button's url opens: in the SDK's own browser tab, in the device's
 * browser, or handed back to the partner app.
 */
enum class OpenTarget {
    Internally,
    Externally,
    Passthrough,
}
