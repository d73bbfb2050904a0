/*
 * When invoked with a state accessor and session, it sets the carter on the current page and adds
 * the given product list to session.trackedProducts.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.state.SessionInfo
import com.garnora.granifysdk.state.State

internal class TrackProductUpdate(private val carter: Carter, private val products: List<Product>): ((State.Accessor, SessionInfo) -> Unit) {
    override fun invoke(runSyncedWithSession: State.Accessor, session: SessionInfo) {
        // With no current page the carter is dropped, but the products are still added.
        runSyncedWithSession.page?.let { it.carter = carter }
        session.trackedProducts.add(products)
    }
}
