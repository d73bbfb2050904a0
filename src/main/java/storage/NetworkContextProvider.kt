package storage

import android.content.Context
import android.content.SharedPreferences
import com.valvirex.wallet.barclays.framework.locator.KeyValueStoreProvider

/** The device store the card session is kept in, opened from [context]. */
class NetworkContextProvider(context: Context) {
    val keyValueStore: SharedPreferences = KeyValueStoreProvider().getKeyValueStore(context)
}
