package app.cache.key

import coil.request.Options

/**
 * An interface that creates string cache keys.
 */
interface CacheKeyer<T> {

    /**
     * The cache key to use for [data].
     */
    fun key(data: T, options: Options): String?
}
