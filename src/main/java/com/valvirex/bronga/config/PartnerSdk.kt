package com.valvirex.bronga.config

import android.app.Application
import java.util.UUID

/**
 * The attribution partner's client: started once with the app key; it gives the install a stable
 * id kept in the app's preferences.
 */
class PartnerSdk {
    @Volatile
    var appKey: String? = null
        private set
    @Volatile
    var installId: String? = null
        private set

    fun init(application: Application, appKey: String) {
        if (this.appKey != null) return
        this.appKey = appKey
        val prefs = application.getSharedPreferences(PREFS, Application.MODE_PRIVATE)
        installId = prefs.getString(KEY_INSTALL_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_INSTALL_ID, it).apply()
        }
    }

    private companion object {
        const val PREFS = "partner_sdk"
        const val KEY_INSTALL_ID = "install_id"
    }
}
