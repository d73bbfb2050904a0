/*
 * A Dagger factory that builds a fresh PreferenceUtil from the provided context on each get.
 */
package util

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class PreferenceUtilModule(private val context: Provider<Context>) : Factory<PreferenceUtil> {
    override fun get(): PreferenceUtil = PreferenceUtil(context.get())

    companion object {
        @JvmStatic
        fun create(context: Provider<Context>): PreferenceUtilModule = PreferenceUtilModule(context)
    }
}
