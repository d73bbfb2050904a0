package app.cache.key

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import imageutil.ImageUtils

/**
 * A [CacheKeyer] that computes cache keys for a [Uri].
 */
internal class UriCacheKeyer : CacheKeyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        // Resource Uris can resolve differently per device configuration, so its key keeps those
        // entries apart.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Add configuration to the cache key for local resource Uris.
            "$data-${ImageUtils.configurationKey(options.context.resources.configuration)}"
        } else {
            // Other schemes key on the full Uri string alone.
            data.toString()
        }
    }
}
