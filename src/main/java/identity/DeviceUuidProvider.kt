package identity

import android.content.Context
import utils.AndroidUniqueIdentifierProvider

/** This device's identifier: made on first use and kept in the app's preferences. */
class DeviceUuidProvider(context: Context) : UuidProvider {
    private val identifierProvider = AndroidUniqueIdentifierProvider(context)

    override fun getUuid(): String = identifierProvider.getUniqueIdentifier()
}
