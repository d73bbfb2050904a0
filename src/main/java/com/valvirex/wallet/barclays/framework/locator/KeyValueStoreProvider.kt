package com.valvirex.wallet.barclays.framework.locator

import android.content.Context
import android.content.SharedPreferences

/** Gives the card services the device store their card session is kept in. */
class KeyValueStoreProvider {
    fun getKeyValueStore(context: Context): SharedPreferences =
        context.getSharedPreferences("barclays_session", Context.MODE_PRIVATE)
}
