package customer

import app.core.AppLocator
import com.valvirex.bronga.config.AppContainer

/**
 * Loads the contacts once per app container (one per backend setting) and keeps them; a failed
 * load is not kept, so the next read asks again. Reads block on the first load: call off the
 * main thread.
 */
internal object CustomerContactsLoader {
    private var container: AppContainer? = null
    private var contacts: CustomerContacts? = null

    @Synchronized
    fun contacts(): CustomerContacts {
        val current = AppContainer.getInstance(AppLocator.applicationContext)
        contacts?.takeIf { container === current }?.let { return it }
        val response = current.retrofit().create(CustomerContactApi::class.java).getContacts().execute()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException("customer-service contacts unavailable (HTTP ${response.code()})")
        }
        container = current
        contacts = body
        return body
    }
}
