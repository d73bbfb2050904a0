package contracts

import android.content.Context
import okhttp3.CookieJar

/** Supplies the cookie jar kept in secure preferences; loaded through ServiceLoader. */
interface SecureStringPreferencesContract {
    fun initialize(context: Context)

    fun getCookieManager(): CookieJar
}
