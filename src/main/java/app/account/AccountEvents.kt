/*
 * Contract for three brand tracking calls, each given an app and code string.
 */
package app.account

interface AccountEvents {
    fun trackBrandEvent(brandApp: String, brandCode: String)
    fun trackAccountEvent(brandApp: String, brandCode: String)
    fun trackSignInUpEvent(brandApp: String, brandCode: String)
}
