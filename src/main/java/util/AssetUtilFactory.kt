/*
 * A Dagger factory that builds a new AssetUtil from the provided context on every get.
 */
package util

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class AssetUtilFactory(private val context: Provider<Context>) : Factory<AssetUtil> {
    override fun get(): AssetUtil = AssetUtil(context.get())

    companion object {
        @JvmStatic
        fun create(context: Provider<Context>): AssetUtilFactory = AssetUtilFactory(context)
    }
}
