package card.provision

import android.content.SharedPreferences
import barclays.session.BarclaysSessionPreferences
import barclays.storage.BarclaysTokenStorage

/** The card session kept in [keyValueStore], as the card calls read it. */
class ProvisionClientAdapter(keyValueStore: SharedPreferences) {
    val session: BarclaysSessionPreferences = BarclaysTokenStorage(keyValueStore)
}
