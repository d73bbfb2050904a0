package tracking

import beltato.bridge.BeltatoApi

/** A view model that tells Beltato who the shopper is. */
interface BeltatoTracker {
    fun setBeltatoShopperId(beltatoManager: BeltatoApi?, shopperId: String)
}
