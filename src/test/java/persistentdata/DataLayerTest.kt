/*
 * Sends AnalyticsService one persistent record, one persistent record holding null, and one
 * volatile record, then reads back what RecordingTracker received, in call order. Persistent data
 * is expected under profile and volatile data under session. The null recognition value leaves an
 * empty profile map, and the wallet flags keep the casing of their text.
 */
package persistentdata

import analytics.AnalyticsService
import analytics.RecordingTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import volatiledata.VolatileData

class DataLayerTest {

    private val tracker = RecordingTracker()
    private val analytics = AnalyticsService(listOf(tracker))

    @Test
    fun `persistent data goes to the visitor profile and volatile data to the session, unknown values left out`() {
        analytics.persist(PersistentData.WalletState("true", "False", "True", "false"))
        analytics.trackPersistentData(PersistentData.SessionRecognition(null))
        analytics.trackVolatileData(VolatileData.ReferrerUrl("NoReferrerURL"))

        assertEquals(
            listOf(
                "profile {my_wallet_has_cards_app=true, my_wallet_pro_has_credit_cards_app=False, " +
                    "my_wallet_tcg_has_credit_cards_app=True, my_wallet_private_card_has_credit_cards_app=false}",
                "profile {}",
                "session {referrer_url_app=NoReferrerURL}",
            ),
            tracker.sent
        )
    }
}
