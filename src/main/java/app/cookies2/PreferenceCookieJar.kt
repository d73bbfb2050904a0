/*
 * Persists the PF and PF.PERSISTENT cookies as JSON in secure preferences and replays them by URL
 * path. saveFromResponse ignores all other cookie names, and each save replaces the stored value.
 * loadForRequest adds the pathCookies definitions first, then the stored cookies.
 */
package app.cookies2

import com.google.gson.Gson
import okhttp3.CookieJar
import okhttp3.Cookie
import okhttp3.HttpUrl
import storage.SecurePreferences

internal class PreferenceCookieJar(
    private val preferences: SecurePreferences,
) : CookieJar {

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = mutableListOf<Cookie>()

        addMatchingCookies(url, cookies)

        when {
            // This case is checked before the token case, so an authn flows path gets only the
            // regular PF cookie.
            url.toUri().path.contains("pf-ws/authn/flows") -> {
                preferences[REGULAR_COOKIE]?.let { serialize ->
                    deserialize(serialize)?.let { cookie -> cookies += cookie }
                }
            }

            // Any other path that contains token gets both stored cookies.
            url.toUri().path.contains("token") -> {
                preferences[REGULAR_COOKIE]?.let { serialize ->
                    deserialize(serialize)?.let { cookie -> cookies += cookie }
                }
                preferences[PERSISTENT_COOKIE]?.let { serialize ->
                    deserialize(serialize)?.let { cookie -> cookies += cookie }
                }
            }
        }

        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookieList: List<Cookie>) {
        cookieList.forEach { cookie ->
            when (cookie.name) {
                REGULAR_COOKIE -> preferences.put(REGULAR_COOKIE, serialize(cookie))
                PERSISTENT_COOKIE -> preferences.put(PERSISTENT_COOKIE, serialize(cookie))
            }
        }
    }

    private fun addMatchingCookies(url: HttpUrl, cookieList: MutableList<Cookie>) {
        val path = url.toUri().path
        // find takes the first key contained in the path, so when several keys match, HashMap
        // iteration order decides which one wins.
        val matchingMethod = pathCookies.entries.find { path.contains(it.key) }
        // Splitting on both commas and semicolons turns "a=1; b=2" into two cookies, a=1 and b=2,
        // and any piece that Cookie.parse returns null for is dropped.
        matchingMethod?.value?.let { cookieList.addAll(it.split(",", ";").map { definition -> definition.trim { char -> char <= ' ' } }
            .mapNotNull { cookieDefinition -> Cookie.parse(url, cookieDefinition) }) }
    }

    companion object {
        const val REGULAR_COOKIE = "PF"
        const val PERSISTENT_COOKIE = "PF.PERSISTENT"

        private val gson = Gson()

        // Cookie definitions added to requests whose path contains the key.
        var pathCookies = hashMapOf<String, String>()

        fun serialize(cookie: Cookie): String = gson.toJson(cookie)

        fun deserialize(json: String): Cookie? = gson.fromJson(json, Cookie::class.java)
    }
}
