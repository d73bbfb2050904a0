package app.cache.key

import imaging.ImageOptions

/**
 * An interface that creates string cache keys.
 */
interface CacheKeyer<T> {

    /**
     * The cache key to use for [data].
     */
    fun key(data: T, options: ImageOptions): String?
}
